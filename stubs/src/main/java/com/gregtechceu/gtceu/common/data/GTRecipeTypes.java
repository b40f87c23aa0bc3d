// Stand-in for GTCEu's GTRecipeTypes: GTCEu's recipe types, registered when the class initialises (GTCEu's
// recipe-type registration calls init() for that).
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.recipe.GTRecipeSerializer;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Each field registers its type through register when the class loads, putting it in the vanilla
 * recipe-type and serializer registries and in GTCEu's type registry. Only the IO limits and EU
 * direction are set here, while GTCEu's own types also get slot overlays, progress bars and
 * sounds. GTCEu also defines many more types than these.
 */
public final class GTRecipeTypes {
    public static final String ELECTRIC = "electric";
    public static final String GENERATOR = "generator";
    public static final String MULTIBLOCK = "multiblock";
    public static final String DUMMY = "dummy";

    public static final GTRecipeType COMPRESSOR_RECIPES = register("compressor", ELECTRIC).setMaxIOSize(1, 1, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType EXTRACTOR_RECIPES = register("extractor", ELECTRIC).setMaxIOSize(1, 1, 0, 1).setEUIO(IO.IN);
    public static final GTRecipeType FORMING_PRESS_RECIPES = register("forming_press", ELECTRIC).setMaxIOSize(6, 1, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType LASER_ENGRAVER_RECIPES = register("laser_engraver", ELECTRIC).setMaxIOSize(2, 1, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType PACKER_RECIPES = register("packer", ELECTRIC).setMaxIOSize(2, 2, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType MACERATOR_RECIPES = register("macerator", ELECTRIC).setMaxIOSize(1, 4, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType FORGE_HAMMER_RECIPES = register("forge_hammer", ELECTRIC).setMaxIOSize(1, 1, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType MIXER_RECIPES = register("mixer", ELECTRIC).setMaxIOSize(6, 1, 2, 1).setEUIO(IO.IN);
    public static final GTRecipeType ASSEMBLER_RECIPES = register("assembler", ELECTRIC).setMaxIOSize(9, 1, 1, 0).setEUIO(IO.IN);
    public static final GTRecipeType ELECTROLYZER_RECIPES = register("electrolyzer", ELECTRIC).setMaxIOSize(2, 6, 1, 6).setEUIO(IO.IN);
    public static final GTRecipeType CHEMICAL_RECIPES = register("chemical_reactor", ELECTRIC).setMaxIOSize(2, 2, 3, 2).setEUIO(IO.IN);
    public static final GTRecipeType CHEMICAL_BATH_RECIPES = register("chemical_bath", ELECTRIC).setMaxIOSize(1, 6, 1, 1).setEUIO(IO.IN);
    public static final GTRecipeType IMPLOSION_RECIPES = register("implosion_compressor", MULTIBLOCK).setMaxIOSize(3, 2, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType ASSEMBLY_LINE_RECIPES = register("assembly_line", MULTIBLOCK).setMaxIOSize(16, 1, 4, 0).setEUIO(IO.IN);
    public static final GTRecipeType LARGE_CHEMICAL_RECIPES = register("large_chemical_reactor", MULTIBLOCK).setMaxIOSize(3, 3, 5, 4).setEUIO(IO.IN);
    public static final GTRecipeType CRACKING_RECIPES = register("cracker", MULTIBLOCK).setMaxIOSize(1, 0, 2, 2).setEUIO(IO.IN);
    public static final GTRecipeType DISTILLATION_RECIPES = register("distillation_tower", MULTIBLOCK).setMaxIOSize(0, 1, 1, 12).setEUIO(IO.IN);
    public static final GTRecipeType COKE_OVEN_RECIPES = register("coke_oven", MULTIBLOCK).setMaxIOSize(1, 1, 0, 1);
    public static final GTRecipeType FUSION_RECIPES = register("fusion_reactor", MULTIBLOCK).setMaxIOSize(0, 0, 2, 1).setEUIO(IO.IN);
    public static final GTRecipeType CENTRIFUGE_RECIPES = register("centrifuge", ELECTRIC).setMaxIOSize(2, 6, 1, 6).setEUIO(IO.IN);
    public static final GTRecipeType EXTRUDER_RECIPES = register("extruder", ELECTRIC).setMaxIOSize(2, 1, 0, 0).setEUIO(IO.IN);
    public static final GTRecipeType COMBUSTION_GENERATOR_FUELS = register("combustion_generator", GENERATOR).setMaxIOSize(0, 0, 1, 0).setEUIO(IO.OUT);
    public static final GTRecipeType DUMMY_RECIPES = register("dummy", DUMMY).setMaxIOSize(0, 0, 0, 0);

    private GTRecipeTypes() {
    }

    public static GTRecipeType register(String name, String group, RecipeType<?>... proxyRecipes) {
        GTRecipeType recipeType = new GTRecipeType(GTCEu.id(name), group, proxyRecipes);
        GTRegistries.register(BuiltInRegistries.f_256990_, recipeType.registryName, recipeType);
        GTRegistries.register(BuiltInRegistries.f_256769_, recipeType.registryName, new GTRecipeSerializer());
        GTRegistries.RECIPE_TYPES.register(recipeType.registryName, recipeType);
        return recipeType;
    }

    /** Loads the class, which registers the types. */
    public static void init() {
    }
}
