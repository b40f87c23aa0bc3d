/*
 * Exposes the reactor input block entity's triggerAccident through an invoker interface, so other
 * mixin code can call it on a cast instance.
 */
package com.ralrinix.superflatcore.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Invoker;

@Pseudo
@Mixin(
        targets = "com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity",
        remap = false)
public interface AtomicReactorInputBlockEntityInvoker {
    /**
     * Calling this runs the target method including any injections on it, such as the deferral
     * hook at its head.
     */
    @Invoker(value = "triggerAccident", remap = false)
    void superflatcore$triggerAccident(ServerLevel server, BlockPos center, boolean destroyPump);
}
