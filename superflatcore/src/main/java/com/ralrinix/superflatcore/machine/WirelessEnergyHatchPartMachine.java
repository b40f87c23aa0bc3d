/*
 * Links a GTCEu energy hatch to a global wireless energy pool keyed by the placing entity's UUID.
 * Placement records that UUID, which is persisted. On the server, onLoad subscribes
 * updateEnergyTick to the server tick, and onUnload removes that subscription. Each tick, an input
 * hatch moves energy from the owner's pool into its own buffer. Any other hatch moves energy from
 * its buffer into the pool. In both cases the buffer changes only when the manager call returns
 * true.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.TickableSubscription;
import com.gregtechceu.gtceu.api.machine.feature.IMachineLife;
import com.gregtechceu.gtceu.common.machine.multiblock.part.EnergyHatchPartMachine;
import com.hepdd.gtmthings.api.misc.WirelessEnergyManager;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class WirelessEnergyHatchPartMachine extends EnergyHatchPartMachine implements IMachineLife {

    private static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(
            WirelessEnergyHatchPartMachine.class, EnergyHatchPartMachine.MANAGED_FIELD_HOLDER);

    @Persisted
    private UUID ownerUUID;
    private TickableSubscription energySubscription;

    public WirelessEnergyHatchPartMachine(IMachineBlockEntity holder, int tier, IO io, int amperage) {
        super(holder, tier, io, amperage);
    }

    @Override
    public void onMachinePlaced(LivingEntity player, ItemStack stack) {
        // Placement with no entity leaves ownerUUID null, and updateEnergyTick then returns at
        // once on every tick, so such a hatch never exchanges energy.
        if (player != null) {
            this.ownerUUID = player.m_20148_();
        }
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (!isRemote()) {
            this.energySubscription = subscribeServerTick(this::updateEnergyTick);
        }
    }

    @Override
    public void onUnload() {
        // The null check covers the client, where onLoad never subscribed. Clearing the field lets
        // a later onLoad subscribe afresh.
        if (this.energySubscription != null) {
            this.energySubscription.unsubscribe();
            this.energySubscription = null;
        }
        super.onUnload();
    }

    private void updateEnergyTick() {
        if (ownerUUID == null) return;
        long stored = energyContainer.getEnergyStored();
        if (io == IO.IN) {
            // The move is capped by both free room and one tick's throughput. For example, with
            // capacity 1000, stored 980, voltage 32 and amperage 2, the free room is 20 and the
            // throughput is 64, so change is 20. The pool then receives -20, a withdrawal.
            long change = Math.min(energyContainer.getEnergyCapacity() - stored,
                    energyContainer.getInputVoltage() * energyContainer.getInputAmperage());
            if (change > 0 && WirelessEnergyManager.addEUToGlobalEnergyMap(ownerUUID, -change, this)) {
                energyContainer.setEnergyStored(stored + change);
            }
        } else {
            // This caps the push at what is stored: with stored 50 and 32 V × 2 A = 64, change is
            // 50 and the buffer drops to 0.
            long change = Math.min(stored, energyContainer.getOutputVoltage() * energyContainer.getOutputAmperage());
            if (change > 0 && WirelessEnergyManager.addEUToGlobalEnergyMap(ownerUUID, change, this)) {
                energyContainer.setEnergyStored(stored - change);
            }
        }
    }
}
