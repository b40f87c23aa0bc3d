/*
 * Tests that the mod, once loaded, produces the recipe types, generated and copied GT recipes,
 * material data, KubeJS bindings and GTNN addon behaviour its changes require. A one-time setup
 * loads the mod and rebuilds the generated recipe set, which the gt and json helpers then read by
 * id from GTDynamicDataPack. Other tests build their own RecipeManager, feed it recipes and check
 * what the loading code added or removed. Helpers turn recipe contents into short strings such as
 * "gtceu:iron_dustx1", so expected lists compare directly. Many tests end by asserting that
 * MixinAgent recorded no errors, and tests share static registries and recipe type lookups.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlag;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.WorkableTieredMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.ingredient.FluidIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.IntCircuitIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.SizedIngredient;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifierList;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.data.GTItems;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.gregtechceu.gtceu.common.data.machines.GCYMMachines;
import com.gregtechceu.gtceu.common.recipe.condition.CleanroomCondition;
import com.gregtechceu.gtceu.data.pack.GTDynamicDataPack;
import com.gregtechceu.gtceu.data.recipe.builder.GTRecipeBuilder;
import com.ralrinix.superflatcore.integration.kjs.GTRecipeModifiersBridge;
import com.ralrinix.superflatcore.recipe.SFRecipeModifiers;
import dev.arbor.gtnn.GTNNAddon;
import dev.arbor.gtnn.common.machine.StoneBedrockOreMinerMachine;
import dev.arbor.gtnn.common.machine.logic.GTNNBedrockOreMinerLogic;
import dev.arbor.gtnn.data.recipes.handler.ComponentAssemblyLineRecipeHandler;
import dev.latvian.mods.kubejs.recipe.RecipesEventJS;
import dev.latvian.mods.kubejs.script.ScriptManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import loader.MixinAgent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** GTCEu recipes, materials, KubeJS and GTNN (JOBS.md P4), through the mod as the loader joins it. */
class P4RecipeTest {
    /**
     * JUnit runs this once before any test in the class, so every helper below can assume the mod
     * is loaded and the generated recipe map exists.
     */
    @BeforeAll
    static void load() {
        // The mod must be loaded first, because all registry, material and recipe type lookups in
        // the tests depend on what it registers.
        TestMod.load();
        // Rebuilds the generated recipes against an empty manager, so getRecipes holds the entries
        // that gt and json look up by id.
        GTDynamicDataPack.reloadRecipes(new RecipeManager());
    }

    /**
     * Resolves an id through the built-in registry and asserts a result, using the id as the
     * failure message; some tests call it only for that assertion.
     */
    private static Item item(String id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        assertNotNull(item, id);
        return item;
    }

    /**
     * Looks up a material under the GTCEu namespace, so "sodium_ethylate" means the
     * gtceu-namespaced id; unlike item, this method makes no assertion of its own.
     */
    private static Material material(String name) {
        return GTCEuAPI.materialManager.getMaterial(GTCEu.id(name));
    }

    /** A generated GT recipe by id. */
    private static GTRecipe gt(String id) {
        // Reads the map filled by the reload in load; a missing id fails the assertion with the id
        // as its message.
        FinishedRecipe finished = GTDynamicDataPack.getRecipes().get(new ResourceLocation(id));
        assertNotNull(finished, id);
        // The cast assumes the entry was built by GTRecipeBuilder; any other FinishedRecipe kind
        // would throw ClassCastException here.
        return ((GTRecipeBuilder.GTFinishedRecipe) finished).recipe();
    }

    /**
     * Chooses between the type's maximum input slot count and maximum output slot count for one
     * capability.
     */
    private static int io(GTRecipeType type, RecipeCapability<?> cap, boolean in) {
        return in ? type.getMaxInputs(cap) : type.getMaxOutputs(cap);
    }

    /**
     * Formats the slot limits as "itemIn/itemOut/fluidIn/fluidOut"; for example, "9/1/2/0" means 9
     * item inputs, 1 item output, 2 fluid inputs and no fluid output. EU limits are not included,
     * so tests check them separately.
     */
    private static String io(GTRecipeType type) {
        return io(type, ItemRecipeCapability.CAP, true) + "/" + io(type, ItemRecipeCapability.CAP, false) + "/"
                + io(type, FluidRecipeCapability.CAP, true) + "/" + io(type, FluidRecipeCapability.CAP, false);
    }

