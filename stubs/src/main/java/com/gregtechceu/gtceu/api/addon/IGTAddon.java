// Stand-in for GTCEu's IGTAddon: what an addon hands GTCEu at its stages of loading.
package com.gregtechceu.gtceu.api.addon;

import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;

public interface IGTAddon {
    GTRegistrate getRegistrate();

    void initializeAddon();

    String addonModId();

    default void registerTagPrefixes() {
    }

    default void addRecipes(Consumer<FinishedRecipe> provider) {
    }

    default void removeRecipes(Consumer<ResourceLocation> consumer) {
    }
}
