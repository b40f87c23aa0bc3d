/*
 * Name-based rules that decide which recipe types, categories and hatch recipes from other mods
 * the pack drops or hides. The namespace-and-path checks look values up in fixed sets or prefixes,
 * and an unknown namespace gives false. The energy-hatch rules test a recipe first by its id and
 * then by the item it produces. The heavy-plate rules match gtceu ids by pattern and remove gtnn
 * outputs through a GTCEu removal event.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import dev.arbor.gtnn.api.registry.GTRecipeEvent;

import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public final class PackRecipeRestrictions {

    /**
     * Shared by removesRecipeType and hidesCategory, so adding a path here both removes the type
     * and hides the category.
     */
    private static final Set<String> IFEU_TYPES = Set.of(
            "dragon_generator",
            "dragon_star_generator",
            "infuser",
            "structure"
    );

    private static final Set<String> MEKANISM_TYPES = Set.of(
            "dissolution",
            "washing",
            "combining",
            "centrifuging",
            "compressing",
            "evaporating"
    );

    private static final Set<String> MEKANISM_CATEGORIES = Set.of(
            "boiler_casing",
            "chemical_dissolution_chamber",
            "chemical_washer",
            "combiner",
            "isotopic_centrifuge",
            "nutritional_liquifier",
            "osmium_compressor",
            "sps_casing",
            "thermal_evaporation_controller"
    );

    private static final Set<String> TINKERS_CATEGORIES = Set.of(
            "modifiers",
            "tool_recipes",
            "worktable"
    );

    private static final Set<String> INDUSTRIAL_OUTPUTS = Set.of(
            "industrialforegoing:meat",
            "industrialforegoing:pink_slime",
            "industrialforegoing:dryrubber"
    );

    private PackRecipeRestrictions() {}

    /**
     * Example: ironfurnaces:generator_x is removed by its prefix, tconstruct loses only
     * modifier_worktable, and any namespace not listed returns false.
     */
    public static boolean removesRecipeType(String namespace, String path) {
        return switch (namespace) {
            case "ifeu" -> IFEU_TYPES.contains(path);
            case "mekanism" -> MEKANISM_TYPES.contains(path);
            case "industrialforegoing" -> "bioreactor".equals(path);
            case "ironfurnaces" -> path.startsWith("generator_");
            case "tconstruct" -> "modifier_worktable".equals(path);
            default -> false;
        };
    }

    /**
     * For mekanism, mekanismgenerators and tconstruct this uses different sets or values than
     * removesRecipeType. For ifeu, industrialforegoing and ironfurnaces both methods apply the
     * same rule.
     */
    public static boolean hidesCategory(String namespace, String path) {
        return switch (namespace) {
            case "mekanism" -> MEKANISM_CATEGORIES.contains(path);
            case "mekanismgenerators" -> "fission".equals(path);
            case "industrialforegoing" -> "bioreactor".equals(path);
            case "ifeu" -> IFEU_TYPES.contains(path);
            case "ironfurnaces" -> path.startsWith("generator_");
            case "tconstruct" -> TINKERS_CATEGORIES.contains(path);
            default -> false;
        };
    }

    /**
     * Exact id match against the three listed outputs; no namespace splitting or prefix matching
     * is done.
     */
    public static boolean keepsIndustrialOutput(String outputId) {
        return INDUSTRIAL_OUTPUTS.contains(outputId);
    }

    // Matches crafting-table recipes for energy and dynamo hatches by their recipe IDs.
    public static boolean removesManualEnergyHatchRecipe(RecipeType<?> type, ResourceLocation id) {
        if (type != RecipeType.f_44107_) {
            return false;
        }
        // Both this id check and the result check in the overload accept only gtceu or
        // superflatcore.
        if (!id.m_135827_().equals("gtceu") && !id.m_135827_().equals("superflatcore")) {
            return false;
        }
        String path = id.m_135815_();
        // These are prefix tests, so energy_hatch_ev and substation_dynamo_hatch_x both match.
        return path.startsWith("energy_hatch_")
                || path.startsWith("dynamo_hatch_")
                || path.startsWith("substation_energy_hatch")
                || path.startsWith("substation_dynamo_hatch");
    }

    /**
     * When the id alone does not match, it falls back to the produced stack, so a recipe with an
     * unrelated id is still caught if it makes a hatch. A stack that fails the check, or a result
     * outside gtceu and superflatcore, gives false.
     */
    public static boolean removesManualEnergyHatchRecipe(RecipeType<?> type, ResourceLocation id, Recipe<?> recipe) {
        if (removesManualEnergyHatchRecipe(type, id)) {
            return true;
        }
        if (type != RecipeType.f_44107_) {
            return false;
        }

        ItemStack result = recipe.m_8043_(RegistryAccess.m_206165_(BuiltInRegistries.f_257047_));
        if (result.m_41619_()) {
            return false;
        }
        ResourceLocation resultId = BuiltInRegistries.f_257033_.m_7981_(result.m_41720_());
        if (resultId == null || (!resultId.m_135827_().equals("gtceu") && !resultId.m_135827_().equals("superflatcore"))) {
            return false;
        }
        // Examples: luv_energy_input_hatch_4a and energy_output_hatch match, but
        // energy_input_hatch_64a does not. Substation hatches need the _64a suffix, and at most
        // one [a-z0-9]+_ segment may come before the name.
        String path = resultId.m_135815_();
        // Otherwise match by the hatch item the recipe produces, including prefixed and higher-amperage variants.
        return path.matches("^(?:[a-z0-9]+_)?energy_(input|output)_hatch(?:_(4a|16a))?$")
                || path.matches("^(?:[a-z0-9]+_)?substation_(input|output)_hatch_64a$");
    }

    /**
     * matches() must cover the whole path: implode_heavy_plate_t3_dynamite matches, while a t5
     * tier or an extra suffix does not.
     */
    public static boolean removesGTNNHeavyAlloyPlateRecipe(ResourceLocation id) {
        return "gtceu".equals(id.m_135827_())
                && id.m_135815_().matches("implode_heavy_plate_t[1-4]_(tnt|powderbarrel|dynamite|itnt|bomb)");
    }

    /**
     * Builds gtnn:heavy_plate_t1 through gtnn:heavy_plate_t4 and removes every implosion recipe
     * that produces each one. A tier whose stack fails the check is skipped, so no removal is
     * attempted for it.
     */
    public static void removeGTNNHeavyAlloyPlateRecipes(GTRecipeEvent.RemoveRecipe event) {
        for (int tier = 1; tier <= 4; tier++) {
            ResourceLocation id = new ResourceLocation("gtnn", "heavy_plate_t" + tier);
            ItemStack output = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id));
            if (!output.m_41619_()) {
                event.removeRecipesByOutputs(GTRecipeTypes.IMPLOSION_RECIPES, output);
            }
        }
    }
}
