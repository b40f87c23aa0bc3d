// Stand-in for GTCEu's MetaMachineBlock: the block of a machine; its block entity holds the MetaMachine and
// the level's ticker runs the machine's server ticks.
package com.gregtechceu.gtceu.api.block;

import com.gregtechceu.gtceu.api.blockentity.MetaMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IMachineLife;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MetaMachineBlock extends Block implements EntityBlock, IMachineBlock {
    public final MachineDefinition definition;

    public MetaMachineBlock(Properties properties, MachineDefinition definition) {
        super(properties);
        this.definition = definition;
    }

    @Override
    public MachineDefinition getDefinition() {
        return definition;
    }

    @Override
    public Block self() {
        return this;
    }

    /** newBlockEntity */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MetaMachineBlockEntity(definition.blockEntityType, pos, state);
    }

    /** getTicker: server side, the machine's ticks */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // This stub gives no ticker on the client and ticks whatever machine block entity it gets.
        // GTCEu's block checks the block entity type first and also runs the machine's client
        // ticks on the client.
        if (level.f_46443_) return null;
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof IMachineBlockEntity holder) holder.getMetaMachine().serverTick();
        };
    }

    /** getStateForPlacement */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // This stub returns the default state unchanged. GTCEu's block also turns a rotatable
        // machine to face from the placing player.
        return super.m_5573_(context);
    }

    /** setPlacedBy: a machine with a life cycle is told who placed it */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (MetaMachine.getMachine(level, pos) instanceof IMachineLife life) life.onMachinePlaced(placer, stack);
    }

    /** getShape */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        MetaMachine machine = MetaMachine.getMachine(level, pos);
        return definition.getShape(machine == null ? net.minecraft.core.Direction.NORTH : machine.getFrontFacing());
    }

    /** onRemove: a removed machine is told so before its block entity goes */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.m_60713_(newState.m_60734_())) {
            MetaMachine machine = MetaMachine.getMachine(level, pos);
            if (machine != null) machine.onMachineRemoved();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
