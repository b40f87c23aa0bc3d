/*
 * Every 100 server ticks, at the end phase, finds each online player carrying the machine-soul
 * displeasure effect and disturbs the recipe machines in the 3×3 chunks around that player.
 * Generators get a tagged accelerator through MachineSoulTimeEffects. Other machines get a
 * slowdown entry in MachineSoulDispleasureManager. Machines already under a positive accelerator
 * are skipped. Each effect lasts 600 ticks and checks repeat every 100, so an affected area is hit
 * again several times while one effect runs.
 */
package com.ralrinix.superflatcore.event;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.ralrinix.superflatcore.registry.SFMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class MachineSoulDispleasureEvents {

    private static final int CHECK_INTERVAL_TICKS = 100;
    private static final float HALF_SPEED_CHANCE = 0.75f;
    private static final int DURATION_TICKS = 30 * 20;

    private MachineSoulDispleasureEvents() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire for both phases, and keeping only END limits the work to one pass per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Runs only when the current tick is a multiple of 100, for example ticks 0, 100 and 200.
        if (event.getServer().m_129921_() % CHECK_INTERVAL_TICKS != 0) return;
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (!(player.m_9236_() instanceof ServerLevel serverLevel)) continue;
            if (!player.m_21023_(SFMobEffects.MACHINE_SOUL_DISPLEASURE.get())) continue;
            applyToNearbyMachines(serverLevel, player);
        }
    }

    private static void applyToNearbyMachines(ServerLevel level, ServerPlayer player) {
        ChunkPos center = player.m_146902_();
        RandomSource random = player.m_217043_();
        // Scans the player's chunk and its eight neighbours. A player in chunk (4, -2) covers x
        // 3..5 and z -3..-1.
        for (int chunkX = center.f_45578_ - 1; chunkX <= center.f_45578_ + 1; chunkX++) {
            for (int chunkZ = center.f_45579_ - 1; chunkZ <= center.f_45579_ + 1; chunkZ++) {
                LevelChunk chunk = level.m_7726_().m_7131_(chunkX, chunkZ);
                // Chunks that m_7131_ does not return are skipped.
                if (chunk == null) continue;
                for (BlockPos pos : chunk.m_62954_().keySet()) {
                    MetaMachine machine = MetaMachine.getMachine(level, pos);
                    if (!hasRecipeLogic(machine)) continue;
                    // A slowdown here would be dropped anyway by the manager's lookup, and a
                    // generator would gain a second accelerator, so accelerated machines are left
                    // as they are.
                    if (MachineSoulTimeEffects.hasTimeAcceleration(level, pos)) continue;
                    if (MachineSoulTimeEffects.isGenerator(machine)) {
                        MachineSoulTimeEffects.applyDispleasureTimeAcceleration(level, pos, random, DURATION_TICKS);
                    } else {
                        // 75% of draws give interval 2, so the machine works on one tick in two.
                        // The rest give interval 4, so it works on one tick in four.
                        int tickInterval = random.m_188501_() < HALF_SPEED_CHANCE ? 2 : 4;
                        MachineSoulDispleasureManager.apply(level, pos, tickInterval, DURATION_TICKS);
                    }
                }
            }
        }
    }

    /**
     * A machine qualifies only if it implements IRecipeLogicMachine, reports its recipe logic
     * available, and returns a non-null recipe logic. A null machine fails the instanceof test.
     */
    private static boolean hasRecipeLogic(MetaMachine machine) {
        return machine instanceof IRecipeLogicMachine recipeLogicMachine
                && recipeLogicMachine.isRecipeLogicAvailable()
                && recipeLogicMachine.getRecipeLogic() != null;
    }
}
