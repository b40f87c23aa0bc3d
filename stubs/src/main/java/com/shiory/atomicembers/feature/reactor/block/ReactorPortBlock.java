// Stand-in for Atomic Embers' ReactorPortBlock: a reactor's fluid port, FORMED while its reactor stands; an Embers
// tinker hammer switches it between input and output; removing it disassembles the reactor.
package com.shiory.atomicembers.feature.reactor.block;

import com.shiory.atomicembers.feature.reactor.ReactorStructureEvents;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorPartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class ReactorPortBlock extends BaseEntityBlock {
    public static final BooleanProperty FORMED = BooleanProperty.m_61465_("formed");
    public static final BooleanProperty OUTPUT = BooleanProperty.m_61465_("output");
    private static final ResourceLocation TINKER_HAMMER = new ResourceLocation("embers", "tinker_hammer");

    public ReactorPortBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(FORMED, false).m_61124_(OUTPUT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FORMED, OUTPUT);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ReactorPartBlockEntity(pos, state);
    }

    /** use: the hammer switches the port's direction */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        if (!player.m_21120_(hand).m_150930_(ForgeRegistries.ITEMS.getValue(TINKER_HAMMER))) {
            return InteractionResult.PASS;
        }
        level.m_7731_(pos, state.m_61124_(OUTPUT, !state.m_61143_(OUTPUT)), 3);
        return InteractionResult.SUCCESS;
    }

    /** onRemove */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.m_60734_() != newState.m_60734_() && level instanceof ServerLevel server) {
            ReactorStructureEvents.disassembleContaining(server, pos);
        }
        super.m_6810_(state, level, pos, newState, moving);
    }
}
