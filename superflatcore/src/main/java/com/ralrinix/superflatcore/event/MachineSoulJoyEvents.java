/*
 * When a player with the machine-soul joy effect jumps on the server, looks at the recipe machine
 * at the player's m_20097_ position. With a 35% chance, it changes that machine's speed for 2 to 4
 * seconds. The effect is inverted for generators: they lose any displeasure acceleration and then
 * get a slowdown through MachineSoulDispleasureManager. Other machines get a time accelerator
 * instead.
 */
package com.ralrinix.superflatcore.event;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.ralrinix.superflatcore.registry.SFMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class MachineSoulJoyEvents {
    private static final float TRIGGER_CHANCE = 0.35f;
    private static final int MIN_SECONDS = 2;
    private static final int MAX_SECONDS = 4;
    private static final int TICKS_PER_SECOND = 20;

    private MachineSoulJoyEvents() {
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;
        if (!player.m_21023_(SFMobEffects.MACHINE_SOUL_JOY.get())) return;
        BlockPos machinePos = player.m_20097_();
        MetaMachine machine = MetaMachine.getMachine(player.m_9236_(), machinePos);
        if (!hasRecipeLogic(machine)) return;
        boolean generator = MachineSoulTimeEffects.isGenerator(machine);
        // Generators are not rejected here because the acceleration they carry may be
        // displeasure's. That acceleration is cleared below, and the check is then repeated.
        if (!generator && MachineSoulTimeEffects.hasTimeAcceleration(serverLevel, machinePos)) return;
        RandomSource random = player.m_217043_();
        if (random.m_188501_() >= TRIGGER_CHANCE) return;
        // The bound is MAX_SECONDS - MIN_SECONDS + 1 = 3, so a draw of 0, 1 or 2 gives 2, 3 or 4
        // seconds: 40, 60 or 80 ticks.
        int durationTicks = (MIN_SECONDS + random.m_188503_(MAX_SECONDS - MIN_SECONDS + 1)) * TICKS_PER_SECOND;
        if (generator) {
            // 发电机：先清除不悦带来的加速，再施加减速
            MachineSoulTimeEffects.clearDispleasureTimeAcceleration(serverLevel, machinePos);
            // Any positive accelerator still present is not displeasure's, so the generator is
            // left alone.
            if (MachineSoulTimeEffects.hasTimeAcceleration(serverLevel, machinePos)) return;
            // Uses the same 75/25 split as displeasure: interval 2, otherwise interval 4.
            int tickInterval = random.m_188501_() < MachineSoulTimeEffects.TWO_X_CHANCE ? 2 : 4;
            MachineSoulDispleasureManager.apply(serverLevel, machinePos, tickInterval, durationTicks);
        } else {
            // 非发电机：直接施加时间加速（会清除已有减速）
            MachineSoulTimeEffects.applyTimeAcceleration(serverLevel, machinePos, random, durationTicks);
        }
    }

    private static boolean hasRecipeLogic(MetaMachine machine) {
        return machine instanceof IRecipeLogicMachine recipeLogicMachine
                && recipeLogicMachine.isRecipeLogicAvailable()
                && recipeLogicMachine.getRecipeLogic() != null;
    }
}
