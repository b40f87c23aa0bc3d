/*
 * Shared helpers for the machine-soul effects: classifying generators, detecting positive-rate
 * time accelerators at a block, and spawning or removing accelerator entities. Both spawn methods
 * do nothing when a positive accelerator already exists. Otherwise they first clear the block's
 * slowdown and markers in MachineSoulDispleasureManager, so the new acceleration does not sit
 * beside an old slowdown. Accelerators spawned for displeasure carry a flag in their persistent
 * data, which lets joy discard just those and leave any other accelerator at the block.
 */
package com.ralrinix.superflatcore.event;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.SimpleGeneratorMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.steam.SteamBoilerMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.steam.LargeBoilerMachine;
import com.haoict.tiab.common.entities.TimeAcceleratorEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public final class MachineSoulTimeEffects {
    /**
     * Chance of the first of two outcomes: rate 1 here, and interval 2 in MachineSoulJoyEvents.
     */
    public static final float TWO_X_CHANCE = 0.75f;
    private static final String DISPLEASURE_ACCELERATION_TAG = "SuperFlatCoreMachineSoulDispleasureAcceleration";

    private MachineSoulTimeEffects() {
    }

    public static boolean isGenerator(MetaMachine machine) {
        // The last term groups as instanceof-and-isGenerator, so electric multiblocks count only
        // when they report being generators. The other three types always count.
        return machine instanceof SimpleGeneratorMachine
                || machine instanceof SteamBoilerMachine
                || machine instanceof LargeBoilerMachine
                || machine instanceof WorkableElectricMultiblockMachine electricMachine && electricMachine.isGenerator();
    }

    public static boolean hasTimeAcceleration(ServerLevel level, BlockPos pos) {
        // Only rates above zero count, so the negative-rate slowdown markers are ignored.
        return level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos)).stream()
                .anyMatch(accelerator -> accelerator.getTimeRate() > 0);
    }

    public static void applyTimeAcceleration(ServerLevel level, BlockPos pos, RandomSource random, int durationTicks) {
        if (hasTimeAcceleration(level, pos)) {
            return;
        }
        // 新加速生效时抹除该机器原有减速
        MachineSoulDispleasureManager.clear(level, pos);

        TimeAcceleratorEntity accelerator = new TimeAcceleratorEntity(
                level,
                pos,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5
        );
        // Rate 1 on 75% of draws and rate 2 on the rest.
        accelerator.setTimeRate(random.m_188501_() < TWO_X_CHANCE ? 1 : 2);
        accelerator.setRemainingTime(durationTicks);
        level.m_7967_(accelerator);
    }

    public static void applyDispleasureTimeAcceleration(ServerLevel level, BlockPos pos, RandomSource random, int durationTicks) {
        if (hasTimeAcceleration(level, pos)) {
            return;
        }
        // 同上
        MachineSoulDispleasureManager.clear(level, pos);

        TimeAcceleratorEntity accelerator = new TimeAcceleratorEntity(
                level,
                pos,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5
        );
        accelerator.setTimeRate(random.m_188501_() < TWO_X_CHANCE ? 1 : 2);
        accelerator.setRemainingTime(durationTicks);
        // Marks this accelerator as displeasure's so that clearDispleasureTimeAcceleration can
        // find it later.
        accelerator.getPersistentData().m_128379_(DISPLEASURE_ACCELERATION_TAG, true);
        level.m_7967_(accelerator);
    }

    public static void clearDispleasureTimeAcceleration(ServerLevel level, BlockPos pos) {
        // Removes only flagged accelerators in the block's box. Unflagged accelerators and
        // slowdown markers stay.
        level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos)).stream()
                .filter(accelerator -> accelerator.getPersistentData().m_128471_(DISPLEASURE_ACCELERATION_TAG))
                .forEach(accelerator -> accelerator.m_146870_());
    }
}
