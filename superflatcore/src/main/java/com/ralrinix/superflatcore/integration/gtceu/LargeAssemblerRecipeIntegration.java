/*
 * Adds the pack's gtceu:ae_assembler recipe type to the Large Assembler multiblock during common
 * setup. The work is queued with enqueueWork, and the type is looked up and required to exist. The
 * machine's recipe type array is then replaced by a copy one slot longer, with the new type last.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.data.machines.GCYMMachines;

import java.util.Arrays;
import java.util.Objects;

import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public final class LargeAssemblerRecipeIntegration {

    private LargeAssemblerRecipeIntegration() {
    }

    public static void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            GTRecipeType aeAssembler = Objects.requireNonNull(
                    GTRegistries.RECIPE_TYPES.get(GTCEu.id("ae_assembler")),
                    "Pack recipe type gtceu:ae_assembler must be registered before common setup");

            MultiblockMachineDefinition machine = GCYMMachines.LARGE_ASSEMBLER;
            GTRecipeType[] types = machine.getRecipeTypes();
            // If the type is already present, a repeat call leaves the array unchanged, so the
            // type is never listed twice.
            if (Arrays.asList(types).contains(aeAssembler)) {
                return;
            }

            GTRecipeType[] expanded = Arrays.copyOf(types, types.length + 1);
            expanded[types.length] = aeAssembler;
            machine.setRecipeTypes(expanded);
        });
    }
}
