/*
 * Reroutes Atomic Embers reactor accidents through EzUnclearIntegration so they can be deferred,
 * then replays them later on the server thread. The triggerAccident head hook offers the accident
 * to deferAccident along with a callback. If the offer is accepted, the original call is
 * cancelled. The callback radiates the reactor and then calls triggerAccident again through the
 * invoker. A per-thread set of centers marks replays in progress, so that second entry passes
 * straight through instead of being deferred again.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.ezunclear.EzUnclearIntegration;
import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
        targets = "com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity",
        remap = false)
public abstract class AtomicReactorInputBlockEntityMixin {
    @Unique
    private static final Logger SUPER_FLAT_CORE_LOGGER =
            LogManager.getLogger("SuperFlatCore/AtomicReactorInput");

    /**
     * Per-thread set of reactor centers whose accident is being replayed right now. BlockPos
     * compares by coordinates, so any equal position matches. ThreadLocal keeps replays on
     * different threads from seeing each other's entries.
     */
    @Unique
    private static final ThreadLocal<Set<BlockPos>> SUPER_FLAT_CORE_EXECUTING_ACCIDENTS =
            ThreadLocal.withInitial(HashSet::new);

    @Inject(method = "triggerAccident", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$deferAccident(
            ServerLevel server, BlockPos center, boolean destroyPump, CallbackInfo ci) {
        Set<BlockPos> executingAccidents = SUPER_FLAT_CORE_EXECUTING_ACCIDENTS.get();
        // This is the re-entry from superflatcore$runAccident. The center is marked, so the
        // original accident logic runs without being offered for deferral again.
        if (executingAccidents.contains(center)) {
            return;
        }

        // The cast works because the invoker mixin targets the same class, so at runtime this
        // object also implements that interface.
        AtomicReactorInputBlockEntityInvoker reactor =
                (AtomicReactorInputBlockEntityInvoker) this;

        // When deferAccident returns false, the hook returns without cancelling, and the accident
        // happens immediately in the original method.
        if (!EzUnclearIntegration.deferAccident(
                server,
                center,
                () -> superflatcore$runAccidentOnServerThread(reactor, server, center, destroyPump))) {
            return;
        }

        // Cancelling stops the accident now. It runs again only when EzUnclear invokes the
        // callback.
        ci.cancel();
    }

    @Unique
    private static void superflatcore$runAccidentOnServerThread(
            AtomicReactorInputBlockEntityInvoker reactor,
            ServerLevel server,
            BlockPos center,
            boolean destroyPump) {
        Runnable accident = () ->
                superflatcore$runAccident(reactor, server, center, destroyPump);
        // When m_18695_ reports true, the accident runs inline. Otherwise, as the log line says,
        // it is handed to the server's execute queue so that it runs on the server thread.
        if (server.m_7654_().m_18695_()) {
            accident.run();
            return;
        }

        SUPER_FLAT_CORE_LOGGER.info(
                "EzUnclear released Atomic reactor accident at {}; rescheduling on Server thread.",
                center);
        server.m_7654_().execute(accident);
    }

    @Unique
    private static void superflatcore$runAccident(
            AtomicReactorInputBlockEntityInvoker reactor,
            ServerLevel server,
            BlockPos center,
            boolean destroyPump) {
        SUPER_FLAT_CORE_LOGGER.info(
                "Executing Atomic reactor accident at {} on Server thread.",
                center);
        Set<BlockPos> executingAccidents = SUPER_FLAT_CORE_EXECUTING_ACCIDENTS.get();
        // The center must be marked before the invoker call, or the head hook would defer the
        // replay again. Radiation is applied before the accident itself runs.
        executingAccidents.add(center);
        try {
            MekanismRadiationIntegration.radiateReactor(
                    server, center, (ReactorInputBlockEntity) reactor);
            reactor.superflatcore$triggerAccident(server, center, destroyPump);
        } finally {
            executingAccidents.remove(center);
            if (executingAccidents.isEmpty()) {
                SUPER_FLAT_CORE_EXECUTING_ACCIDENTS.remove();
            }
        }
    }
}
