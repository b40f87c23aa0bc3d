// Stand-in for GTNN's GTNNRecipeTypes (a Kotlin object): GTNN's recipe types.
package dev.arbor.gtnn.data;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.recipe.GTRecipeSerializer;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class GTNNRecipeTypes {
    public static final GTNNRecipeTypes INSTANCE = new GTNNRecipeTypes();

    private final GTRecipeType precisionAssemblyRecipes = register("precision_assembly").setMaxIOSize(4, 1, 4, 0)
            .setEUIO(IO.IN);

    private GTNNRecipeTypes() {
    }

    public GTRecipeType getPRECISION_ASSEMBLY_RECIPES() {
        return precisionAssemblyRecipes;
    }

    private static GTRecipeType register(String name) {
        ResourceLocation id = new ResourceLocation("gtnn", name);
        GTRecipeType type = new GTRecipeType(id, "multiblock");
        GTRegistries.register(BuiltInRegistries.f_256990_, id, type);
        GTRegistries.register(BuiltInRegistries.f_256769_, id, new GTRecipeSerializer());
        GTRegistries.RECIPE_TYPES.register(id, type);
        return type;
    }
}
