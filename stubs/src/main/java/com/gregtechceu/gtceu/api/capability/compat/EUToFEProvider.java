// Stand-in for GTCEu's EUToFEProvider: makes a Forge Energy storage accept GT energy packets.
package com.gregtechceu.gtceu.api.capability.compat;

import com.gregtechceu.gtceu.api.capability.IEnergyContainer;

import net.minecraft.core.Direction;
import net.minecraftforge.energy.IEnergyStorage;

public class EUToFEProvider {
    private EUToFEProvider() {
    }

    /** An FE storage seen as an EU container; FE left over from a packet waits in a buffer. */
    public static class GTEnergyWrapper implements IEnergyContainer {
        private final IEnergyStorage energyStorage;
        private long feBuffer;

        public GTEnergyWrapper(IEnergyStorage energyStorage) {
            this.energyStorage = energyStorage;
        }

        @Override
        public long acceptEnergyFromNetwork(Direction facing, long voltage, long amperage) {
            int ratio = FeCompat.ratio(false);
            // the buffer is used up before a new packet is taken
            if (feBuffer > 0) {
                int receive = energyStorage.receiveEnergy((int) Math.min(feBuffer, Integer.MAX_VALUE), true);
                if (receive == 0) return 0;
                if (feBuffer > receive) {
                    feBuffer -= energyStorage.receiveEnergy(receive, false);
                    return 0;
                }
                feBuffer -= energyStorage.receiveEnergy((int) feBuffer, false);
            }
            long packetFe = FeCompat.toFeBounded(voltage, ratio, Integer.MAX_VALUE);
            long ampsUsed = 0;
            while (ampsUsed < amperage) {
                int receive = energyStorage.receiveEnergy((int) packetFe, true);
                if (receive == 0) break;
                ampsUsed++;
                energyStorage.receiveEnergy(receive, false);
                if (receive < packetFe) {
                    feBuffer = packetFe - receive;
                    break;
                }
            }
            return ampsUsed;
        }

        @Override
        public boolean inputsEnergy(Direction side) {
            return energyStorage.canReceive();
        }

        @Override
        public long changeEnergy(long differenceAmount) {
            int ratio = FeCompat.ratio(false);
            if (differenceAmount > 0) {
                return energyStorage.receiveEnergy((int) Math.min(Integer.MAX_VALUE, differenceAmount * ratio), false) / ratio;
            }
            return -energyStorage.extractEnergy((int) Math.min(Integer.MAX_VALUE, -differenceAmount * ratio), false) / ratio;
        }

        @Override
        public long getEnergyStored() {
            return energyStorage.getEnergyStored() / FeCompat.ratio(false);
        }

        @Override
        public long getEnergyCapacity() {
            return energyStorage.getMaxEnergyStored() / FeCompat.ratio(false);
        }

        @Override
        public long getInputAmperage() {
            return 1;
        }

        @Override
        public long getInputVoltage() {
            return Integer.MAX_VALUE;
        }
    }
}
