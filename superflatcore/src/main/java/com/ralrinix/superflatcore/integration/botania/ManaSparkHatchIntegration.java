/*
 * Attaches a Botania mana-receiver capability to GregTech machine block entities whose machine is
 * a mana fluid hatch set up as an input, so mana sources can push mana into the hatch. register
 * subscribes a generic listener on the Forge event bus. For each block entity that passes the
 * checks, attachCapabilities wraps the hatch in a provider whose LazyOptional is invalidated
 * together with the block entity's capabilities.
 */
package com.ralrinix.superflatcore.integration.botania;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.machine.ManaFluidHatchPartMachine;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vazkii.botania.api.BotaniaForgeCapabilities;
import vazkii.botania.api.mana.ManaReceiver;

public final class ManaSparkHatchIntegration {
    private ManaSparkHatchIntegration() {
    }

    public static void register() {
        // Only AttachCapabilitiesEvent<BlockEntity> reaches the handler, and block entities
        // created before this call get no capability.
        MinecraftForge.EVENT_BUS.addGenericListener(BlockEntity.class, ManaSparkHatchIntegration::attachCapabilities);
    }

    private static void attachCapabilities(AttachCapabilitiesEvent<BlockEntity> event) {
        // Output hatches and every other block entity are left without the capability.
        if (!(event.getObject() instanceof IMachineBlockEntity machineBlockEntity) ||
                !(machineBlockEntity.getMetaMachine() instanceof ManaFluidHatchPartMachine hatch) ||
                !hatch.isInputHatch()) {
            return;
        }
        var provider = new ManaReceiverCapability(hatch);
        event.addCapability(SuperFlatCore.id("mana_spark_receiver"), provider);
        // Invalidating the optional along with the block entity's capabilities stops cached
        // holders from reaching a removed hatch.
        event.addListener(provider::invalidate);
    }

    private static final class ManaReceiverCapability implements ICapabilityProvider {
        private final LazyOptional<ManaReceiver> manaReceiver;

        private ManaReceiverCapability(ManaFluidHatchPartMachine hatch) {
            // The hatch itself serves as the ManaReceiver, so the supplier returns the same
            // instance every time.
            this.manaReceiver = LazyOptional.of(() -> hatch);
        }

        @Override
        @SuppressWarnings("unchecked")
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
            // The side is ignored, so the receiver is exposed on every face and for a null side;
            // any other capability gets an empty optional.
            if (capability == BotaniaForgeCapabilities.MANA_RECEIVER) {
                return manaReceiver.cast();
            }
            return LazyOptional.empty();
        }

        private void invalidate() {
            manaReceiver.invalidate();
        }
    }
}
