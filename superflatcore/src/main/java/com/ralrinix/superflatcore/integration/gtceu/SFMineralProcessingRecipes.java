/*
 * Generates GTCEu mineral-processing recipes and passes each finished recipe to the given
 * consumer. addRecipes first saves fixed chains for sodium and potassium ethylxanthate and for
 * turpentine. It then looks up three GTCEu recipe types by id and runs table-driven loops: ore is
 * milled into milled dust, milled dust plus xanthate and turpentine becomes a front fluid, and the
 * dehydrator splits the front into dusts and red mud. The three tables share ore names, which must
 * match gtceu:milled_<ore> items and gtceu:<ore>_front fluids. Every item and fluid id is resolved
 * against the Forge registries as each recipe is built, and an unknown id throws.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.common.data.GCYMRecipeTypes;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class SFMineralProcessingRecipes {

    /**
     * Each entry yields four mill recipes; name builds the milled output, the ore tag and the
     * recipe ids, while rawItem is looked up as gtceu:<rawItem>.
     */
    private static final List<IsaMillOre> ISA_MILL_ORES = List.of(
            new IsaMillOre("almandine", "raw_almandine"),
            new IsaMillOre("chalcopyrite", "raw_chalcopyrite"),
            new IsaMillOre("grossular", "raw_grossular"),
            new IsaMillOre("monazite", "raw_monazite"),
            new IsaMillOre("nickel", "raw_nickel"),
            new IsaMillOre("pentlandite", "raw_pentlandite"),
            new IsaMillOre("platinum", "raw_platinum"),
            new IsaMillOre("pyrope", "raw_pyrope"),
            new IsaMillOre("redstone", "raw_redstone"),
            new IsaMillOre("spessartine", "raw_spessartine"),
            new IsaMillOre("sphalerite", "raw_sphalerite"),
            new IsaMillOre("enriched_naquadah", "raw_enriched_naquadah"));

    /**
     * Columns are ore, xanthate dust name, xanthate amount, turpentine in mB and voltage tier
     * index; the five-value form defaults to 3,600 ticks, so only enriched naquadah overrides it,
     * with 7,200.
     */
    private static final List<FlotationRecipe> FLOTATION_RECIPES = List.of(
            new FlotationRecipe("almandine", "sodium_ethylxanthate", 32, 13500, 5),
            new FlotationRecipe("chalcopyrite", "potassium_ethylxanthate", 32, 9000, 5),
            new FlotationRecipe("grossular", "potassium_ethylxanthate", 32, 21000, 6),
            new FlotationRecipe("monazite", "sodium_ethylxanthate", 32, 22500, 6),
            new FlotationRecipe("nickel", "potassium_ethylxanthate", 32, 18750, 5),
            new FlotationRecipe("platinum", "sodium_ethylxanthate", 32, 26250, 6),
            new FlotationRecipe("pyrope", "sodium_ethylxanthate", 32, 6000, 5),
            new FlotationRecipe("redstone", "sodium_ethylxanthate", 32, 9750, 5),
            new FlotationRecipe("spessartine", "potassium_ethylxanthate", 32, 26250, 6),
            new FlotationRecipe("sphalerite", "sodium_ethylxanthate", 32, 10500, 6),
            new FlotationRecipe("pentlandite", "potassium_ethylxanthate", 32, 10500, 6),
            new FlotationRecipe("enriched_naquadah", "potassium_ethylxanthate", 64, 105000, 6, 7200));

    /**
     * Each entry gives the tier index and six output stacks; list position also sets the
     * programmed circuit, so reordering entries changes the circuit each recipe needs.
     */
    private static final List<DehydratorRecipe> DEHYDRATOR_RECIPES = List.of(
            new DehydratorRecipe("almandine", 5, outputs(out("aluminium_dust", 64), out("aluminium_dust", 64), out("manganese_dust", 64), out("manganese_dust", 24), out("yttrium_dust", 24), out("ytterbium_dust", 16))),
            new DehydratorRecipe("chalcopyrite", 5, outputs(out("copper_dust", 64), out("copper_dust", 64), out("iron_dust", 64), out("iron_dust", 48), out("cadmium_dust", 48), out("indium_dust", 32))),
            new DehydratorRecipe("grossular", 6, outputs(out("calcium_dust", 64), out("calcium_dust", 64), out("aluminium_dust", 64), out("aluminium_dust", 64), out("tungsten_dust", 64), out("thallium_dust", 16))),
            new DehydratorRecipe("monazite", 7, outputs(out("erbium_dust", 64), out("neodymium_dust", 64), out("thorium_dust", 48), out("lanthanum_dust", 32), out("lutetium_dust", 16), out("europium_dust", 8))),
            new DehydratorRecipe("nickel", 5, outputs(out("nickel_dust", 64), out("nickel_dust", 64), out("cobalt_dust", 64), out("cobalt_dust", 64), out("iron_dust", 32), out("rhodium_dust", 32))),
            new DehydratorRecipe("platinum", 6, outputs(out("platinum_dust", 64), out("nickel_dust", 48), out("iridium_dust", 32), out("osmium_dust", 32), out("palladium_dust", 32), out("cobalt_dust", 32))),
            new DehydratorRecipe("pyrope", 4, outputs(out("magnesium_dust", 64), out("magnesium_dust", 64), out("aluminium_dust", 64), out("manganese_dust", 64), out("boron_dust", 64), out("silicon_dust", 48))),
            new DehydratorRecipe("redstone", 5, outputs(out("minecraft:redstone", 64), out("minecraft:redstone", 64), out("manganese_dust", 64), out("manganese_dust", 64), out("yttrium_dust", 32), out("ytterbium_dust", 16))),
            new DehydratorRecipe("spessartine", 6, outputs(out("manganese_dust", 64), out("manganese_dust", 64), out("aluminium_dust", 64), out("aluminium_dust", 32), out("palladium_dust", 32), out("strontium_dust", 16))),
            new DehydratorRecipe("sphalerite", 6, outputs(out("zinc_dust", 64), out("zinc_dust", 64), out("iron_dust", 64), out("iron_dust", 32), out("indium_dust", 64), out("gallium_dust", 64))),
            new DehydratorRecipe("pentlandite", 6, outputs(out("iron_dust", 64), out("iron_dust", 64), out("nickel_dust", 64), out("nickel_dust", 64), out("bismuth_dust", 64), out("ruthenium_dust", 48))),
            new DehydratorRecipe("enriched_naquadah", 7, outputs(out("enriched_naquadah_dust", 64), out("enriched_naquadah_dust", 64), out("naquadah_dust", 64), out("naquadah_dust", 32), out("naquadria_dust", 64), out("trinium_dust", 32))));

    private SFMineralProcessingRecipes() {}

    /**
     * The xanthate and turpentine recipes reach the provider before the custom recipe types are
     * looked up, so if isa_mill, flotation_cell_regulator or dehydrator is missing, those earlier
     * recipes are already saved when the exception stops generation.
     */
    public static void addRecipes(Consumer<FinishedRecipe> provider) {
        addXanthateRecipes(provider);
        addTurpentineRecipes(provider);
        addIsaMillRecipes(provider, requireRecipeType("isa_mill"));
        addFlotationRecipes(provider, requireRecipeType("flotation_cell_regulator"));
        addDehydratorRecipes(provider, requireRecipeType("dehydrator"));
    }

    private static void addIsaMillRecipes(Consumer<FinishedRecipe> provider, GTRecipeType recipeType) {
        for (IsaMillOre ore : ISA_MILL_ORES) {
            // Raw-ore variants use 50 mB water; soapstone balls give 48 milled dust in 2,400
            // ticks, while aluminium balls give 36 in half the time, with grindball data 2 and a
            // ball chance of 100 instead of 200.
            addIsaMillRecipe(provider, recipeType, ore, "raw_soapstone", Ingredient.m_43929_(new ItemLike[]{item("gtceu:" + ore.rawItem)}), 50,
                    48, 2_400, 1, "kubejs:soapstone_grinding_ball", 200);
            addIsaMillRecipe(provider, recipeType, ore, "raw_aluminium", Ingredient.m_43929_(new ItemLike[]{item("gtceu:" + ore.rawItem)}), 50,
                    36, 1_200, 2, "kubejs:aluminium_grinding_ball", 100);
            // Ore-block variants match the forge:ores/<name> tag, double the water to 100 mB and
            // double the output and duration of the matching raw variant, e.g. 96 dust over 4,800
            // ticks with soapstone.
            addIsaMillRecipe(provider, recipeType, ore, "ore_soapstone", oreTag(ore.name), 100,
                    96, 4_800, 1, "kubejs:soapstone_grinding_ball", 200);
            addIsaMillRecipe(provider, recipeType, ore, "ore_aluminium", oreTag(ore.name), 100,
                    72, 2_400, 2, "kubejs:aluminium_grinding_ball", 100);
        }
    }

    /**
     * Every variant consumes 16 of the input, runs at EV voltage and is named
     * isa_mill/milled_<ore>_<variant>; for nickel with the aluminium ore variant that is
     * isa_mill/milled_nickel_ore_aluminium.
     */
    private static void addIsaMillRecipe(Consumer<FinishedRecipe> provider, GTRecipeType recipeType, IsaMillOre ore,
            String variant, Ingredient input, int distilledWater, int outputAmount, int duration, int grindball,
            String grindballItem, int grindballChance) {
        // The grinding ball is a chanced input with zero per-tier boost, so it is consumed only at
        // the given chance; the grindball value is stored as extra recipe data.
        recipeType.recipeBuilder(SuperFlatCore.id("isa_mill/milled_" + ore.name + "_" + variant))
                .chancedInput(Ingredient.m_43929_(new ItemLike[]{item(grindballItem)}), grindballChance, 0)
                .inputItems(input, 16)
                .inputFluids(fluidStack("gtceu:distilled_water", distilledWater))
                .outputItems(stack("gtceu:milled_" + ore.name, outputAmount))
                .EUt(GTValues.VA[GTValues.EV])
                .duration(duration)
                .addData("grindball", grindball)
                .save(provider);
    }

    private static void addXanthateRecipes(Consumer<FinishedRecipe> provider) {
        // 1 sodium dust and 1,000 mB ethanol give 9 sodium ethylate dust and 1,000 mB hydrogen,
        // exactly the 9 dust the sodium xanthate recipe below consumes.
        GTRecipeTypes.MIXER_RECIPES.recipeBuilder(SuperFlatCore.id("mixer/sodium_ethylate"))
                .inputItems(stack("gtceu:sodium_dust", 1))
                .inputFluids(fluidStack("gtceu:ethanol", 1_000))
                .outputItems(stack("gtceu:sodium_ethylate_dust", 9))
                .outputFluids(fluidStack("gtceu:hydrogen", 1_000))
                .EUt(GTValues.VA[GTValues.MV])
                .duration(100)
                .save(provider);

        // Potassium ethylate comes from potash and quicklime with carbon dioxide and water on
        // circuit 2, leaving 5 high-purity calcium carbonate dust beside 6 ethylate dust.
        GTRecipeTypes.LARGE_CHEMICAL_RECIPES.recipeBuilder(SuperFlatCore.id("large_chemical_reactor/potassium_ethylate"))
                .circuitMeta(2)
                .inputItems(stack("gtceu:potash_dust", 3), stack("gtceu:quicklime_dust", 5))
                .inputFluids(fluidStack("gtceu:carbon_dioxide", 1_000), fluidStack("minecraft:water", 5_000))
                .outputItems(stack("gtceu:potassium_ethylate_dust", 6), stack("gtceu:high_purity_calcium_carbonate_dust", 5))
                .EUt(GTValues.VA[GTValues.MV])
                .duration(100)
                .save(provider);

        // Carbon disulfide feeds both xanthate recipes; the alloy blast smelter needs circuit 8
        // and a blast temperature of 1,200.
        GCYMRecipeTypes.ALLOY_BLAST_RECIPES.recipeBuilder(SuperFlatCore.id("alloy_blast_smelter/carbon_disulfide"))
                .circuitMeta(8)
                .inputItems(stack("gtceu:carbon_dust", 1), stack("gtceu:sulfur_dust", 2))
                .outputFluids(fluidStack("gtceu:carbon_disulfide", 1_000))
                .EUt(GTValues.VA[GTValues.MV])
                .duration(350)
                .blastFurnaceTemp(1_200)
                .save(provider);

        // 9 sodium ethylate dust make 12 xanthate dust, so a 32-dust flotation run needs three
        // passes, which give 36 dust.
        GTRecipeTypes.CHEMICAL_RECIPES.recipeBuilder(SuperFlatCore.id("chemical_reactor/sodium_ethylxanthate"))
                .inputItems(stack("gtceu:sodium_ethylate_dust", 9))
                .inputFluids(fluidStack("gtceu:ethanol", 1_000), fluidStack("gtceu:carbon_disulfide", 1_000))
                .outputItems(stack("gtceu:sodium_ethylxanthate_dust", 12))
                .outputFluids(fluidStack("minecraft:water", 1_000))
                .EUt(GTValues.VA[GTValues.HV])
                .duration(40)
                .save(provider);

        // The potassium route gets 12 xanthate dust from only 3 ethylate dust, so the 6 dust from
        // one ethylate run yield 24 xanthate.
        GTRecipeTypes.CHEMICAL_RECIPES.recipeBuilder(SuperFlatCore.id("chemical_reactor/potassium_ethylxanthate"))
                .inputItems(stack("gtceu:potassium_ethylate_dust", 3))
                .inputFluids(fluidStack("gtceu:carbon_disulfide", 1_000))
                .outputItems(stack("gtceu:potassium_ethylxanthate_dust", 12))
                .EUt(GTValues.VA[GTValues.HV])
                .duration(40)
                .save(provider);
    }

    private static void addTurpentineRecipes(Consumer<FinishedRecipe> provider) {
        // Ember grit turns 1,000 mB naphtha into the same volume of leached turpentine, which the
        // cracker then converts with 1,000 mB steam on circuit 1.
        GTRecipeTypes.CHEMICAL_BATH_RECIPES.recipeBuilder(SuperFlatCore.id("leached_turpentine"))
                .inputItems(stack("embers:ember_grit", 2))
                .inputFluids(fluidStack("gtceu:naphtha", 1_000))
                .outputFluids(fluidStack("gtceu:leached_turpentine", 1_000))
                .EUt(GTValues.VA[GTValues.HV])
                .duration(80)
                .save(provider);

        GTRecipeTypes.CRACKING_RECIPES.recipeBuilder(SuperFlatCore.id("cracker/steam_cracked_turpentine"))
                .circuitMeta(1)
                .inputFluids(fluidStack("gtceu:leached_turpentine", 1_000), fluidStack("gtceu:steam", 1_000))
                .outputFluids(fluidStack("gtceu:steam_cracked_turpentine", 1_000))
                .EUt(GTValues.VA[GTValues.HV])
                .duration(200)
                .save(provider);

        // Distillation returns 900 mB naphtha with each 1,000 mB turpentine, so each loop through
        // the chain uses up only 100 mB of naphtha plus the grit and steam.
        GTRecipeTypes.DISTILLATION_RECIPES.recipeBuilder(SuperFlatCore.id("distillation/turpentine"))
                .inputFluids(fluidStack("gtceu:steam_cracked_turpentine", 1_000))
                .outputFluids(fluidStack("gtceu:turpentine", 1_000), fluidStack("gtceu:naphtha", 900))
                .EUt(GTValues.VA[GTValues.EV])
                .duration(400)
                .save(provider);
    }

    private static void addFlotationRecipes(Consumer<FinishedRecipe> provider, GTRecipeType recipeType) {
        for (FlotationRecipe recipe : FLOTATION_RECIPES) {
            // Each run takes 64 milled dust, the table's xanthate and turpentine, and yields 1,000
            // mB of gtceu:<ore>_front; for pyrope that is 32 sodium ethylxanthate dust and 6,000
            // mB turpentine at VA[5] over 3,600 ticks.
            recipeType.recipeBuilder(SuperFlatCore.id("flotation_cell_regulator/" + recipe.ore + "_front"))
                    .inputItems(stack("gtceu:" + recipe.xanthate + "_dust", recipe.xanthateAmount))
                    .inputItems(stack("gtceu:milled_" + recipe.ore, 64))
                    .inputFluids(fluidStack("gtceu:turpentine", recipe.turpentine))
                    .outputFluids(fluidStack("gtceu:" + recipe.ore + "_front", 1_000))
                    .EUt(GTValues.VA[recipe.tier])
                    .duration(recipe.duration)
                    .save(provider);
        }
    }

    private static void addDehydratorRecipes(Consumer<FinishedRecipe> provider, GTRecipeType recipeType) {
        // An indexed loop is used because the position also supplies the circuit number: almandine
        // at index 0 needs circuit 1, and enriched naquadah at index 11 needs circuit 12.
        for (int index = 0; index < DEHYDRATOR_RECIPES.size(); index++) {
            DehydratorRecipe recipe = DEHYDRATOR_RECIPES.get(index);
            // Output specs are turned into stacks first, so an unknown output id throws before the
            // builder is created.
            ItemStack[] outputs = recipe.outputs.stream()
                    .map(output -> stack(output.item, output.amount))
                    .toArray(ItemStack[]::new);
            // Each recipe drains 4,000 mB of front, the output of four flotation runs, and also
            // gives 200 mB red mud over 2,400 ticks.
            recipeType.recipeBuilder(SuperFlatCore.id("dehydrator/" + recipe.ore + "_front"))
                    .circuitMeta(index + 1)
                    .inputFluids(fluidStack("gtceu:" + recipe.ore + "_front", 4_000))
                    .outputItems(outputs)
                    .outputFluids(fluidStack("gtceu:red_mud", 200))
                    .EUt(GTValues.VA[recipe.tier])
                    .duration(2_400)
                    .save(provider);
        }
    }

    /**
     * Resolves the name in the gtceu namespace from the Forge recipe type registry; a missing
     * entry and one that is not a GTRecipeType both throw, since recipeBuilder is called on
     * GTRecipeType.
     */
    private static GTRecipeType requireRecipeType(String name) {
        ResourceLocation id = GTCEu.id(name);
        RecipeType<?> recipeType = ForgeRegistries.RECIPE_TYPES.getValue(id);
        if (recipeType instanceof GTRecipeType gtRecipeType) {
            return gtRecipeType;
        }

        throw new IllegalStateException("Missing GTCEu recipe type " + id);
    }

    /**
     * Matches any entry tagged forge:ores/<ore>, which lets the ore-block mill variants accept any
     * tagged ore.
     */
    private static Ingredient oreTag(String ore) {
        return Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "ores/" + ore)));
    }

    private static ItemStack stack(String id, int amount) {
        return new ItemStack(item(id), amount);
    }

    /**
     * Package-visible, unlike the other helpers; the id must carry its namespace, and both a null
     * lookup and a result equal to the checked Items constant throw with the id in the message.
     */
    static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(parseId(id));
        if (item == null || item == Items.f_41852_) {
            throw new IllegalStateException("Missing item " + id);
        }

        return item;
    }

    /**
     * Works like item: an unknown or rejected fluid throws instead of producing a stack; the
     * amount is in mB and is not checked.
     */
    private static FluidStack fluidStack(String id, int amount) {
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(parseId(id));
        if (fluid == null || fluid == Fluids.f_76191_) {
            throw new IllegalStateException("Missing fluid " + id);
        }

        return new FluidStack(fluid, amount);
    }

    /**
     * Turns a namespace:path string into a location, converting a null result for malformed text
     * into an IllegalArgumentException.
     */
    private static ResourceLocation parseId(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) {
            throw new IllegalArgumentException("Invalid registry ID " + id);
        }

        return location;
    }

    private static List<ItemOutput> outputs(ItemOutput... outputs) {
        return List.of(outputs);
    }

    // Names without the minecraft: namespace are taken as GTCEu items.
    private static ItemOutput out(String item, int amount) {
        // For example, minecraft:redstone is kept as given, while copper_dust becomes
        // gtceu:copper_dust; a name in any other namespace would be prefixed as well.
        return new ItemOutput(item.startsWith("minecraft:") ? item : "gtceu:" + item, amount);
    }

    private record IsaMillOre(String name, String rawItem) {
    }

    private record FlotationRecipe(String ore, String xanthate, int xanthateAmount, int turpentine, int tier,
            int duration) {

        private FlotationRecipe(String ore, String xanthate, int xanthateAmount, int turpentine, int tier) {
            this(ore, xanthate, xanthateAmount, turpentine, tier, 3_600);
        }
    }

    private record ItemOutput(String item, int amount) {
    }

    /**
     * tier indexes GTValues.VA for the recipe voltage, and outputs go into the recipe in table
     * order.
     */
    private record DehydratorRecipe(String ore, int tier, List<ItemOutput> outputs) {
    }
}
