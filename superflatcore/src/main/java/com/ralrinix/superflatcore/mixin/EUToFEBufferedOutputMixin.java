/*
 * Changes the first receiveEnergy call in GTEnergyWrapper.acceptEnergyFromNetwork so the wrapped
 * Forge storage is offered the buffered FE plus the FE of all incoming packets, not the buffered
 * amount alone.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.capability.compat.EUToFEProvider;
import com.gregtechceu.gtceu.api.capability.compat.FeCompat;

import net.minecraft.core.Direction;
import net.minecraftforge.energy.IEnergyStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = EUToFEProvider.GTEnergyWrapper.class, remap = false)
public abstract class EUToFEBufferedOutputMixin {

    @Redirect(method = "acceptEnergyFromNetwork",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraftforge/energy/IEnergyStorage;receiveEnergy(IZ)I",
                    ordinal = 0))
    private int superflatcore$probeBufferWithIncomingPackets(IEnergyStorage storage, int bufferedFe,
            boolean simulate, Direction facing, long voltage, long amperage) {
        // Each bounded factor is at most Integer.MAX_VALUE, so their product stays below 2^62 and
        // cannot overflow a long.
        long packetFe = FeCompat.toFeBounded(voltage, FeCompat.ratio(false), Integer.MAX_VALUE);
        long incomingFe = packetFe * Math.min(amperage, Integer.MAX_VALUE);
        // Caps the sum at Integer.MAX_VALUE before the int cast: buffered 100 with packetFe 128 at
        // 2 amps offers 356.
        int combinedFe = (int) (bufferedFe + Math.min((long) Integer.MAX_VALUE - bufferedFe, incomingFe));
        return storage.receiveEnergy(combinedFe, simulate);
    }
}