    /**
     * The message is a supplier, so the error list is turned into a string only when the assertion
     * fails.
     */
    private static void noMixinErrors() {
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    /**
     * Fails with the id as the message when the registry has no recipe type under it, so a test
     * cannot go on with null.
     */
    private static GTRecipeType type(String id) {
        GTRecipeType type = GTRegistries.RECIPE_TYPES.get(new ResourceLocation(id));
        assertNotNull(type, id);
        return type;
    }

    /**
     * Looks up the same map that gt reads, but returns the recipe's serialized JSON, filled by
     * passing a fresh object to m_7917_, so tests can check shaped patterns and keys.
     */
    private static JsonObject json(String id) {
        FinishedRecipe finished = GTDynamicDataPack.getRecipes().get(new ResourceLocation(id));
        assertNotNull(finished, id);
        JsonObject json = new JsonObject();
        finished.m_7917_(json);
        return json;
    }

    /**
     * Gives the registry key of the stack's item as "namespace:path", which items uses to build
     * its strings.
     */
    private static String id(ItemStack stack) {
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
    }

    /** "id x count" of item contents; tags as "#tag", circuits as "circuit n". */
    private static List<String> items(List<Content> contents) {
        List<String> out = new ArrayList<>();
        // A null content list is treated as empty, so a recipe without item contents gives an
        // empty list instead of a NullPointerException.
        for (Content content : contents == null ? List.<Content>of() : contents) {
            // Circuit contents are rendered as "circuit" plus their configuration number and
            // skipped before the cast below.
            if (content.content instanceof IntCircuitIngredient circuit) {
                out.add("circuit " + circuit.configuration);
                continue;
            }
            // Every other content is assumed to be a SizedIngredient; any other kind would throw
            // ClassCastException.
            SizedIngredient sized = (SizedIngredient) content.content;
            // A tag ingredient is detected by serializing the first inner value and checking for a
            // "tag" key. For example, an iron plate tag of amount 1 becomes
            // "#forge:plates/ironx1". When there is no inner value, the else branch is taken.
            if (!sized.getInner().getValues().isEmpty() && sized.getInner().getValues().get(0).serialize().has("tag")) {
                out.add("#" + sized.getInner().getValues().get(0).serialize().get("tag").getAsString() + "x" + sized.getAmount());
            } else {
                // Otherwise the first matching stack supplies the item id, so an ingredient that
                // matches several items is shown as the first of them, for example
                // "minecraft:diamondx3".
                out.add(id(sized.m_43908_()[0]) + "x" + sized.getAmount());
            }
        }
        return out;
    }

    /**
     * Renders fluid contents the same way as items, treating a null list as empty. Each content
     * must be a FluidIngredient, and the fluid of its first stack plus the ingredient amount give
     * entries such as "gtceu:tinx576".
     */
    private static List<String> fluids(List<Content> contents) {
        List<String> out = new ArrayList<>();
        for (Content content : contents == null ? List.<Content>of() : contents) {
            FluidIngredient fluid = (FluidIngredient) content.content;
            out.add(BuiltInRegistries.f_257020_.m_7981_(fluid.getStacks()[0].getFluid()) + "x" + fluid.getAmount());
        }
        return out;
    }

    /**
     * Gives the total of the input EUt, which the tests compare with the value passed to the
     * builder's EUt, for example 30 in and 30 out for the copied recipes.
     */
    private static long eut(GTRecipe recipe) {
        return recipe.getInputEUt().getTotalEU();
    }

    /** A crafting-table (or other) recipe of a type with a result, as a datapack would load it. */
    private record TestRecipe(ResourceLocation id, RecipeType<?> type, ItemStack result) implements Recipe<net.minecraft.world.Container> {
        /**
         * Never matches any container, so the record cannot be crafted; it only carries an id, a
         * type and a result into a RecipeManager.
         */
        public boolean m_5818_(net.minecraft.world.Container c, net.minecraft.world.level.Level l) { return false; }
        /**
         * The assembled result and the result item below both give back the stored stack, so code
         * that reads either one sees the same result.
         */
        public ItemStack m_5874_(net.minecraft.world.Container c, net.minecraft.core.RegistryAccess a) { return result; }
        public boolean m_8004_(int w, int h) { return true; }
        public ItemStack m_8043_(net.minecraft.core.RegistryAccess a) { return result; }
        public ResourceLocation m_6423_() { return id; }
        /**
         * There is no serializer; the tests only put these records into a RecipeManager and look
         * them up by id.
         */
        public net.minecraft.world.item.crafting.RecipeSerializer<?> m_7707_() { return null; }
        public RecipeType<?> m_6671_() { return type; }
    }

    /**
     * Builds an LV assembler recipe in memory with 2 items in, one LV motor out, 30 EU/t and 100
     * ticks; P4_8 expects a component assembly line copy with the same output, duration and EU.
     */
    private static GTRecipe motorAssembly() {
        return ((GTRecipeBuilder.GTFinishedRecipe) GTRecipeTypes.ASSEMBLER_RECIPES.recipeBuilder(GTCEu.id("lv_electric_motor"))
                .inputItems(new ItemStack(Items.f_42398_, 2)).outputItems(GTItems.ELECTRIC_MOTOR[1].asStack())
                .EUt(30).duration(100).build()).recipe();
    }

    /**
     * Builds an implosion recipe with 4 diamond dust plus a second input of 2, giving 3 diamonds
     * and 1 tiny dark ash dust. P4_9 expects the electric copy to keep only the diamond dust input
     * and the diamond output, and P4_16 stages it directly.
     */
    private static GTRecipe diamondImplosion() {
        return ((GTRecipeBuilder.GTFinishedRecipe) GTRecipeTypes.IMPLOSION_RECIPES.recipeBuilder(GTCEu.id("diamond"))
                .inputItems(com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper.get(com.gregtechceu.gtceu.api.data.tag.TagPrefix.dust, GTMaterials.Diamond, 4))
                .inputItems(new ItemStack(Items.f_41996_, 2))
                .outputItems(new ItemStack(Items.f_42415_, 3),
                        com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper.get(com.gregtechceu.gtceu.api.data.tag.TagPrefix.dustTiny, GTMaterials.DarkAsh, 1))
                .EUt(30).duration(20).build()).recipe();
    }

    private static GTRecipe recipe(RecipeManager manager, String id) {
        // A missing id throws an AssertionError carrying the id; the cast assumes the stored
        // recipe is a GTRecipe.
        return (GTRecipe) manager.m_44043_(new ResourceLocation(id)).orElseThrow(() -> new AssertionError(id));
    }

    /**
     * Item inputs in the string form from items, for example "gtceu:long_steel_rodx1".
     */
    private static List<String> inputs(GTRecipe recipe) {
        return items(recipe.inputs.get(ItemRecipeCapability.CAP));
    }

    /**
     * Item outputs in the same string form.
     */
    private static List<String> outputs(GTRecipe recipe) {
        return items(recipe.outputs.get(ItemRecipeCapability.CAP));
    }

    @Test
    void P4_1_recipeTypes() {
        // The rare earth centrifugal takes one item and gives up to 17 items, with one fluid each
        // way and exactly one EU input.
        assertEquals("1/17/1/1", io(type("superflatcore:rare_earth_centrifugal")));
        assertEquals(1, type("superflatcore:rare_earth_centrifugal").getMaxInputs(EURecipeCapability.CAP));
        // The heat exchanger is fluid only, with two fluids in and two out.
        assertEquals("0/0/2/2", io(type("superflatcore:heat_exchanger")));
        assertEquals("0/0/1/1", io(type("superflatcore:supercritical_steam_turbine")));
        // The turbine has one EU output slot, so it is checked as a generator and not as a
        // consumer.
        assertEquals(1, type("superflatcore:supercritical_steam_turbine").getMaxOutputs(EURecipeCapability.CAP));
        assertEquals("1/1/1/0", io(type("superflatcore:mana_infusions")));
        assertEquals("6/4/3/2", io(type("superflatcore:mana_oppression")));
        assertEquals("3/2/0/0", io(type("superflatcore:electric_implosion_compressor")));
    }

    @Test
    void P4_2_toolRecipeType() {
        // The tool welding assembler is in the "electric" group and takes up to 9 items and 2
        // fluids, with one item output.
        GTRecipeType type = type("superflatcore:tool_welding_assembler");
        assertEquals("electric", type.group);
        assertEquals("9/1/2/0", io(type));
    }

    @Test
    void P4_3_componentRecipeType() {
        // The component assembly line takes up to 9 items and one fluid, with a single item output
        // and one EU input.
        GTRecipeType type = type("superflatcore:component_assembly_line");
        assertEquals("9/1/1/0", io(type));
        assertEquals(1, type.getMaxInputs(EURecipeCapability.CAP));
    }

    @Test
    void P4_5_multipleRecipeMarker() {
        // MULTIPLERECIPE is inside a list within a list, so contains must look through nested
        // lists to return true; a list holding only the parallel hatch modifier gives false.
        RecipeModifier nested = new RecipeModifierList(GTRecipeModifiers.PARALLEL_HATCH, new RecipeModifierList(SFRecipeModifiers.MULTIPLERECIPE));
        assertTrue(SFRecipeModifiers.contains(nested));
        assertFalse(SFRecipeModifiers.contains(new RecipeModifierList(GTRecipeModifiers.PARALLEL_HATCH)));
        GTRecipe recipe = GTRecipeTypes.ASSEMBLER_RECIPES.recipeBuilder("test_marker").EUt(30).duration(100).buildRawRecipe();
        // Applied with no machine, the marker returns the very same recipe instance, so it changes
        // nothing by itself.
        assertSame(recipe, SFRecipeModifiers.MULTIPLERECIPE.applyModifier(null, recipe));
    }

    @Test
    void P4_7_proportionalInput() {
        Item a = item("gtceu:iron_dust");
        ServerLevel level = new ServerLevel();
        // Places an LV mixer block at the origin so that getMachine finds a machine whose input
        // inventories the test can fill.
        level.m_46597_(BlockPos.f_121853_, GTMachines.MIXER[GTValues.LV].getBlock().m_49966_());
        WorkableTieredMachine mixer = (WorkableTieredMachine) MetaMachine.getMachine(level, BlockPos.f_121853_);
        // The recipe asks for 2 iron dust and 1000 mB of ethanol, and gives one copper dust.
        GTRecipe recipe = GTRecipeTypes.MIXER_RECIPES.recipeBuilder("test_proportional").inputItems(new ItemStack(a, 2))
                .inputFluids(GTMaterials.Ethanol.getFluid(1000)).outputItems(new ItemStack(item("gtceu:copper_dust")))
                .EUt(30).duration(100).buildRawRecipe();
        // 4 dust and 2000 mB is exactly twice the recipe amounts, and the modified recipe keeps
        // its single item output.
        mixer.importItems.setStackInSlot(0, new ItemStack(a, 4));
        mixer.importFluids.storages[0].setFluid(GTMaterials.Ethanol.getFluid(2000));
        RecipeModifier proportional = GTRecipeModifiersBridge.PROPORTIONAL_INPUT;
        assertEquals(1, proportional.applyModifier(mixer, recipe).outputs.get(ItemRecipeCapability.CAP).size());
        // With ethanol cut to 1000 while the dust stays at 4, the amounts no longer stand in the
        // 2:1000 ratio, and the modified recipe has no outputs at all.
        mixer.importFluids.storages[0].setFluid(GTMaterials.Ethanol.getFluid(1000));
        assertTrue(proportional.applyModifier(mixer, recipe).outputs.isEmpty());
    }

    @Test
    void P4_8_componentAssemblyCopies() {
        RecipeManager manager = new RecipeManager();
        // Adding the assembler recipe to a fresh manager is enough to produce the copy, which is
        // then found under its own id.
        manager.m_44024_(List.of(motorAssembly()));
        GTRecipe copy = recipe(manager, "superflatcore:component_assembly_line/from_assembler/gtceu/assembler/lv_electric_motor");
        assertEquals(type("superflatcore:component_assembly_line"), copy.recipeType);
        assertEquals(List.of("gtceu:lv_electric_motorx1"), items(copy.outputs.get(ItemRecipeCapability.CAP)));
        assertEquals(100, copy.duration);
        assertEquals(30, eut(copy));
        // The copy is also registered in the component assembly line type's lookup, not only in
        // the manager.
        assertTrue(copy.recipeType.getLookup().getRecipes().contains(copy));
        // Checks one fixed point of the voltage scaling: an input of 32 gives 29.
        assertEquals(29, com.ralrinix.superflatcore.recipe.ComponentAssemblyRecipeRules.scaleMachineVoltage(32));
    }

    @Test
    void P4_9_electricImplosionCopies() {
        RecipeManager manager = new RecipeManager();
        // Only the original implosion recipe is added; the copy is found under an electric
        // implosion compressor id.
        manager.m_44024_(List.of(diamondImplosion()));
        GTRecipe copy = recipe(manager, "superflatcore:electric_implosion_compressor/from_implosion/gtceu/implosion_compressor/diamond");
        // The copy drops the second input and the tiny dark ash output, keeping 4 diamond dust to
        // 3 diamonds, with EU and duration unchanged.
        assertEquals(List.of("gtceu:diamond_dustx4"), items(copy.inputs.get(ItemRecipeCapability.CAP)));
        assertEquals(List.of("minecraft:diamondx3"), items(copy.outputs.get(ItemRecipeCapability.CAP)));
        assertEquals(30, eut(copy));
        assertEquals(20, copy.duration);
    }

    @Test
    void P4_10_toolRecipesToWeldingAssembler() {
        // The original GT pickaxe recipe is gone from the generated set, and a welding assembler
        // recipe takes its place.
        assertFalse(GTDynamicDataPack.getRecipes().containsKey(GTCEu.id("tool_pickaxe_iron")));
        GTRecipe iron = gt("superflatcore:tool_welding_assembler/gtceu/tool_pickaxe_iron");
        // Inputs are a plate, 2 ingots, 2 treated wood rods and circuit 7, running for 100 ticks
        // at 6 EU/t.
        assertEquals(List.of("#forge:plates/ironx1", "#forge:ingots/ironx2", "gtceu:treated_wood_rodx2", "circuit 7"),
                items(iron.inputs.get(ItemRecipeCapability.CAP)));
        assertEquals(List.of("gtceu:iron_pickaxex1"), items(iron.outputs.get(ItemRecipeCapability.CAP)));
        assertEquals(100, iron.duration);
        assertEquals(6, eut(iron));
        // No plain steel variant exists; instead there is one variant per solder fluid, 576 mB of
        // tin or 288 mB of soldering alloy.
        assertFalse(GTDynamicDataPack.getRecipes().containsKey(new ResourceLocation("superflatcore", "tool_welding_assembler/gtceu/tool_pickaxe_steel")));
        assertEquals(List.of("gtceu:tinx576"), fluids(gt("superflatcore:tool_welding_assembler/gtceu/tool_pickaxe_steel_tin").inputs.get(FluidRecipeCapability.CAP)));
        assertEquals(List.of("gtceu:soldering_alloyx288"), fluids(gt("superflatcore:tool_welding_assembler/gtceu/tool_pickaxe_steel_soldering_alloy").inputs.get(FluidRecipeCapability.CAP)));
        // The LV drill uses 288 mB of polyethylene at 26 EU/t, and its data carries the tool
        // charge ingredient key.
        GTRecipe drill = gt("superflatcore:tool_welding_assembler/gtceu/lv_drill_iron");
        assertEquals(List.of("gtceu:polyethylenex288"), fluids(drill.inputs.get(FluidRecipeCapability.CAP)));
        assertEquals(26, eut(drill));
        assertTrue(drill.data.m_128441_("superflatcore:tool_charge_ingredient"));
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    @Test
    void P4_11_weldingAssemblerCrafting() {
        // The LV tool welding assembler's shaped recipe is checked through its serialized JSON:
        // each key letter maps to an item, or to a tag for F and G.
        JsonObject lv = json("superflatcore:lv_tool_welding_assembler");
        assertEquals("[\"ABC\",\"DED\",\"FGF\"]", lv.get("pattern").toString());
        JsonObject key = lv.getAsJsonObject("key");
        assertEquals("gtceu:lv_conveyor_module", key.getAsJsonObject("A").get("item").getAsString());
        assertEquals("gtceu:lv_robot_arm", key.getAsJsonObject("B").get("item").getAsString());
        assertEquals("gtceu:lv_electric_pump", key.getAsJsonObject("C").get("item").getAsString());
        assertEquals("gtceu:lv_emitter", key.getAsJsonObject("D").get("item").getAsString());
        assertEquals("gtceu:lv_machine_hull", key.getAsJsonObject("E").get("item").getAsString());
        assertEquals("forge:single_cables/tin", key.getAsJsonObject("F").get("tag").getAsString());
        assertEquals("forge:double_plates/steel", key.getAsJsonObject("G").get("tag").getAsString());
        assertEquals("superflatcore:lv_tool_welding_assembler", lv.getAsJsonObject("result").get("item").getAsString());
    }

    @Test
    void P4_12_slotLimits() {
        // Slot limits for three stock GT types, in the same format as P4_1.
        assertEquals("1/1/1/1", io(GTRecipeTypes.COMPRESSOR_RECIPES));
        assertEquals("2/1/1/0", io(GTRecipeTypes.LASER_ENGRAVER_RECIPES));
        assertEquals("3/2/0/0", io(GTRecipeTypes.PACKER_RECIPES));
        noMixinErrors();
    }

    @Test
    void P4_13_crushedOreTripled() {
        // Macerating raw iron gives 6 crushed ore, while the forge hammer gives only 1 iron dust.
        assertEquals(List.of("gtceu:crushed_iron_orex6"), items(gt("gtceu:macerator/macerate_raw_iron").outputs.get(ItemRecipeCapability.CAP)));
        assertEquals(List.of("gtceu:iron_dustx1"), items(gt("gtceu:forge_hammer/hammer_raw_iron").outputs.get(ItemRecipeCapability.CAP)));
        noMixinErrors();
    }

    @Test
    void P4_14_ceramicPrefixName() {
        // The mod's prefix has a superflatcore key, while the built-in dust prefix keeps its plain
        // key.
        assertEquals("tagprefix.superflatcore.raw_ceramic_block", TagPrefix.get("raw_ceramic_block").getUnlocalizedName());
        assertEquals("tagprefix.dust", TagPrefix.dust.getUnlocalizedName());
        noMixinErrors();
    }

    @Test
    void P4_15_packRecipeCleanup() {
        // Gets the washing recipe type by its mekanism id so that a recipe of that type can be
        // registered.
        RecipeType<?> washing = RecipeType.m_44119_("mekanism:washing");
        RecipeManager manager = new RecipeManager();
        // One mekanism washing recipe and two crafting recipes whose results are energy hatches
        // are loaded together to see which survive.
        manager.m_44024_(List.of(new TestRecipe(new ResourceLocation("mekanism", "washing/water"), washing, ItemStack.f_41583_),
                new TestRecipe(new ResourceLocation("test", "hatch_a"), RecipeType.f_44107_, new ItemStack(item("gtceu:lv_energy_input_hatch"))),
                new TestRecipe(new ResourceLocation("test", "hatch_b"), RecipeType.f_44107_, new ItemStack(item("superflatcore:iv_energy_input_hatch_64a")))));
        // The washing recipe and the one giving the LV energy input hatch are removed, while the
        // one giving the mod's IV 64A hatch is kept.
        assertTrue(manager.m_44043_(new ResourceLocation("mekanism", "washing/water")).isEmpty());
        assertTrue(manager.m_44043_(new ResourceLocation("test", "hatch_a")).isEmpty());
        assertTrue(manager.m_44043_(new ResourceLocation("test", "hatch_b")).isPresent());
        // the copies it adds: P4_8, P4_9, P5_29
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    @Test
    void P4_16_finalizeAfterKubeJS() {
        // Stages the diamond recipe directly into the implosion lookup, bypassing any
        // RecipeManager, and checks that the lookup then holds exactly one recipe.
        GTRecipeType implosion = GTRecipeTypes.IMPLOSION_RECIPES;
        implosion.beginStagingRecipes();
        implosion.getAdditionHandler().addStaging(diamondImplosion());
        implosion.getAdditionHandler().completeStaging();
        assertEquals(1, implosion.getLookup().getRecipes().size());
        // Posting the KubeJS recipe event with an empty manager and an empty map leaves the
        // implosion lookup empty.
        new RecipesEventJS().post(new RecipeManager(), Map.of());
        assertEquals(0, implosion.getLookup().getRecipes().size());
        // The mixin must be recorded as applied to RecipesEventJS, which ties the emptied lookup
        // to that event.
        assertTrue(MixinAgent.APPLIED.get("dev.latvian.mods.kubejs.recipe.RecipesEventJS")
                .contains("com.ralrinix.superflatcore.mixin.KubeJSRecipesEventMixin"));
    }

    @Test
    void P4_17_gtnnHeavyPlatesRemoved() {
        // Tiers 1 to 4 are checked, and none of the TNT heavy plate implosion recipes may remain.
        for (int tier = 1; tier <= 4; tier++) {
            assertFalse(GTDynamicDataPack.getRecipes().containsKey(GTCEu.id("implosion_compressor/implode_heavy_plate_t" + tier + "_tnt")));
        }
    }

    @Test
    void P4_18_tagPrefixes() {
        // The steel wind rotor is of the mod's item class, m_41459_ gives 1 for it, and it carries
        // the forge:wind_rotors/steel tag.
        Item rotor = item("gtceu:steel_wind_rotor");
        assertTrue(rotor instanceof com.ralrinix.superflatcore.item.WindRotorItem);
        assertEquals(1, rotor.m_41459_());
        assertTrue(new ItemStack(rotor).m_204117_(net.minecraft.tags.TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256913_,
                new ResourceLocation("forge", "wind_rotors/steel"))));
        // Milled nickel must be registered as an item under the GTCEu namespace.
        assertNotNull(BuiltInRegistries.f_257033_.m_7745_(GTCEu.id("milled_nickel")));
    }

    @Test
    void P4_19_steelColour() {
        assertEquals(0xB2B2B2, GTMaterials.Steel.getMaterialRGB());
    }

    @Test
    void P4_20_mineralProcessingMaterials() {
        // Nickel is checked for the generate_milled flag through a newly built flag of that name.
        assertTrue(GTMaterials.Nickel.hasFlag(new MaterialFlag.Builder("generate_milled").build()));
        assertEquals("C2H5ONa", material("sodium_ethylate").getChemicalFormula());
        assertTrue(material("carbon_disulfide").hasProperty(PropertyKey.FLUID));
        // A front material for enriched naquadah exists with the given colour, and enriched
        // naquadah has an ore property.
        assertEquals(0x58D00F, material("enriched_naquadah_front").getMaterialRGB());
        assertTrue(GTMaterials.NaquadahEnriched.hasProperty(PropertyKey.ORE));
    }

    @Test
    void P4_21_ceramicMaterial() {
        Material ceramic = material("naquadah_oxide_ceramic");
        assertTrue(ceramic.hasProperty(PropertyKey.INGOT));
        assertEquals(0x26382B, ceramic.getMaterialRGB());
        assertEquals("NqO", ceramic.getChemicalFormula());
        assertTrue(ceramic.hasFlag(MaterialFlags.GENERATE_PLATE));
        // Called only for its assertion that the raw ceramic block item is registered.
        item("gtceu:raw_naquadah_oxide_ceramic_block");
    }

    @Test
    void P4_22_materialProperties() {
        // Netherite's blast temperature is 2000, and naquadria generates frames.
        assertEquals(2000, GTMaterials.Netherite.getProperty(PropertyKey.BLAST).getBlastTemperature());
        assertTrue(GTMaterials.Naquadria.hasFlag(MaterialFlags.GENERATE_FRAME));
    }

    @Test
    void P4_23_windRotorRecipes() {
        // Steel wind rotor: one long rod plus 4 double plates, 16 EU/t, 10 ticks.
        GTRecipe recipe = gt("gtceu:forming_press/wind_rotor_steel");
        assertEquals(List.of("gtceu:long_steel_rodx1", "gtceu:double_steel_platex4"), inputs(recipe));
        assertEquals(List.of("gtceu:steel_wind_rotorx1"), outputs(recipe));
        assertEquals(16, eut(recipe));
        assertEquals(10, recipe.duration);
    }

    @Test
    void P4_24_energyHatchRecipes() {
        // The EV energy hatch is assembled from five item kinds plus 2000 mB of sodium potassium,
        // for 200 ticks at 1920 EU/t. The LuV and ZPM hatches come from the assembly line at 400
        // and 600 ticks.
        GTRecipe ev = gt("superflatcore:assembler/energy_hatch_ev");
        assertEquals(List.of("gtceu:ev_machine_hullx1", "#forge:single_cables/aluminiumx4", "gtceu:pic_chipx2",
                "gtceu:ev_voltage_coilx1", "gtceu:titanium_nitride_ceramic_platex2"), inputs(ev));
        assertEquals(List.of("gtceu:sodium_potassiumx2000"), fluids(ev.inputs.get(FluidRecipeCapability.CAP)));
        assertEquals(List.of("gtceu:ev_energy_input_hatchx1"), outputs(ev));
        assertEquals(200, ev.duration);
        assertEquals(1920, eut(ev));
        assertEquals(400, gt("superflatcore:assembly_line/energy_hatch_luv").duration);
        assertEquals(600, gt("superflatcore:assembly_line/energy_hatch_zpm").duration);
    }

    @Test
    void P4_25_ampAndSubstationHatchRecipes() {
        // The 4A LV hatch is built from the plain LV hatch, 4 quadruple tin cables, 2 steel plates
        // and 4 glass plates, in 100 ticks.
        GTRecipe lv = gt("superflatcore:assembler/energy_hatch_4a_lv");
        assertEquals(List.of("gtceu:lv_energy_input_hatchx1", "#forge:quadruple_cables/tinx4", "#forge:plates/steelx2",
                "gtceu:glass_platex4"), inputs(lv));
        assertEquals(100, lv.duration);
        GTRecipe substation = gt("superflatcore:assembler/substation_energy_hatch_hv");
        // The order of inputs matters here: index 0 is the HV 16A hatch, and index 2 is the 4 hex
        // gold cables.
        assertEquals("superflatcore:hv_energy_input_hatch_16ax1", inputs(substation).get(0));
        assertEquals("#forge:hex_cables/goldx4", inputs(substation).get(2));
        assertEquals(400, substation.duration);
        // The first condition must be a cleanroom condition of the standard cleanroom type.
        assertTrue(substation.conditions.get(0) instanceof CleanroomCondition cleanroom && cleanroom.getCleanroom() == CleanroomType.CLEANROOM);
    }

    @Test
    void P4_26_wirelessHatchRecipes() {
        // The wireless LV 4A cover takes 4 plain covers plus inductors, cables, coils and plates,
        // and 144 mB of soldering alloy.
        GTRecipe cover = gt("superflatcore:assembler/wireless_energy_receive_cover_lv_4a");
        assertEquals(List.of("gtmthings:lv_wireless_energy_receive_coverx4", "gtceu:inductorx4", "#forge:quadruple_cables/tinx4",
                "gtceu:lv_voltage_coilx2", "#forge:double_plates/battery_alloyx2"), inputs(cover));
        assertEquals(List.of("gtceu:soldering_alloyx144"), fluids(cover.inputs.get(FluidRecipeCapability.CAP)));
        assertEquals(200, cover.duration);
        // The HV 64A wireless input hatch combines the substation 64A hatch, 16 HV 4A covers and
        // an energy detector cover.
        assertEquals(List.of("superflatcore:hv_substation_input_hatch_64ax1", "gtmthings:hv_wireless_energy_receive_cover_4ax16",
                "gtceu:advanced_energy_detector_coverx1"), inputs(gt("superflatcore:assembler/wireless_energy_input_hatch_hv_64a")));
    }

    @Test
    void P4_27_electrolyzerAndParallelHatchCrafting() {
        // The electrolyzer pattern puts the mekanism electrolytic core at E and double gold wires
        // at I.
        JsonObject electrolyzer = json("superflatcore:electrolyzer_lv");
        assertEquals("[\"GEG\",\"IMI\",\"CWC\"]", electrolyzer.get("pattern").toString());
        assertEquals("mekanism:electrolytic_core", electrolyzer.getAsJsonObject("key").getAsJsonObject("E").get("item").getAsString());
        assertEquals("forge:double_wires/gold", electrolyzer.getAsJsonObject("key").getAsJsonObject("I").get("tag").getAsString());
        assertEquals("[\"SZE\",\"ZHZ\",\"CZC\"]", json("superflatcore:ev_parallel_hatch").get("pattern").toString());
    }

    @Test
    void P4_28_gtRecipesRemoved() {
        RecipeManager manager = new RecipeManager();
        // Three assembler recipes go in; two match removal rules, and "kept" matches none.
        manager.m_44024_(List.of(new TestRecipe(GTCEu.id("assembler/energy_hatch_lv"), GTRecipeTypes.ASSEMBLER_RECIPES, ItemStack.f_41583_),
                new TestRecipe(new ResourceLocation("gtmthings", "assembler/wireless_energy_input_hatch_lv_4a"), GTRecipeTypes.ASSEMBLER_RECIPES, ItemStack.f_41583_),
                new TestRecipe(GTCEu.id("assembler/kept"), GTRecipeTypes.ASSEMBLER_RECIPES, ItemStack.f_41583_)));
        // Reloading with a manager that already holds recipes applies the removals to that
        // manager.
        GTDynamicDataPack.reloadRecipes(manager);
        assertTrue(manager.m_44043_(GTCEu.id("assembler/energy_hatch_lv")).isEmpty());
        assertTrue(manager.m_44043_(new ResourceLocation("gtmthings", "assembler/wireless_energy_input_hatch_lv_4a")).isEmpty());
        assertTrue(manager.m_44043_(GTCEu.id("assembler/kept")).isPresent());
        // The removed list also holds ids that were never put in this manager, such as the LuV
        // dynamo hatch and the shaped LV electrolyzer.
        assertTrue(GTDynamicDataPack.getRemovedRecipes().containsAll(List.of(GTCEu.id("assembly_line/dynamo_hatch_luv"),
                GTCEu.id("assembler/substation_energy_hatch_hv"), GTCEu.id("shaped/lv_electrolyzer"))));
    }

    @Test
    void P4_29_isaMillFlotationDehydrator() {
        // The Isa mill turns 16 raw nickel into 48 milled nickel, using 50 mB of distilled water
        // and a grinding ball whose chance is 200.
        GTRecipe mill = gt("superflatcore:isa_mill/isa_mill/milled_nickel_raw_soapstone");
        assertEquals(List.of("kubejs:soapstone_grinding_ballx1", "gtceu:raw_nickelx16"), inputs(mill));
        assertEquals(200, mill.inputs.get(ItemRecipeCapability.CAP).get(0).chance);
        assertEquals(List.of("gtceu:distilled_waterx50"), fluids(mill.inputs.get(FluidRecipeCapability.CAP)));
        assertEquals(List.of("gtceu:milled_nickelx48"), outputs(mill));
        assertEquals(1920, eut(mill));
        assertEquals(2400, mill.duration);
        // Checked only for existence, since gt fails when the flotation recipe is missing.
        gt("superflatcore:flotation_cell_regulator/flotation_cell_regulator/nickel_front");
        // Dehydrating 4000 mB of nickel front gives 200 mB of red mud and six dust entries;
        // repeated stacks stay as separate entries rather than being merged.
        GTRecipe dehydrator = gt("superflatcore:dehydrator/dehydrator/nickel_front");
        assertEquals(List.of("gtceu:nickel_frontx4000"), fluids(dehydrator.inputs.get(FluidRecipeCapability.CAP)));
        assertEquals(List.of("gtceu:nickel_dustx64", "gtceu:nickel_dustx64", "gtceu:cobalt_dustx64", "gtceu:cobalt_dustx64",
                "gtceu:iron_dustx32", "gtceu:rhodium_dustx32"), outputs(dehydrator));
        assertEquals(List.of("gtceu:red_mudx200"), fluids(dehydrator.outputs.get(FluidRecipeCapability.CAP)));
    }

    @Test
    void P4_30_xanthateTurpentineChain() {
        // One sodium dust and 1000 mB of ethanol give 9 sodium ethylate dust and 1000 mB of
        // hydrogen, for 100 ticks at 120 EU/t.
        GTRecipe mixer = gt("superflatcore:mixer/mixer/sodium_ethylate");
        assertEquals(List.of("gtceu:sodium_dustx1"), inputs(mixer));
        assertEquals(List.of("gtceu:ethanolx1000"), fluids(mixer.inputs.get(FluidRecipeCapability.CAP)));
        assertEquals(List.of("gtceu:sodium_ethylate_dustx9"), outputs(mixer));
        assertEquals(List.of("gtceu:hydrogenx1000"), fluids(mixer.outputs.get(FluidRecipeCapability.CAP)));
        assertEquals(120, eut(mixer));
        assertEquals(100, mixer.duration);
        // Only the turpentine distillation recipe's existence is checked.
        gt("superflatcore:distillation_tower/distillation/turpentine");
    }

    @Test
    void P4_31_blackHoleExtraction() {
        GTRecipe extraction = gt("superflatcore:extractor/extractor/cardboard_box_black_hole");
        // The first item input is a SizedIngredient that tests cardboard box NBT, not just the
        // item.
        SizedIngredient box = (SizedIngredient) extraction.inputs.get(ItemRecipeCapability.CAP).get(0).content;
        ItemStack holding = new ItemStack(item("mekanism:cardboard_box"));
        // Builds mekData.data.blockState.Name step by step, so the box reads as holding the mod's
        // black hole block.
        holding.m_41698_("mekData").m_128365_("data", new net.minecraft.nbt.CompoundTag());
        holding.m_41698_("mekData").m_128469_("data").m_128365_("blockState", new net.minecraft.nbt.CompoundTag());
        holding.m_41698_("mekData").m_128469_("data").m_128469_("blockState").m_128359_("Name", "superflatcore:black_hole");
        // Only the box holding a black hole matches; an empty box does not.
        assertTrue(box.test(holding));
        assertFalse(box.test(new ItemStack(item("mekanism:cardboard_box"))));
        assertEquals(List.of("superflatcore:black_holex1"), outputs(extraction));
        // The extraction runs for 650000 ticks at 12 EU/t inside a cleanroom.
        assertEquals(12, eut(extraction));
        assertEquals(650_000, extraction.duration);
        assertTrue(extraction.conditions.get(0) instanceof CleanroomCondition cleanroom && cleanroom.getCleanroom() == CleanroomType.CLEANROOM);
    }

    @Test
    void P4_32_largeAssemblerAeAssembler() {
        // Collects the registry names of the large assembler's recipe types, so the next check can
        // count duplicates.
        List<ResourceLocation> types = Arrays.stream(GCYMMachines.LARGE_ASSEMBLER.getRecipeTypes()).map(type -> type.registryName).toList();
        // The AE assembler type must appear exactly once, not be added twice, and the plain
        // assembler type stays.
        assertEquals(1, types.stream().filter(GTCEu.id("ae_assembler")::equals).count());
        assertTrue(types.contains(GTRecipeTypes.ASSEMBLER_RECIPES.registryName));
    }

    @Test
    void P4_33_kubeJSRecipeModifiers() {
        // Loads the scripts so that the bindings map is filled before it is read.
        ScriptManager scripts = new ScriptManager();
        scripts.load();
        // Scripts see the bridge class under GTRecipeModifiers, and its MULTIPLERECIPE is the same
        // instance as the mod's own.
        assertSame(GTRecipeModifiersBridge.class, scripts.getBindings().get("GTRecipeModifiers"));
        assertSame(SFRecipeModifiers.MULTIPLERECIPE, GTRecipeModifiersBridge.MULTIPLERECIPE);
        assertSame(GTMaterials.class, scripts.getBindings().get("GTMaterials"));
        noMixinErrors();
    }

    @Test
    void P4_34_gtnnComponentTiers() {
        // GTNN gives the LV motor tier 1 and the IV sensor tier 5.
        assertEquals(1, ComponentAssemblyLineRecipeHandler.INSTANCE.getComponentTier(item("gtceu:lv_electric_motor")));
        assertEquals(5, ComponentAssemblyLineRecipeHandler.INSTANCE.getComponentTier(item("gtceu:iv_sensor")));
        noMixinErrors();
    }

    @Test
    void P4_35_gtnnNaquadahReactor() {
        ServerLevel level = new ServerLevel();
        // Places an EV naquadah reactor at the origin so its recipe modifier has a real machine to
        // work with.
        MachineDefinition ev = GTNNAddon.NAQUADAH_REACTOR[GTValues.EV];
        level.m_46597_(BlockPos.f_121853_, ev.getBlock().m_49966_());
        MetaMachine reactor = MetaMachine.getMachine(level, BlockPos.f_121853_);
        // The fuel recipe is built with an EUt of -512, and after modification it is read back
        // through getOutputEUt.
        GTRecipe fuel = GTNNAddon.NAQUADAH_REACTOR_RECIPES.recipeBuilder("test_naquadah").EUt(-512).duration(10).buildRawRecipe();
        GTRecipe modified = ev.getRecipeModifier().applyModifier(reactor, fuel);
        // The modifier runs 4 in parallel, so the output is 4 × 512 = 2048.
        assertEquals(4, modified.parallels);
        assertEquals(2048, modified.getOutputEUt().getTotalEU());
        GTRecipe tooStrong = GTNNAddon.NAQUADAH_REACTOR_RECIPES.recipeBuilder("test_naquadah_strong").EUt(-4096).duration(10).buildRawRecipe();
        // A fuel recipe at -4096 is rejected: the modifier returns null instead of a recipe.
        assertNull(ev.getRecipeModifier().applyModifier(reactor, tooStrong));
        noMixinErrors();
    }

    @Test
    void P4_36_bedrockMinerBan() {
        // The vein has raw coal at weight 5 and raw iron at weight 1, yet the recipe outputs only
        // iron, and the vein keeps one ore.
        GTNNBedrockOreMinerLogic logic = new GTNNBedrockOreMinerLogic(List.of(
                new Pair<>(5, new ItemStack(item("gtceu:raw_coal"))), new Pair<>(1, new ItemStack(item("gtceu:raw_iron")))));
        GTRecipe recipe = logic.getOreMinerRecipe();
        assertEquals(List.of("gtceu:raw_ironx1"), items(recipe.outputs.get(ItemRecipeCapability.CAP)));
        assertEquals(1, logic.getVeinOres().size());
        // A vein holding only raw bauxite yields no recipe at all.
        assertNull(new GTNNBedrockOreMinerLogic(List.of(new Pair<>(1, new ItemStack(item("gtceu:raw_bauxite"))))).getOreMinerRecipe());
        noMixinErrors();
    }

    @Test
    void P4_37_stoneBedrockMinerFilter() {
        // Setting raw bauxite as the filter fails, while raw iron is accepted and stored.
        StoneBedrockOreMinerMachine miner = new StoneBedrockOreMinerMachine();
        assertFalse(miner.setFilter(new ItemStack(item("gtceu:raw_bauxite"))));
        assertTrue(miner.setFilter(new ItemStack(item("gtceu:raw_iron"))));
        assertEquals(item("gtceu:raw_iron"), miner.getFilter());
        // Loading a bauxite filter clears the stored iron filter to null instead of keeping it.
        miner.loadFilter(new ItemStack(item("gtceu:raw_bauxite")));
        assertNull(miner.getFilter());
        noMixinErrors();
    }
}
