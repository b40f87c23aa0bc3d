// Stand-in for GTCEu's MetaTileEntityLoader: the crafting-table recipes of tiered machines.
package com.gregtechceu.gtceu.data.recipe.misc;

import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.data.recipe.CraftingComponent;
import com.gregtechceu.gtceu.data.recipe.VanillaRecipeHelper;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;

public final class MetaTileEntityLoader {
    private MetaTileEntityLoader() {
    }

    /** One shaped recipe per machine tier; crafting components are resolved at that tier. */
    public static void registerMachineRecipe(Consumer<FinishedRecipe> provider, MachineDefinition[] machines, Object... recipe) {
        for (MachineDefinition machine : machines) {
            if (machine == null) continue;
            Object[] resolved = recipe.clone();
            for (int i = 0; i < resolved.length; i++) {
                if (resolved[i] instanceof CraftingComponent component) resolved[i] = component.get(machine.getTier());
            }
            VanillaRecipeHelper.addShapedRecipe(provider, true, machine.getId(), machine.asStack(), resolved);
        }
    }
}
