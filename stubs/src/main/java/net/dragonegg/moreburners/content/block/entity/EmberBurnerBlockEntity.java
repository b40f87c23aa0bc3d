// Stand-in for More Burners' EmberBurnerBlockEntity: each server tick burns the configured ember cost to stay kindled;
// while superheated it burns twice that to seethe, falling back to fading when it cannot.
package net.dragonegg.moreburners.content.block.entity;

import com.rekindled.embers.api.power.IEmberCapability;
import com.rekindled.embers.power.DefaultEmberCapability;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import net.dragonegg.moreburners.config.CommonConfig;
import net.dragonegg.moreburners.registry.BlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EmberBurnerBlockEntity extends BlockEntity {
    public final IEmberCapability capability = new DefaultEmberCapability();
    private int superheatTicks;

    public EmberBurnerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockRegistry.EMBER_BURNER_ENTITY, pos, state);
    }

    public void superheat(int ticks) {
        superheatTicks = ticks;
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.f_46443_) return;
        double cost = CommonConfig.EMBER_BURNER_EMBER_COST.get();
        HeatLevel heat = HeatLevel.SMOULDERING;
        if (superheatTicks > 0 && capability.getEmber() >= cost * 2.0D) {
            capability.removeAmount(cost * 2.0D, true);
            superheatTicks--;
            heat = HeatLevel.SEETHING;
        } else if (superheatTicks > 0 && capability.getEmber() >= cost) {
            capability.removeAmount(cost, true);
            superheatTicks = 0;
            heat = HeatLevel.FADING;
        } else if (capability.getEmber() >= cost) {
            capability.removeAmount(cost, true);
            heat = HeatLevel.KINDLED;
        }
        if (state.m_61143_(BlazeBurnerBlock.HEAT_LEVEL) != heat) level.m_7731_(pos, state.m_61124_(BlazeBurnerBlock.HEAT_LEVEL, heat), 3);
    }
}
