package com.ralrinix.superflatcore.event;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.haoict.tiab.common.entities.TimeAcceleratorEntity;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.registry.SFMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SuperFlatCore.MODID)
public final class MachineSoulJoyEvents {

    private static final float TRIGGER_CHANCE = 0.35F;
    private static final float DOUBLE_SPEED_CHANCE = 0.75F;
    private static final int MIN_SECONDS = 1;
    private static final int MAX_SECONDS = 3;
    private static final int TICKS_PER_SECOND = 20;

    private MachineSoulJoyEvents() {
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        Level level = player.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        if (!player.m_21023_(SFMobEffects.MACHINE_SOUL_JOY.get())) {
            return;
        }

        BlockPos machinePos = player.m_20097_();
        if (!hasRecipeLogic(level, machinePos) || hasTimeAcceleration(level, machinePos)) {
            return;
        }

        RandomSource random = player.m_217043_();
        if (random.m_188501_() >= TRIGGER_CHANCE) {
            return;
        }

        TimeAcceleratorEntity accelerator = new TimeAcceleratorEntity(
                serverLevel,
                machinePos,
                (double) machinePos.m_123341_() + 0.5D,
                (double) machinePos.m_123342_() + 0.5D,
                (double) machinePos.m_123343_() + 0.5D);
        accelerator.setTimeRate(random.m_188501_() < DOUBLE_SPEED_CHANCE ? 1 : 2);
        accelerator.setRemainingTime((MIN_SECONDS + random.m_188503_(MAX_SECONDS - MIN_SECONDS + 1)) * TICKS_PER_SECOND);
        serverLevel.m_7967_(accelerator);
    }

    private static boolean hasRecipeLogic(Level level, BlockPos pos) {
        MetaMachine machine = MetaMachine.getMachine(level, pos);
        return machine instanceof IRecipeLogicMachine recipeLogicMachine
                && recipeLogicMachine.isRecipeLogicAvailable()
                && recipeLogicMachine.getRecipeLogic() != null;
    }

    private static boolean hasTimeAcceleration(Level level, BlockPos pos) {
        return !level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos)).isEmpty();
    }
}
