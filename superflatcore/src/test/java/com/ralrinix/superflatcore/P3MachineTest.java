/*
 * Builds the mod's GTCEu machines and multiblocks in a ServerLevel, feeds them items, fluids and
 * energy, ticks the server and checks registry entries, pattern predicates, recipe modifiers,
 * tooltips and runtime results. Shared helpers turn a pattern's symbol grid into world positions
 * for a controller at ORIGIN facing north. build, cells and predicate therefore only agree while
 * the controller sits at ORIGIN, which build always uses. JUnit gives each test its own instance
 * and level, and a few tests assign a new level partway through to build a second structure in the
 * same space. Recipes a machine must find are added by hand to GTCEu's shared recipe lookups
 * before ticking.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.ICleanroomReceiver;
import com.gregtechceu.gtceu.api.capability.compat.EUToFEProvider;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.machine.SimpleTieredMachine;
import com.gregtechceu.gtceu.api.machine.WorkableTieredMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.machine.multiblock.CoilWorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.pattern.BlockPattern;
import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.ingredient.FluidIngredient;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifierList;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;
import com.gregtechceu.gtceu.common.data.GCYMBlocks;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.GTItems;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.gregtechceu.gtceu.common.data.machines.GCYMMachines;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.gregtechceu.gtceu.common.item.IntCircuitBehaviour;
import com.gregtechceu.gtceu.common.machine.multiblock.electric.FusionReactorMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.generator.LargeTurbineMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.DualHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.EnergyHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.FluidHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.ItemBusPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.LaserHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.MufflerPartMachine;
import com.gregtechceu.gtceu.common.machine.storage.QuantumTankMachine;
import com.gregtechceu.gtceu.common.recipe.condition.CleanroomCondition;
import com.mojang.authlib.GameProfile;
import com.ralrinix.superflatcore.block.WindGeneratorCollisionBlock;
import com.ralrinix.superflatcore.event.MachineSoulDispleasureManager;
import com.ralrinix.superflatcore.integration.radioactive.RadioactiveFluidPolicy;
import com.ralrinix.superflatcore.item.StructureDetectBehavior;
import com.ralrinix.superflatcore.item.WindRotorItem;
import com.ralrinix.superflatcore.machine.ConfigurableAutoMaintenanceHatchPartMachine;
import com.ralrinix.superflatcore.machine.HeatExchangerMachine;
import com.ralrinix.superflatcore.machine.LargeCokeOvenMachine;
import com.ralrinix.superflatcore.machine.MultipleRecipesLogic;
import com.ralrinix.superflatcore.machine.RadioactiveFluidHatchPartMachine;
import com.ralrinix.superflatcore.machine.SteelComponentAssemblyLineMachine;
import com.ralrinix.superflatcore.machine.ToolWeldingAssemblerMachine;
import com.ralrinix.superflatcore.machine.WindGeneratorMachine;
import com.ralrinix.superflatcore.machine.WirelessEnergyHatchPartMachine;
import com.ralrinix.superflatcore.recipe.SFComponentRecipeTypes;
import com.ralrinix.superflatcore.recipe.SFRecipeModifiers;
import com.ralrinix.superflatcore.recipe.SFRecipeTypes;
import com.ralrinix.superflatcore.recipe.SFToolRecipeTypes;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFComponentMachines;
import com.ralrinix.superflatcore.registry.SFGiantFusionReactorMachines;
import com.ralrinix.superflatcore.registry.SFItems;
import com.ralrinix.superflatcore.registry.SFMachines;
import com.ralrinix.superflatcore.registry.SFPreciseAssemblyMachines;
import com.ralrinix.superflatcore.registry.SFRareEarthMachines;
import com.ralrinix.superflatcore.registry.SFToolMachines;
import com.ralrinix.superflatcore.registry.SFVoidMachines;
import com.ralrinix.superflatcore.util.AbilityPredicateMetadata;
import com.hepdd.gtmthings.api.misc.WirelessEnergyManager;
import com.lowdragmc.lowdraglib.utils.BlockInfo;

import dev.arbor.gtnn.data.GTNNRecipeTypes;
import loader.MixinAgent;
import mekanism.generators.common.content.blocktype.BlockShapes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P3.8–P3.44, P2.13, P4.4 and P4.6: GTCEu machines of the mod, built and run in a stand-in level. */
class P3MachineTest {
    /**
     * Every pattern helper below maps symbols for a controller at this position facing north, and
     * build() places its controller here, so a multiblock whose controller sits elsewhere would
     * not line up with cells().
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    /**
     * Registered once in load() and shared by every test; tool's id test:pickaxe is also the name
     * written into the upgrade recipe's data in P3_24.
     */
    private static Item coal, coke, tool, upgradedTool;

    /**
     * Not final: some tests assign a new ServerLevel to rebuild at ORIGIN from empty space. place,
     * build and tick read this field, so they follow the swap, while player keeps the level it was
     * constructed with.
     */
    private ServerLevel level = new ServerLevel();
    /**
     * Player is abstract in Minecraft, hence the empty anonymous body; its random UUID is the key
     * for the wireless energy network entry used in P3_8.
     */
    private final Player player = new Player(level, ORIGIN, 0, new GameProfile(UUID.randomUUID(), "tester")) {
    };

    /**
     * Runs once before any test: the mod is loaded first, then the four test items are registered,
     * so def() and the recipes below can find them.
     */
    @BeforeAll
    static void load() {
        TestMod.load();
        coal = item("coal");
        coke = item("coke");
        tool = item("pickaxe");
        upgradedTool = item("upgraded_pickaxe");
    }

    // ---- set-up: items, machines, structures, recipes

    private static Item item(String name) {
        // Registers a new plain Item under the test namespace and returns it; only load() calls
        // this, once per name.
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("test", name),
                new Item(new Item.Properties()));
    }

    private static MachineDefinition def(String path) {
        // Looks the id up under the superflatcore namespace; P3_8 expects null back for ids that
        // were never registered.
        return GTRegistries.MACHINES.get(new ResourceLocation("superflatcore", path));
    }

    @SuppressWarnings("unchecked")
    private <T> T place(BlockPos pos, MachineDefinition definition) {
        // Hands pos and the definition's default block state to level.m_46597_, then reads back
        // the machine the level holds there. The unchecked cast means a wrong T only fails with
        // ClassCastException at the caller's assignment. Placing over an existing part swaps it,
        // which P3_12 uses to change the energy hatch tier.
        level.m_46597_(pos, definition.getBlock().m_49966_());
        return (T) MetaMachine.getMachine(level, pos);
    }

    /** Server ticks (the server's tick count, then the level). */
    private void tick(int ticks) {
        // With ticks at zero or below nothing runs; each pass moves every machine in level forward
        // together.
        for (int i = 0; i < ticks; i++) level.m_7654_().m_5705_(() -> true);
    }

    private static BlockPattern pattern(MachineDefinition definition) {
        // Only multiblock definitions work here, since the cast throws otherwise; the factory
        // builds a fresh BlockPattern on each call, and cells and predicate each ask for their
        // own.
        return ((MultiblockMachineDefinition) definition).getPatternFactory().get();
    }

    /** The positions of a pattern symbol, in check order, for a controller at ORIGIN facing north. */
    private static List<BlockPos> cells(MachineDefinition definition, char symbol) {
        BlockPattern pattern = pattern(definition);
        // Order follows the loops: aisle a outermost, then string s, then character c. get(0),
        // get(1) and so on therefore name the same cells on every run, which the tests rely on
        // when they put hatches at fixed indices.
        List<BlockPos> cells = new ArrayList<>();
        for (int a = 0; a < pattern.symbols.length; a++) {
            for (int s = 0; s < pattern.symbols[a].length; s++) {
                for (int c = 0; c < pattern.symbols[a][s].length; c++) {
                    // toWorld turns grid indices into a world position relative to the controller
                    // at ORIGIN facing north, the same mapping build() uses.
                    if (pattern.symbols[a][s][c] == symbol) cells.add(pattern.toWorld(ORIGIN, Direction.NORTH, a, s, c));
                }
            }
        }
        return cells;
    }

    private static TraceabilityPredicate predicate(MachineDefinition definition, char symbol) {
        BlockPattern pattern = pattern(definition);
        // The predicate is read at the symbol's first cell in check order; a symbol absent from
        // the pattern makes get(0) throw IndexOutOfBoundsException before the search starts.
        BlockPos first = cells(definition, symbol).get(0);
        // No bound on a: the loop ends because first came from this same pattern, so some (a, s,
        // c) maps back to it; blockMatches holds one predicate per grid cell.
        for (int a = 0; ; a++) {
            for (int s = 0; s < pattern.symbols[a].length; s++) {
                for (int c = 0; c < pattern.symbols[a][s].length; c++) {
                    if (pattern.toWorld(ORIGIN, Direction.NORTH, a, s, c).equals(first)) return pattern.blockMatches[a][s][c];
                }
            }
        }
    }

    private static boolean candidate(SimplePredicate simple, Block block) {
        // Calls the candidates supplier anew and compares only the block of each BlockInfo's
        // state, so state properties play no part.
        return Arrays.stream(simple.candidates.get()).anyMatch(info -> info.getBlockState().m_60734_() == block);
    }

    /** min and max count of the predicate part that accepts the block. */
    private static int[] limits(TraceabilityPredicate predicate, Block block) {
        // Only the limited parts carry counts; the first whose candidates include block wins, and
        // its min and max go back as stored, so the assertions compare the raw fields, -1
        // included.
        for (SimplePredicate simple : predicate.limited) {
            if (candidate(simple, block)) return new int[] {simple.minGlobalCount, simple.maxGlobalCount};
        }
        // null means no limited part names block; accepts() reads that as no match from the
        // limited branch.
        return null;
    }

    private static boolean accepts(TraceabilityPredicate predicate, Block block) {
        // True if any common part lists block, otherwise falls back to the limited parts through
        // limits(); either branch alone is enough.
        return predicate.common.stream().anyMatch(simple -> candidate(simple, block)) || limits(predicate, block) != null;
    }

    /** Builds a multiblock, controller at ORIGIN facing north: pairs of symbol and block (null: none). */
    private <T> T build(MachineDefinition definition, Object... symbolBlocks) {
        T controller = place(ORIGIN, definition);
        // Arguments alternate symbol and block, so the array length must be even; each step casts
        // a Character and a Block, and a wrong type throws ClassCastException.
        for (int i = 0; i < symbolBlocks.length; i += 2) {
            Block block = (Block) symbolBlocks[i + 1];
            for (BlockPos cell : cells(definition, (Character) symbolBlocks[i])) {
                // A null block leaves those cells untouched; callers then put hatches on some of
                // the returned cells with place(), overwriting the casing written here.
                if (block != null) level.m_46597_(cell, block.m_49966_());
            }
        }
        return controller;
    }

    private static GTRecipe recipe(GTRecipeType type, String id, long eut, int duration) {
        // buildRawRecipe makes a recipe without adding it to the type's lookup; results of this
        // helper are only handed straight to modifiers and conditions, never found by a running
        // machine.
        return type.recipeBuilder(id).EUt(eut).duration(duration).buildRawRecipe();
    }

    private static String key(Component component) {
        // Both helpers cast to MutableComponent, so a component of another kind fails with
        // ClassCastException; the tests compare the key and its arguments rather than rendered
        // text.
        return ((MutableComponent) component).key();
    }

    private static Object arg(Component component, int index) {
        return ((MutableComponent) component).args()[index];
    }

    private static boolean inTab(MachineDefinition definition) {
        // Reads the display items of the creative tab registered under GTCEu.id("item") and
        // matches them by the definition's item.
        return BuiltInRegistries.registry(Registries.f_279569_).m_7745_(GTCEu.id("item")).getDisplayItems().stream()
                .anyMatch(stack -> stack.m_41720_() == definition.getItem());
    }

    private static Fluid radioactive() {
        // Binds RADIOACTIVE_FLUIDS to the Uranium238 fluid in the fluid registry, so anything that
        // checks that tag sees this fluid in it; each caller repeats the binding for itself.
        Fluid fluid = GTMaterials.Uranium238.getFluid();
        ((MappedRegistry<Fluid>) BuiltInRegistries.f_257020_).bindTag(RadioactiveFluidPolicy.RADIOACTIVE_FLUIDS, fluid);
        return fluid;
    }

    /** What a pipe does: offers the stack to each slot in turn. */
    private static ItemStack insert(IItemHandler handler, ItemStack stack) {
        // Stops as soon as the stack is empty; insertItem returns the remainder, which is offered
        // to the next slot, and whatever no slot took is returned, empty when all went in.
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) stack = handler.insertItem(slot, stack, false);
        return stack;
    }

    private static String tierName(int tier) {
        // Lowercases the tier's VN name with Locale.ROOT so the result does not depend on the JVM
        // locale; tierName(GTValues.HV) gives the hv prefix used in the registry paths below.
        return GTValues.VN[tier].toLowerCase(Locale.ROOT);
    }

    // ---- P3.8–P3.14: registries

    @Test
    void P3_8_sfMachines() {
        // Tiers pair with the name prefixes on the next line by index: plain and cleaning 5,
        // sterile 7, creative 14.
        int[] maintenanceTiers = {5, 5, 7, 14};
        String[] maintenance = {"", "cleaning_", "sterile_cleaning_", "creative_sterile_cleaning_"};
        for (int i = 0; i < 4; i++) {
            assertEquals(maintenanceTiers[i], def(maintenance[i] + "configurable_auto_maintenance_hatch").getTier());
        }
        // Tooltips for an empty stack: five lines, the fourth being the cleaning hatch's own
        // translation key.
        List<Component> cleaning = def("cleaning_configurable_auto_maintenance_hatch").getTooltips(ItemStack.f_41583_);
        assertEquals("superflatcore.machine.cleaning_configurable_auto_maintenance_hatch.tooltip", key(cleaning.get(3)));
        assertEquals(5, cleaning.size());
        // Both 64 A hatch families exist from HV through UHV; the null checks after the loop show
        // that an MV output and a UEV input are absent.
        for (int tier = GTValues.HV; tier <= GTValues.UHV; tier++) {
            assertNotNull(def(tierName(tier) + "_energy_input_hatch_64a"));
            assertNotNull(def(tierName(tier) + "_64a_wireless_energy_output_hatch"));
        }
        assertNull(def("mv_energy_output_hatch_64a"));
        assertNull(def("uev_energy_input_hatch_64a"));
        // Each laser hatch family starts at IV: the IV id is registered and the EV one is not.
        for (String laser : List.of("262144a_laser_target", "1048576a_laser_source", "4194304a_wireless_laser_target")) {
            assertNotNull(def("iv_" + laser + "_hatch"));
            assertNull(def("ev_" + laser + "_hatch"));
        }
        // Spot checks that each named definition exists; the name doubles as the failure message
        // so a miss says which one.
        for (String name : List.of("lv_energy_input_hatch_4a", "hv_energy_output_hatch_4a", "mv_energy_input_hatch_16a",
                "hv_substation_input_hatch_64a", "ev_parallel_hatch", "transdimensional_parallel_hatch",
                "radioactive_fluid_input_hatch", "mana_fluid_output_hatch", "large_coke_oven", "heat_exchanger",
                "mana_oppressor", "supercritical_steam_turbine", "wind_generator", "large_void_miner",
                "twist_space_technology")) {
            assertNotNull(def(name), name);
        }
        // The 16 A input hatch has no LV entry, unlike the 4 A one listed above.
        assertNull(def("lv_energy_input_hatch_16a"));
        // The machine's first recipe type must be the very instance registered under the GTCEu
        // namespace, not an equal copy.
        assertSame(GTRegistries.RECIPE_TYPES.get(GTCEu.id("twist_space_technology")),
                SFMachines.TWIST_SPACE_TECHNOLOGY.getRecipeTypes()[0]);
        assertTrue(inTab(SFMachines.LARGE_COKE_OVEN) && inTab(SFMachines.WIRELESS_LASER_INPUT_HATCH_262144[GTValues.IV]));
        // the wireless hatch (WirelessEnergyHatchPartMachine) fills from its owner's network, 64 A a tick
        WirelessEnergyHatchPartMachine input = place(ORIGIN, SFMachines.WIRELESS_ENERGY_INPUT_HATCH_64A[GTValues.HV]);
        // Placement by player ties the hatch to that player's UUID in WirelessEnergyManager, the
        // entry it then draws from.
        input.onMachinePlaced(player, ItemStack.f_41583_);
        WirelessEnergyManager.addEUToGlobalEnergyMap(player.m_20148_(), 100_000, input);
        tick(1);
        // One tick at HV: 512 V × 64 A = 32 768 EU moves into the hatch, and the player's 100 000
        // EU drop by the same amount.
        assertEquals(512 * 64, input.energyContainer.getEnergyStored());
        assertEquals(100_000 - 512 * 64, WirelessEnergyManager.getUserEU(player.m_20148_()));
    }

    @Test
    void P3_9_toolMachines() {
        // One assembler per tier from LV to UHV, each also reachable by its registry id; the UEV
        // slot of the array stays null.
        for (int tier = GTValues.LV; tier <= GTValues.UHV; tier++) {
            assertSame(SFToolMachines.TOOL_WELDING_ASSEMBLER[tier], def(tierName(tier) + "_tool_welding_assembler"));
        }
        assertNull(SFToolMachines.TOOL_WELDING_ASSEMBLER[GTValues.UEV]);
        assertSame(SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES,
                SFToolMachines.TOOL_WELDING_ASSEMBLER[GTValues.LV].getRecipeTypes()[0]);
        assertTrue(inTab(SFToolMachines.TOOL_WELDING_ASSEMBLER[GTValues.MV]));
    }

    @Test
    void P3_10_componentMachines() {
        MultiblockMachineDefinition line = SFComponentMachines.COMPONENT_ASSEMBLY_LINE;
        assertSame(SFComponentRecipeTypes.COMPONENT_ASSEMBLY_LINE_RECIPES, line.getRecipeTypes()[0]);
        // Three modifiers in the list; only their count is checked here, not which ones.
        assertEquals(3, ((RecipeModifierList) line.getRecipeModifier()).getModifiers().length);
        // place returns whatever machine the level created, so this checks that the definition
        // builds a SteelComponentAssemblyLineMachine.
        assertInstanceOf(SteelComponentAssemblyLineMachine.class, place(ORIGIN, line));
        // Exactly one muffler hatch may sit on the M cells.
        assertArrayEquals(new int[] {1, 1}, limits(predicate(line, 'M'), GTMachines.MUFFLER_HATCH[GTValues.LV].getBlock()));
        assertTrue(inTab(line));
    }

    @Test
    void P3_11_preciseAssemblyMachines() {
        MultiblockMachineDefinition assembler = SFPreciseAssemblyMachines.AUTOMATIC_PRECISION_ASSEMBLER;
        assertSame(GTNNRecipeTypes.INSTANCE.getPRECISION_ASSEMBLY_RECIPES(), assembler.getRecipeTypes()[0]);
        assertSame(GTRecipeModifiers.PARALLEL_HATCH, ((RecipeModifierList) assembler.getRecipeModifier()).getModifiers()[0]);
        TraceabilityPredicate casing = predicate(assembler, 'C');
        // The casing block comes from the gtnn namespace and is fetched by id from the block
        // registry.
        Block iridium = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("gtnn", "iridium_casing"));
        // Raw min and max per block on the C cells: iridium casing [42, -1], maintenance and
        // muffler [1, 1] each, the IV parallel hatch [-1, 1].
        assertArrayEquals(new int[] {42, -1}, limits(casing, iridium));
        assertArrayEquals(new int[] {1, 1}, limits(casing, GTMachines.MAINTENANCE_HATCH.getBlock()));
        assertArrayEquals(new int[] {1, 1}, limits(casing, GTMachines.MUFFLER_HATCH[GTValues.LV].getBlock()));
        assertArrayEquals(new int[] {-1, 1}, limits(casing, GTMachines.PARALLEL_HATCH[GTValues.IV].getBlock()));
    }

    @Test
    void P3_12_giantFusionReactor() {
        MultiblockMachineDefinition definition = SFGiantFusionReactorMachines.GIANT_FUSION_REACTOR_CONTROL_COMPUTER;
        Block casing = GTBlocks.FUSION_CASING_MK3.get();
        FusionReactorMachine reactor = build(definition, 'B', GTBlocks.FUSION_GLASS.get(), 'C', casing, 'P', casing,
                'I', casing, 'E', casing, 'F', ChemicalHelper.getBlock(TagPrefix.frameGt, GTMaterials.Naquadria),
                'H', SFBlocks.ADVANCED_COMPRESSED_FUSION_COIL.get());
        BlockPos energy = cells(definition, 'E').get(0);
        place(energy, GTMachines.ENERGY_INPUT_HATCH[GTValues.UHV]);
        // One tick is enough for the reactor to form.
        tick(1);
        assertTrue(reactor.isFormed());
        // The reactor's own tier stays UV even though its energy hatch is UHV.
        assertEquals(GTValues.UV, reactor.getTier());
        // the reactor itself would stop at UV; this one reports the overclock voltage of its UHV hatch
        assertEquals(GTValues.V[GTValues.UHV], reactor.getMaxVoltage());
        assertEquals(reactor.getOverclockVoltage(), reactor.getMaxVoltage());
        // Swapping the first E cell for a ZPM hatch must break the structure; the test waits 20
        // ticks before reading isFormed again.
        place(energy, GTMachines.ENERGY_INPUT_HATCH[GTValues.ZPM]);
        tick(20);
        assertFalse(reactor.isFormed());
    }

    @Test
    void P3_13_rareEarthMachines() {
        MultiblockMachineDefinition centrifuge = SFRareEarthMachines.RARE_EARTH_CENTRIFUGAL;
        // The modifier list starts with the parallel hatch modifier, then non-perfect subtick
        // overclocking.
        RecipeModifier[] modifiers = ((RecipeModifierList) centrifuge.getRecipeModifier()).getModifiers();
        assertSame(GTRecipeModifiers.PARALLEL_HATCH, modifiers[0]);
        assertSame(GTRecipeModifiers.OC_NON_PERFECT_SUBTICK, modifiers[1]);
        // At least 80 sturdy HSS-E casings on the b cells.
        assertArrayEquals(new int[] {80, -1}, limits(predicate(centrifuge, 'b'), GTBlocks.CASING_HSSE_STURDY.get()));
        assertEquals(3, cells(centrifuge, 'd').size());
        // All three d cells accept Blocks.f_50723_, the block centrifuge() later puts there.
        assertTrue(accepts(predicate(centrifuge, 'd'), Blocks.f_50723_));
    }

    @Test
    void P3_14_voidMiner() {
        // SFMachines exposes the very definition held by SFVoidMachines, and the miner's recipe
        // type is DUMMY_RECIPES.
        assertSame(SFVoidMachines.LARGE_VOID_MINER, SFMachines.LARGE_VOID_MINER);
        assertSame(GTRecipeTypes.DUMMY_RECIPES, SFMachines.LARGE_VOID_MINER.getRecipeTypes()[0]);
    }

    // ---- P3.15–P3.26: the machines

    @Test
    void P3_15_largeCokeOven() {
        MachineDefinition definition = SFMachines.LARGE_COKE_OVEN;
        Block bricks = GTBlocks.CASING_COKE_BRICKS.get();
        // Only A, B and D are filled; the first three B wall cells then become the input bus, the
        // output bus and the fluid export hatch, and the first E cell takes the muffler.
        LargeCokeOvenMachine oven = build(definition, 'A', bricks, 'B', bricks, 'D', GTBlocks.CASING_BRONZE_PIPE.get());
        List<BlockPos> walls = cells(definition, 'B');
        ItemBusPartMachine input = place(walls.get(0), GTMachines.ITEM_IMPORT_BUS[GTValues.LV]);
        ItemBusPartMachine output = place(walls.get(1), GTMachines.ITEM_EXPORT_BUS[GTValues.LV]);
        FluidHatchPartMachine creosote = place(walls.get(2), GTMachines.FLUID_EXPORT_HATCH[GTValues.LV]);
        place(cells(definition, 'E').get(0), GTMachines.MUFFLER_HATCH[GTValues.LV]);
        // Added to the shared coke oven lookup so the oven can find it: one coal gives one coke
        // and 500 mB steam over 900 ticks.
        GTRecipeTypes.COKE_OVEN_RECIPES.getLookup().addRecipe(GTRecipeTypes.COKE_OVEN_RECIPES.recipeBuilder("test_coke")
                .inputItems(coal, 1).outputItems(new ItemStack(coke)).outputFluids(GTMaterials.Steam.getFluid(500))
                .duration(900).buildRawRecipe());
        input.getInventory().setStackInSlot(0, new ItemStack(coal, 4));
        // Two ticks form the oven and start work; all four coal leave slot 0 at once.
        tick(2);
        assertTrue(oven.isFormed());
        assertTrue(input.getInventory().getStackInSlot(0).m_41619_());
        // 900 ticks finish the work: 4 coke in the output bus, and 4 × 500 = 2000 mB steam in the
        // export hatch held as creosote.
        tick(900);
        assertEquals(4, output.getInventory().getStackInSlot(0).m_41613_());
        assertEquals(2000, creosote.tank.getFluidInTank(0).getAmount());
    }

    @Test
    void P3_16_supercriticalSteamTurbine() {
        MultiblockMachineDefinition definition = (MultiblockMachineDefinition) SFMachines.SUPERCRITICAL_STEAM_TURBINE;
        // A bare controller is enough for getTier; no structure is built in this test.
        LargeTurbineMachine turbine = place(ORIGIN, definition);
        assertEquals(5, turbine.getTier());
        Component base = definition.getTooltips(ItemStack.f_41583_).get(0);
        assertEquals("gtceu.universal.tooltip.base_production_eut", key(base));
        // The first tooltip line carries the base output, 16384, as a long argument.
        assertEquals(16384L, arg(base, 0));
        TraceabilityPredicate rotorOrDynamo = predicate(definition, 'R');
        // R has exactly two limited parts, each allowing 1 to 1, and one of them takes the IV
        // dynamo hatch.
        assertEquals(2, rotorOrDynamo.limited.size());
        rotorOrDynamo.limited.forEach(simple -> assertArrayEquals(new int[] {1, 1},
                new int[] {simple.minGlobalCount, simple.maxGlobalCount}));
        assertArrayEquals(new int[] {1, 1}, limits(rotorOrDynamo, GTMachines.ENERGY_OUTPUT_HATCH[GTValues.IV].getBlock()));
    }

    /** A twist space technology (PTFE, RTM alloy coils): maintenance, LV buses with a coal in, two charged IV lasers. */
    private CoilWorkableElectricMultiblockMachine twist() {
        MachineDefinition definition = SFMachines.TWIST_SPACE_TECHNOLOGY;
        Block ptfe = GTBlocks.CASING_PTFE_INERT.get();
        // A, C and E take PTFE casing, D the PTFE pipe casing and F the RTM alloy coils, which
        // report 4500 K (checked in P4_6).
        CoilWorkableElectricMultiblockMachine twist = build(definition, 'A', ptfe, 'C', ptfe, 'E', ptfe,
                'D', GTBlocks.CASING_POLYTETRAFLUOROETHYLENE_PIPE.get(), 'F', GTBlocks.COIL_RTMALLOY.get());
        List<BlockPos> shell = cells(definition, 'A');
        // The first three shell cells become maintenance, the LV input bus and the LV output bus.
        place(shell.get(0), SFMachines.CONFIGURABLE_AUTO_MAINTENANCE_HATCH);
        ItemBusPartMachine input = place(shell.get(1), GTMachines.ITEM_IMPORT_BUS[GTValues.LV]);
        place(shell.get(2), GTMachines.ITEM_EXPORT_BUS[GTValues.LV]);
        // The pattern has exactly two E cells (asserted in P3_17); both get IV laser targets, each
        // charged with 1 000 000 EU.
        for (BlockPos laser : cells(definition, 'E').subList(0, 2)) {
            ((LaserHatchPartMachine) place(laser, SFMachines.LASER_INPUT_HATCH_262144[GTValues.IV])).buffer.setEnergyStored(1_000_000);
        }
        // 64 coal in the first bus slot bound how many parallels an input-limited recipe can take.
        input.getInventory().setStackInSlot(0, new ItemStack(coal, 64));
        return twist;
    }

    @Test
    void P3_17_twistSpaceTechnology() {
        GTRecipeType type = SFMachines.TWIST_SPACE_TECHNOLOGY.getRecipeTypes()[0];
        // Built but not added to the lookup: it is only passed to beforeWorking. The 3600 K recipe
        // below is added, so the machine runs that one.
        GTRecipe hot = type.recipeBuilder("test_twist_5000").inputItems(coal, 1).outputItems(new ItemStack(coke))
                .EUt(120).duration(100).addData("ebf_temp", 5000).buildRawRecipe();
        type.getLookup().addRecipe(type.recipeBuilder("test_twist_3600").inputItems(coal, 1).outputItems(new ItemStack(coke))
                .EUt(120).duration(100).addData("ebf_temp", 3600).buildRawRecipe());
        CoilWorkableElectricMultiblockMachine twist = twist();
        // After two ticks the machine has formed and started the 3600 K recipe.
        tick(2);
        assertTrue(twist.isFormed());
        assertFalse(twist.beforeWorking(hot)); // hotter than its 4500 K coils (P4_6)
        // 4500 K coils against 3600 K give 36 parallels (see P4_6), and 36 of the 64 coal leave
        // the bus, leaving 28.
        assertEquals(36, twist.getRecipeLogic().getLastRecipe().parallels);
        ItemBusPartMachine input = (ItemBusPartMachine) MetaMachine.getMachine(level, cells(SFMachines.TWIST_SPACE_TECHNOLOGY, 'A').get(1));
        assertEquals(64 - 36, input.getInventory().getStackInSlot(0).m_41613_());
        // its power comes only through the two laser targets: an energy hatch in the shell breaks it
        assertEquals(2, cells(SFMachines.TWIST_SPACE_TECHNOLOGY, 'E').size());
        // The fourth shell cell was PTFE casing; an IV energy input hatch there makes the
        // structure fail within 20 ticks.
        place(cells(SFMachines.TWIST_SPACE_TECHNOLOGY, 'A').get(3), GTMachines.ENERGY_INPUT_HATCH[GTValues.IV]);
        tick(20);
        assertFalse(twist.isFormed());
    }

    @Test
    void P4_6_coilTemperatureParallel() {
        CoilWorkableElectricMultiblockMachine twist = twist();
        tick(2);
        // RTM alloy coils report 4500 K.
        assertEquals(4500, twist.getCoilType().getCoilTemperature());
        GTRecipeType type = SFMachines.TWIST_SPACE_TECHNOLOGY.getRecipeTypes()[0];
        RecipeModifier coil = SFRecipeModifiers.COIL_TEMPERATURE_PARALLEL;
        // A recipe at 3600 K, 900 K below the coils, gets 36 parallels; one at 4450 K, 50 K below,
        // gets only 1.
        assertEquals(36, coil.applyModifier(twist, type.recipeBuilder("test_coil_3600").addData("ebf_temp", 3600).EUt(120).duration(100).buildRawRecipe()).parallels);
        assertEquals(1, coil.applyModifier(twist, type.recipeBuilder("test_coil_4450").addData("ebf_temp", 4450).EUt(120).duration(100).buildRawRecipe()).parallels);
        GTRecipe plain = type.recipeBuilder("test_coil_none").EUt(120).duration(100).buildRawRecipe();
        // A recipe without ebf_temp passes through as the same instance, unchanged.
        assertSame(plain, coil.applyModifier(twist, plain));
        // no more parallels than the inputs allow, each with its EU/t
        ItemBusPartMachine input = (ItemBusPartMachine) MetaMachine.getMachine(level, cells(SFMachines.TWIST_SPACE_TECHNOLOGY, 'A').get(1));
        input.getInventory().setStackInSlot(0, new ItemStack(coal, 10));
        GTRecipe twoCoal = coil.applyModifier(twist, type.recipeBuilder("test_coil_coal").inputItems(coal, 2).addData("ebf_temp", 3600).EUt(120).duration(100).buildRawRecipe());
        // 10 coal at 2 per run allow 5 of the 36 possible parallels, and 5 × 120 EU/t = 600.
        assertEquals(5, twoCoal.parallels);
        assertEquals(600, twoCoal.getInputEUt().getTotalEU());
    }

    /** A formed heat exchanger with a hatch of hot fluid, one of distilled water, an output hatch, maintenance. */
    private HeatExchangerMachine heatExchanger(int distilledWater) {
        MachineDefinition definition = SFMachines.HEAT_EXCHANGER;
        // A takes robust tungstensteel casing, C its pipe casing, B laminated glass and D HSS-G
        // frames.
        HeatExchangerMachine exchanger = build(definition, 'A', GTBlocks.CASING_TUNGSTENSTEEL_ROBUST.get(),
                'C', GTBlocks.CASING_TUNGSTENSTEEL_PIPE.get(), 'B', GTBlocks.CASING_LAMINATED_GLASS.get(),
                'D', ChemicalHelper.getBlock(TagPrefix.frameGt, GTMaterials.HSSG));
        List<BlockPos> shell = cells(definition, 'A');
        // Shell cells 0 to 3 become, in order, the hot fluid input, the distilled water input, the
        // output hatch and maintenance; P3_18 finds the water hatch again at index 1.
        FluidHatchPartMachine hot = place(shell.get(0), GTMachines.FLUID_IMPORT_HATCH[GTValues.EV]);
        FluidHatchPartMachine water = place(shell.get(1), GTMachines.FLUID_IMPORT_HATCH[GTValues.EV]);
        place(shell.get(2), GTMachines.FLUID_EXPORT_HATCH[GTValues.EV]);
        place(shell.get(3), SFMachines.CONFIGURABLE_AUTO_MAINTENANCE_HATCH);
        // 5000 mB steam, five times the 1000 mB one run of the P3_18 recipe takes.
        hot.tank.fillInternal(GTMaterials.Steam.getFluid(5000), FluidAction.EXECUTE);
        water.tank.fillInternal(GTMaterials.DistilledWater.getFluid(distilledWater), FluidAction.EXECUTE);
        // One tick forms the structure before the caller inspects it.
        tick(1);
        return exchanger;
    }

    @Test
    void P3_18_heatExchanger() {
        // Not added to any lookup: the machine's modifier is applied to it directly. One run takes
        // 1000 mB steam and 100 mB ethanol.
        GTRecipe recipe = SFRecipeTypes.HEAT_EXCHANGER_RECIPES.recipeBuilder("test_exchange")
                .inputFluids(GTMaterials.Steam.getFluid(1000), GTMaterials.Ethanol.getFluid(100))
                .outputFluids(GTMaterials.Water.getFluid(1000)).duration(50).buildRawRecipe();
        HeatExchangerMachine exchanger = heatExchanger(600);
        assertTrue(exchanger.isFormed());
        // With 5000 mB steam and 600 mB distilled water, the modifier returns a recipe with id
        // heat_exchanger_cooling whose fluid inputs sum to 5000 mB, lasting 200 ticks.
        GTRecipe cooling = HeatExchangerMachine.recipeModifier(exchanger, recipe).apply(recipe);
        assertEquals(new ResourceLocation("superflatcore", "heat_exchanger_cooling"), cooling.id);
        assertEquals(5000, fluidIn(cooling));
        assertEquals(200, cooling.duration);
        // beforeWorking accepts it and draws the distilled water from 600 down to 100 mB, 100 mB
        // for each of the five runs.
        assertTrue(exchanger.beforeWorking(cooling));
        FluidHatchPartMachine water = (FluidHatchPartMachine) MetaMachine.getMachine(level, cells(SFMachines.HEAT_EXCHANGER, 'A').get(1));
        assertEquals(100, water.tank.getFluidInTank(0).getAmount());
        // A new level so the second exchanger is built on empty ground at ORIGIN.
        level = new ServerLevel();
        HeatExchangerMachine short400 = heatExchanger(400);
        // 400 mB of distilled water pays for four of the five runs; then none is left for a run
        GTRecipe four = HeatExchangerMachine.recipeModifier(short400, recipe).apply(recipe);
        assertEquals(4000, fluidIn(four));
        assertTrue(short400.beforeWorking(four));
        // After beforeWorking spends the 400 mB, no distilled water is left and the modifier
        // returns null instead of a recipe.
        assertNull(HeatExchangerMachine.recipeModifier(short400, recipe).apply(recipe));
    }

    private static int fluidIn(GTRecipe recipe) {
        // Sums the amounts of every fluid input ingredient, whatever the fluid; each content is
        // cast to FluidIngredient.
        return recipe.getInputContents(FluidRecipeCapability.CAP).stream()
                .mapToInt(content -> ((FluidIngredient) content.content).getAmount()).sum();
    }

    private ItemStack steelRotor() {
        // Fetches the item registered under the GTCEu-namespaced id steel_wind_rotor; P3_20 casts
        // it to WindRotorItem.
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(GTCEu.id("steel_wind_rotor")));
    }

    @Test
    void P3_19_windGenerator() {
        WindGeneratorMachine low = place(ORIGIN, SFMachines.WIND_GENERATOR);
        // The second generator sits 8 blocks east at y 130, so the two do not overlap and it gets
        // the × 1.3 height factor worked out below.
        WindGeneratorMachine high = place(new BlockPos(8, 130, 0), SFMachines.WIND_GENERATOR);
        low.rotorSlot.setStackInSlot(0, steelRotor());
        high.rotorSlot.setStackInSlot(0, steelRotor());
        // 25 ticks of generation; each energy assertion allows 1 EU of rounding.
        tick(25);
        // 64 EU/t × (0.35 + 0.65 × 64/128) × 130 % rotor power = 56.16 EU/t at y 64; × 1.3 = 83.2 EU/t from y 128
        assertEquals(25 * 56.16, low.getEnergyContainer().getEnergyStored(), 1);
        assertEquals(25 * 83.2, high.getEnergyContainer().getEnergyStored(), 1);
        assertTrue(low.isGenerating());
        // Buffer 4096 EU, output 32 V at 2 A, and only through the north face.
        assertEquals(4096, low.getEnergyContainer().getEnergyCapacity());
        assertEquals(32, low.getEnergyContainer().getOutputVoltage());
        assertEquals(2, low.getEnergyContainer().getOutputAmperage());
        assertTrue(low.getEnergyContainer().outputsEnergy(Direction.NORTH));
        assertFalse(low.getEnergyContainer().outputsEnergy(Direction.SOUTH));
        // A block at y 200 in the second generator's column stops it within one tick.
        level.m_46597_(new BlockPos(8, 200, 0), Blocks.f_50069_.m_49966_());
        tick(1);
        assertFalse(high.isGenerating());
    }

    @Test
    void P2_13_windGeneratorProxies() {
        place(ORIGIN, SFMachines.WIND_GENERATOR);
        // Placing the generator fills the four positions above with collision blocks whose PART
        // value is their height above the base, 1 to 4.
        for (int part = 1; part <= 4; part++) {
            assertSame(SFBlocks.WIND_GENERATOR_COLLISION.get(), level.m_8055_(ORIGIN.m_6630_(part)).m_60734_());
            assertEquals(part, level.m_8055_(ORIGIN.m_6630_(part)).m_61143_(WindGeneratorCollisionBlock.PART));
        }
        // Removing the collision block at height 2 takes the base with it, so ORIGIN is left
        // empty.
        level.m_7471_(ORIGIN.m_6630_(2), false);
        assertTrue(level.m_8055_(ORIGIN).m_60795_());
    }

    @Test
    void P3_20_windRotorItem() {
        ItemStack rotor = steelRotor();
        WindRotorItem item = (WindRotorItem) rotor.m_41720_();
        // Steel rotor: 130 % power and 71 200 durability.
        assertEquals(130, item.getRotorPower(rotor));
        assertEquals(71_200, item.getPartMaxDurability(rotor));
        // 71 199 damage leaves one point, so the rotor survives; one more reaches the maximum and
        // the stack count drops to 0.
        item.applyRotorDamage(rotor, 71_199);
        assertEquals(1, rotor.m_41613_());
        item.applyRotorDamage(rotor, 1);
        assertEquals(0, rotor.m_41613_());
    }

    @Test
    void P3_21_configurableAutoMaintenance() {
        ConfigurableAutoMaintenanceHatchPartMachine hatch = place(ORIGIN, SFMachines.CONFIGURABLE_AUTO_MAINTENANCE_HATCH);
        GTRecipe recipe = recipe(GTRecipeTypes.DUMMY_RECIPES, "test_200t", 0, 200);
        hatch.setDurationMultiplier(0.5f);
        // 200 ticks × 0.5 = 100.
        assertEquals(100, hatch.modifyRecipe(recipe).duration);
        // Out-of-range values are clamped: 0.1 becomes 0.5 and 9 becomes 1.5 for this hatch.
        hatch.setDurationMultiplier(0.1f);
        assertEquals(0.5f, hatch.getDurationMultiplier());
        hatch.setDurationMultiplier(9f);
        assertEquals(1.5f, hatch.getDurationMultiplier());
        // Placed one block up so the first hatch stays where it is.
        ConfigurableAutoMaintenanceHatchPartMachine creative = place(ORIGIN.m_6630_(1),
                SFMachines.CREATIVE_STERILE_CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH);
        // The creative hatch has a wider range, 0.001 to 100, so 0 and 500 clamp to those ends.
        creative.setDurationMultiplier(0f);
        assertEquals(0.001f, creative.getDurationMultiplier());
        creative.setDurationMultiplier(500f);
        assertEquals(100f, creative.getDurationMultiplier());
    }

    @Test
    void P3_22_radioactiveFluidHatch() {
        RadioactiveFluidHatchPartMachine hatch = place(ORIGIN, SFMachines.RADIOACTIVE_FLUID_INPUT_HATCH);
        // The tag is bound after the hatch was placed, and the hatch still follows it when
        // filling.
        Fluid uranium = radioactive();
        // 256 000 mB capacity; water is refused outright, and a 300 000 mB offer of uranium fills
        // only to capacity.
        assertEquals(256_000, hatch.tank.getTankCapacity(0));
        assertFalse(hatch.tank.isFluidValid(0, GTMaterials.Water.getFluid(1000)));
        assertEquals(0, hatch.tank.fill(GTMaterials.Water.getFluid(1000), FluidAction.EXECUTE));
        assertEquals(256_000, hatch.tank.fill(new FluidStack(uranium, 300_000), FluidAction.EXECUTE));
    }

    @Test
    void P3_23_hatchBreakRadiates() {
        RadioactiveFluidHatchPartMachine hatch = place(ORIGIN, SFMachines.RADIOACTIVE_FLUID_OUTPUT_HATCH);
        // fillInternal puts 1000 mB of the tagged fluid straight into the output hatch.
        hatch.tank.fillInternal(new FluidStack(radioactive(), 1000), FluidAction.EXECUTE);
        mekanism.api.Coord4D at = new mekanism.api.Coord4D(ORIGIN, level);
        // Radiation is read before and after breaking at the same Coord4D, so only the rise
        // counts: 10, within 1e-9.
        double before = mekanism.api.radiation.IRadiationManager.INSTANCE.getRadiationLevel(at);
        level.m_46961_(ORIGIN, false);
        assertEquals(10, mekanism.api.radiation.IRadiationManager.INSTANCE.getRadiationLevel(at) - before, 1e-9);
        // Any errors MixinAgent recorded while applying mixins fail the check, with the list as
        // the message.
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    @Test
    void P3_24_toolWeldingAssembler() {
        ToolWeldingAssemblerMachine assembler = place(ORIGIN, SFToolMachines.TOOL_WELDING_ASSEMBLER[GTValues.LV]);
        ItemStack pickaxe = new ItemStack(tool);
        // Damage 7 on the input tag must carry over to the upgraded output.
        pickaxe.m_41784_().m_128405_("Damage", 7);
        assembler.importItems.setStackInSlot(0, pickaxe);
        GTRecipe upgrade = SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES.recipeBuilder("test_upgrade")
                .inputItems(tool, 1).outputItems(new ItemStack(upgradedTool)).EUt(30).duration(100)
                .addData("superflatcore:tool_upgrade_ingredient", "{\"item\":\"test:pickaxe\"}").buildRawRecipe();
        // With the damaged pickaxe in slot 0, beforeWorking succeeds, and the recipe's first
        // output then holds an upgraded pickaxe carrying Damage 7.
        assertTrue(assembler.beforeWorking(upgrade));
        ItemStack output = ((Ingredient) upgrade.getOutputContents(ItemRecipeCapability.CAP).get(0).content).m_43908_()[0];
        assertSame(upgradedTool, output.m_41720_());
        assertEquals(7, output.m_41783_().m_128451_("Damage"));
        // With the slot emptied there is no tool to upgrade, so beforeWorking refuses.
        assembler.importItems.setStackInSlot(0, ItemStack.f_41583_);
        assertFalse(assembler.beforeWorking(upgrade));
    }

    /** A formed component assembly line: HV energy, input bus, output bus, fluid input, an LV muffler facing up. */
    private SteelComponentAssemblyLineMachine componentLine() {
        MachineDefinition definition = SFComponentMachines.COMPONENT_ASSEMBLY_LINE;
        // Only C is filled, with solid steel casing; the first M cell then gets the muffler and
        // nothing else is set.
        SteelComponentAssemblyLineMachine line = build(definition, 'C', GTBlocks.CASING_STEEL_SOLID.get());
        List<BlockPos> casing = cells(definition, 'C');
        // Casing cells 0 to 3 become HV energy, the LV input bus, the LV output bus and the LV
        // fluid input; cell 10, which P3_26 later replaces, stays casing.
        place(casing.get(0), GTMachines.ENERGY_INPUT_HATCH[GTValues.HV]);
        ItemBusPartMachine input = place(casing.get(1), GTMachines.ITEM_IMPORT_BUS[GTValues.LV]);
        place(casing.get(2), GTMachines.ITEM_EXPORT_BUS[GTValues.LV]);
        place(casing.get(3), GTMachines.FLUID_IMPORT_HATCH[GTValues.LV]);
        MufflerPartMachine muffler = place(cells(definition, 'M').get(0), GTMachines.MUFFLER_HATCH[GTValues.LV]);
        muffler.setFrontFacing(Direction.UP);
        // 40 coal, more than the 32-parallel cap noted in P3_25.
        input.getInventory().setStackInSlot(0, new ItemStack(coal, 40));
        tick(1);
        return line;
    }

    private static GTRecipe componentRecipe(int componentTier) {
        // One coal to one electric motor of componentTier at 30 EU/t for 100 ticks; P3_25 shows a
        // motor above the LV muffler's tier being refused.
        return SFComponentRecipeTypes.COMPONENT_ASSEMBLY_LINE_RECIPES.recipeBuilder("test_component_" + componentTier)
                .inputItems(coal, 1).outputItems(GTItems.ELECTRIC_MOTOR[componentTier].asStack()).EUt(30).duration(100)
                .buildRawRecipe();
    }

    @Test
    void P3_25_steelComponentAssemblyLine() {
        SteelComponentAssemblyLineMachine line = componentLine();
        assertTrue(line.isFormed());
        GTRecipe recipe = componentRecipe(GTValues.LV);
        GTRecipe scaled = SteelComponentAssemblyLineMachine.energyModifier(line, recipe).apply(recipe);
        // 30 EU/t scaled down to 27, that is × 0.9.
        assertEquals(27, scaled.getInputEUt().voltage());
        // The overclock voltage of 512 matches the HV energy hatch.
        assertEquals(512, line.getOverclockVoltage());
        // 40 inputs allow 32 (the cap), 512 V / 30 EU/t allows 17
        assertEquals(17, SteelComponentAssemblyLineMachine.parallelModifier(line, recipe).apply(recipe).parallels);
        // Duration doubles from 100 to 200 ticks.
        assertEquals(200, SteelComponentAssemblyLineMachine.durationModifier(line, recipe).apply(recipe).duration);
        assertTrue(line.beforeWorking(recipe));
        GTRecipe hvMotor = componentRecipe(GTValues.HV);
        // An HV motor with only an LV muffler: beforeWorking refuses and records the muffler-tier
        // reason under that recipe.
        assertFalse(line.beforeWorking(hvMotor));
        assertEquals("superflatcore.multiblock.insufficient_component_muffler_tier",
                key(line.getRecipeLogic().getFailureReasonMap().get(hvMotor)));
    }

    @Test
    void P3_26_structureDetect() {
        SteelComponentAssemblyLineMachine line = componentLine();
        ItemStack detector = new ItemStack(SFItems.STRUCTURE_DETECT.get());
        // The detector is used on the top face of the controller at ORIGIN.
        UseOnContext use = new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64.5, 0.5), Direction.UP, ORIGIN, false));
        assertEquals(InteractionResult.SUCCESS, StructureDetectBehavior.INSTANCE.onItemUseFirst(detector, use));
        // A formed line answers with GTCEu's valid-structure key as the player's first system
        // message.
        assertEquals("gtceu.top.valid_structure", key(player.systemMessages().get(0)));
        // Casing cell 10 is replaced by Blocks.f_50069_ so the structure breaks, and 20 ticks pass
        // before isFormed is read.
        BlockPos missing = cells(SFComponentMachines.COMPONENT_ASSEMBLY_LINE, 'C').get(10);
        level.m_46597_(missing, Blocks.f_50069_.m_49966_());
        tick(20);
        assertFalse(line.isFormed());
        StructureDetectBehavior.INSTANCE.onItemUseFirst(detector, use);
        assertEquals("item.superflatcore.structure_detect.error.header", key(player.systemMessages().get(1)));
        // The broken position is stored on the detector stack under error_pos as a list named pos
        // of compound tags (NBT type 10) with x, y and z; the first entry must be the replaced
        // cell.
        CompoundTag pos = detector.m_41737_("error_pos").m_128437_("pos", 10).m_128728_(0);
        assertEquals(missing, new BlockPos(pos.m_128451_("x"), pos.m_128451_("y"), pos.m_128451_("z")));
    }

    // ---- P3.27–P3.44: mixins into GTCEu

    @Test
    void P3_27_batchLogicSwitch() {
        // A mana oppressor gets MultipleRecipesLogic, while the coke oven's logic must be exactly
        // RecipeLogic: the class is compared for identity, so a subclass would fail.
        assertInstanceOf(MultipleRecipesLogic.class,
                ((WorkableMultiblockMachine) place(ORIGIN, SFMachines.MANA_OPPRESSOR)).getRecipeLogic());
        assertSame(RecipeLogic.class,
                ((WorkableMultiblockMachine) place(ORIGIN.m_6630_(1), SFMachines.LARGE_COKE_OVEN)).getRecipeLogic().getClass());
    }

    /**
     * Kept static and filled once behind the null check in batch(), so the definition is
     * registered a single time even though each test runs on a new instance.
     */
    private static MultiblockMachineDefinition batchMultiblock;

    /** A multiblock of the pack's kind (MULTIPLERECIPE among its modifiers; input and output bus, an energy hatch of
     * the tier) given coal for recipe A and a pickaxe for recipe B: the recipe it runs. */
    private GTRecipe batch(int energyTier, long eutA, int durationA, long eutB, int durationB) {
        if (batchMultiblock == null) {
            // A single aisle I S O E: input bus, controller, output bus and energy hatch in a row,
            // with MULTIPLERECIPE as the only modifier.
            batchMultiblock = GTRegistrate.create("test").multiblock("batch_multiblock", WorkableElectricMultiblockMachine::new)
                    .recipeType(GTRecipeTypes.ASSEMBLER_RECIPES).recipeModifiers(SFRecipeModifiers.MULTIPLERECIPE)
                    .pattern(definition -> FactoryBlockPattern.start().aisle("ISOE")
                            .where('S', Predicates.controller(Predicates.blocks(definition.get())))
                            .where('I', Predicates.abilities(PartAbility.IMPORT_ITEMS))
                            .where('O', Predicates.abilities(PartAbility.EXPORT_ITEMS))
                            .where('E', Predicates.abilities(PartAbility.INPUT_ENERGY)).build())
                    .register();
        }
        // A new level on each call, so repeated calls in one test build on empty ground.
        level = new ServerLevel();
        WorkableElectricMultiblockMachine controller = place(ORIGIN, batchMultiblock);
        ItemBusPartMachine input = place(cells(batchMultiblock, 'I').get(0), GTMachines.ITEM_IMPORT_BUS[GTValues.LV]);
        place(cells(batchMultiblock, 'O').get(0), GTMachines.ITEM_EXPORT_BUS[GTValues.LV]);
        // The energy hatch starts full, at getHatchEnergyCapacity(energyTier, 2).
        EnergyHatchPartMachine energy = place(cells(batchMultiblock, 'E').get(0), GTMachines.ENERGY_INPUT_HATCH[energyTier]);
        energy.energyContainer.setEnergyStored(EnergyHatchPartMachine.getHatchEnergyCapacity(energyTier, 2));
        GTRecipeType type = GTRecipeTypes.ASSEMBLER_RECIPES;
        // The assembler lookup is shared; clearing it leaves only the two recipes below to match.
        type.getLookup().removeAllRecipes();
        type.getLookup().addRecipe(type.recipeBuilder("test_batch_a").inputItems(coal, 1).outputItems(new ItemStack(coke))
                .EUt(eutA).duration(durationA).buildRawRecipe());
        type.getLookup().addRecipe(type.recipeBuilder("test_batch_b").inputItems(tool, 1).outputItems(new ItemStack(upgradedTool))
                .EUt(eutB).duration(durationB).buildRawRecipe());
        // One coal for recipe A and one pickaxe for recipe B in separate slots; after two ticks
        // the last recipe is what the logic started.
        input.getInventory().setStackInSlot(0, new ItemStack(coal));
        input.getInventory().setStackInSlot(1, new ItemStack(tool));
        tick(2);
        return controller.getRecipeLogic().getLastRecipe();
    }

    @Test
    void P4_4_batchRecipes() {
        // HV hatch, A at 30 EU/t for 200 ticks and B at 120 EU/t for 100: one batch recipe with
        // the fixed id multiple_recipe_batch, 36 ticks, 500 EU/t total and 2 parallels.
        GTRecipe hv = batch(GTValues.HV, 30, 200, 120, 100);
        assertEquals(SuperFlatCore.id("multiple_recipe_batch"), hv.m_6423_());
        assertEquals(36, hv.duration);
        assertEquals(500, hv.getInputEUt().getTotalEU());
        assertEquals(2, hv.parallels);
        // Both outputs, coke and the upgraded pickaxe, appear in that one recipe.
        assertEquals(Set.of(coke, upgradedTool), hv.getOutputContents(ItemRecipeCapability.CAP).stream()
                .map(content -> ((Ingredient) content.content).m_43908_()[0].m_41720_()).collect(Collectors.toSet()));
        // At IV, with the durations swapped to 100 and 200, the batch runs in 20 ticks at 1350
        // EU/t total.
        GTRecipe iv = batch(GTValues.IV, 30, 100, 120, 200);
        assertEquals(20, iv.duration);
        assertEquals(1350, iv.getInputEUt().getTotalEU());
    }

    @Test
    void P3_28_dualHatchTiers() {
        // Dual hatch tiers span every tier from LV to UHV.
        assertArrayEquals(GTValues.tiersBetween(GTValues.LV, GTValues.UHV), GTMachineUtils.DUAL_HATCH_TIERS);
    }

    @Test
    void P3_29_twoAmpGeneratorTooltip() {
        // The LV combustion generator's first tooltip shows 64 as text, LV's 32 V × 2 A, while the
        // electrolyzer still shows 32 under voltage_in.
        assertEquals("64", arg(GTMachines.COMBUSTION[GTValues.LV].getTooltips(ItemStack.f_41583_).get(0), 0));
        Component electrolyzer = GTMachines.ELECTROLYZER[GTValues.LV].getTooltips(ItemStack.f_41583_).get(0);
        assertEquals("gtceu.universal.tooltip.voltage_in", key(electrolyzer));
        assertEquals("32", arg(electrolyzer, 0));
    }

    @Test
    void P3_30_dualHatchBuilder() {
        MachineDefinition hatch = GTMachines.DUAL_IMPORT_HATCH[GTValues.LV];
        // The English name is the full tier name followed by Dual Input Hatch.
        assertEquals(GTValues.VNF[GTValues.LV] + " Dual Input Hatch", hatch.getLangValue());
        // The hatch block counts both as an item importer and as a fluid importer.
        assertTrue(PartAbility.IMPORT_ITEMS.isApplicable(hatch.getBlock()) && PartAbility.IMPORT_FLUIDS.isApplicable(hatch.getBlock()));
        List<Component> tooltips = hatch.getTooltips(ItemStack.f_41583_);
        // Tooltip arguments: 4 on the second line; 2 and the tank capacity DualHatchPartMachine
        // computes for 16000 at LV on the third.
        assertEquals(4, arg(tooltips.get(1), 0));
        assertEquals(2, arg(tooltips.get(2), 0));
        assertEquals(DualHatchPartMachine.getTankCapacity(16000, GTValues.LV), arg(tooltips.get(2), 1));
    }

    @Test
    void P3_31_generatorsOutputTwoAmps() {
        WorkableTieredMachine generator = place(ORIGIN, GTMachines.COMBUSTION[GTValues.LV]);
        WorkableTieredMachine electrolyzer = place(ORIGIN.m_6630_(1), GTMachines.ELECTROLYZER[GTValues.LV]);
        // The generator outputs 2 A, while the LV electrolyzer keeps 1 A.
        assertEquals(2, generator.getEnergyContainer().getOutputAmperage());
        assertEquals(1, electrolyzer.getEnergyContainer().getOutputAmperage());
    }

    /** An LV electrolyzer working on a 20-tick recipe. */
    private SimpleTieredMachine runningElectrolyzer(BlockPos pos) {
        // Added to the shared electrolyzer lookup on every call: one coal to one coke at 30 EU/t
        // for 20 ticks.
        GTRecipeTypes.ELECTROLYZER_RECIPES.getLookup().addRecipe(GTRecipeTypes.ELECTROLYZER_RECIPES
                .recipeBuilder("test_electrolysis").inputItems(coal, 1).outputItems(new ItemStack(coke)).EUt(30)
                .duration(20).buildRawRecipe());
        SimpleTieredMachine electrolyzer = place(pos, GTMachines.ELECTROLYZER[GTValues.LV]);
        // 2048 EU and 8 coal are enough to start; after two ticks the machine must be WORKING.
        electrolyzer.getEnergyContainer().setEnergyStored(2048);
        electrolyzer.importItems.setStackInSlot(0, new ItemStack(coal, 8));
        tick(2);
        assertEquals(RecipeLogic.Status.WORKING, electrolyzer.getRecipeLogic().getStatus());
        return electrolyzer;
    }

    @Test
    void P3_32_malletInstantStop() {
        SimpleTieredMachine stopped = runningElectrolyzer(ORIGIN);
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 64.5, 0.5), Direction.NORTH, ORIGIN, false);
        // Clicked by a player who is not sneaking, the mallet suspends the machine at once.
        stopped.onSoftMalletClick(player, InteractionHand.MAIN_HAND, Direction.NORTH, hit);
        assertEquals(RecipeLogic.Status.SUSPEND, stopped.getRecipeLogic().getStatus());
        assertEquals("behaviour.soft_hammer.disabled", key(player.systemMessages().get(0)));
        SimpleTieredMachine cycling = runningElectrolyzer(ORIGIN.m_6630_(1));
        // After player.m_20260_(true) the mallet answers with the disabled_cycle key: the machine
        // keeps WORKING until its 20-tick recipe ends, then suspends.
        player.m_20260_(true);
        cycling.onSoftMalletClick(player, InteractionHand.MAIN_HAND, Direction.NORTH, hit);
        assertEquals("behaviour.soft_hammer.disabled_cycle", key(player.systemMessages().get(1)));
        assertEquals(RecipeLogic.Status.WORKING, cycling.getRecipeLogic().getStatus());
        tick(20);
        assertEquals(RecipeLogic.Status.SUSPEND, cycling.getRecipeLogic().getStatus());
    }

    @Test
    void P3_33_slowdownTickSkip() {
        BlockPos slowedAt = new BlockPos(40, 64, 40);
        SimpleTieredMachine slowed = runningElectrolyzer(slowedAt);
        SimpleTieredMachine normal = runningElectrolyzer(slowedAt.m_6630_(1));
        // apply with 2 and 600 at the slowed machine's position: over 10 ticks it advances 5
        // progress, while the machine one block up advances 10, so only the given position is
        // affected; clear then removes the effect.
        MachineSoulDispleasureManager.apply(level, slowedAt, 2, 600);
        // Progress is read after both machines have started, and only the change over the 10 ticks
        // is compared.
        int slowedStart = slowed.getRecipeLogic().getProgress(), normalStart = normal.getRecipeLogic().getProgress();
        tick(10);
        MachineSoulDispleasureManager.clear(level, slowedAt);
        assertEquals(5, slowed.getRecipeLogic().getProgress() - slowedStart);
        assertEquals(10, normal.getRecipeLogic().getProgress() - normalStart);
    }

    @Test
    void P3_34_noTanksOnCompressor() {
        WorkableTieredMachine compressor = place(ORIGIN, GTMachines.COMPRESSOR[GTValues.LV]);
        WorkableTieredMachine mixer = place(ORIGIN.m_6630_(1), GTMachines.MIXER[GTValues.LV]);
        // The compressor keeps one fluid tank of capacity 0, while the mixer gets as many tanks as
        // its recipe type has fluid inputs, each at the default LV size.
        assertEquals(1, compressor.importFluids.getTanks());
        assertEquals(0, compressor.importFluids.getTankCapacity(0));
        assertEquals(GTRecipeTypes.MIXER_RECIPES.getMaxInputs(FluidRecipeCapability.CAP), mixer.importFluids.getTanks());
        assertEquals(GTMachineUtils.defaultTankSizeFunction.applyAsInt(GTValues.LV), mixer.importFluids.getTankCapacity(0));
    }

    @Test
    void P3_35_busCircuitRouting() {
        ItemBusPartMachine bus = place(ORIGIN, GTMachines.ITEM_IMPORT_BUS[GTValues.LV]);
        // The handler a pipe would get from the top face.
        IItemHandler pipe = bus.getItemHandlerCap(Direction.UP, false);
        // Circuit 5 is taken in full and lands in the circuit slot, leaving the bus's own slot 0
        // empty.
        assertTrue(insert(pipe, IntCircuitBehaviour.stack(5)).m_41619_());
        assertEquals(5, IntCircuitBehaviour.getCircuitConfiguration(bus.getCircuitInventory().getStackInSlot(0)));
        assertTrue(bus.getInventory().getStackInSlot(0).m_41619_());
        // Circuit 33 lands in the bus's normal slot 0 instead, with its Configuration tag kept.
        insert(pipe, IntCircuitBehaviour.stack(33));
        assertEquals(33, bus.getInventory().getStackInSlot(0).m_41783_().m_128451_("Configuration"));
    }

    @Test
    void P3_36_machineCircuitRouting() {
        SimpleTieredMachine electrolyzer = place(ORIGIN, GTMachines.ELECTROLYZER[GTValues.LV]);
        // Same routing on a single-block machine: circuit 2 ends up in its circuit slot.
        assertTrue(insert(electrolyzer.getItemHandlerCap(Direction.UP, false), IntCircuitBehaviour.stack(2)).m_41619_());
        assertEquals(2, IntCircuitBehaviour.getCircuitConfiguration(electrolyzer.getCircuitInventory().getStackInSlot(0)));
    }

    @Test
    void P3_37_sterileAlsoCleanroom() {
        // A sterile cleaning maintenance hatch provides both cleanroom types, the plain cleaning
        // hatch only CLEANROOM; level is replaced between the two so each centrifuge is built at
        // ORIGIN from nothing.
        assertEquals(Set.of(CleanroomType.CLEANROOM, CleanroomType.STERILE_CLEANROOM),
                ((ICleanroomReceiver) centrifuge(GTMachines.STERILE_CLEANING_MAINTENANCE_HATCH)).getCleanroom().getTypes());
        level = new ServerLevel();
        assertEquals(Set.of(CleanroomType.CLEANROOM),
                ((ICleanroomReceiver) centrifuge(GTMachines.CLEANING_MAINTENANCE_HATCH)).getCleanroom().getTypes());
    }

    /** A formed rare earth centrifuge with a maintenance hatch of the given definition. */
    private WorkableElectricMultiblockMachine centrifuge(MachineDefinition maintenance) {
        MachineDefinition definition = SFRareEarthMachines.RARE_EARTH_CENTRIFUGAL;
        // b gets sturdy HSS-E casing, c the tungstensteel gearbox and d Blocks.f_50723_.
        WorkableElectricMultiblockMachine centrifuge = build(definition, 'b', GTBlocks.CASING_HSSE_STURDY.get(),
                'c', GTBlocks.CASING_TUNGSTENSTEEL_GEARBOX.get(), 'd', Blocks.f_50723_);
        // b cells 0 and 1 then become the given maintenance hatch and an EV energy hatch, and 20
        // ticks pass before the caller inspects the structure.
        place(cells(definition, 'b').get(0), maintenance);
        place(cells(definition, 'b').get(1), GTMachines.ENERGY_INPUT_HATCH[GTValues.EV]);
        tick(20);
        return centrifuge;
    }

    @Test
    void P3_38_cleanroomCondition() {
        GTRecipe recipe = recipe(GTRecipeTypes.DUMMY_RECIPES, "test_clean", 0, 100);
        CleanroomCondition clean = new CleanroomCondition(CleanroomType.CLEANROOM);
        CleanroomCondition sterile = new CleanroomCondition(CleanroomType.STERILE_CLEANROOM);
        WorkableElectricMultiblockMachine centrifuge = centrifuge(SFMachines.CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH);
        assertTrue(centrifuge.isFormed());
        // With the mod's cleaning hatch the recipe passes the CLEANROOM condition and fails
        // STERILE_CLEANROOM.
        assertTrue(clean.check(recipe, centrifuge.getRecipeLogic()));
        assertFalse(sterile.check(recipe, centrifuge.getRecipeLogic()));
        level = new ServerLevel();
        centrifuge = centrifuge(SFMachines.STERILE_CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH);
        assertEquals(Set.of(CleanroomType.CLEANROOM, CleanroomType.STERILE_CLEANROOM),
                ((ICleanroomReceiver) centrifuge).getCleanroom().getTypes());
        // The sterile hatch satisfies both conditions.
        assertTrue(sterile.check(recipe, centrifuge.getRecipeLogic()) && clean.check(recipe, centrifuge.getRecipeLogic()));
    }

    @Test
    void P3_39_euToFeProbe() {
        List<Integer> probes = new ArrayList<>();
        IEnergyStorage storage = new IEnergyStorage() {
            public int receiveEnergy(int maxReceive, boolean simulate) {
                probes.add(maxReceive);
                // Records every offered amount and takes 118 FE for the first two offers, nothing
                // afterwards.
                return probes.size() <= 2 ? 118 : 0;
            }

            public int extractEnergy(int maxExtract, boolean simulate) {
                return 0;
            }

            public int getEnergyStored() {
                return 0;
            }

            public int getMaxEnergyStored() {
                return 1000;
            }

            public boolean canExtract() {
                return false;
            }

            public boolean canReceive() {
                return true;
            }
        };
        // The storage is wrapped as a GTCEu energy container so EU packets arrive as FE offers.
        EUToFEProvider.GTEnergyWrapper wrapper = new EUToFEProvider.GTEnergyWrapper(storage);
        // 32 V at ratio 4 is 128 FE: 118 taken, 10 FE wait in the buffer; the next packet probes 10 + 128
        wrapper.acceptEnergyFromNetwork(Direction.NORTH, 32, 1);
        wrapper.acceptEnergyFromNetwork(Direction.NORTH, 32, 1);
        assertEquals(List.of(128, 118, 138), probes);
    }

    @Test
    void P3_40_gcymPatterns() {
        // MixinAgent.APPLIED must list the mod's GCYM mixin for GCYMMachines before its effects
        // are checked.
        assertTrue(MixinAgent.APPLIED.get("com.gregtechceu.gtceu.common.data.machines.GCYMMachines")
                .contains("com.ralrinix.superflatcore.mixin.GCYMMachinesMixin"));
        // Large centrifuge: at least 40 vibration-safe casings on X.
        assertArrayEquals(new int[] {40, -1},
                limits(predicate(GCYMMachines.LARGE_CENTRIFUGE, 'X'), GCYMBlocks.CASING_VIBRATION_SAFE.get()));
        // Its five A cells take air and also both radioactive fluid hatches.
        TraceabilityPredicate cell = predicate(GCYMMachines.LARGE_CENTRIFUGE, 'A');
        assertEquals(5, cells(GCYMMachines.LARGE_CENTRIFUGE, 'A').size());
        assertTrue(cell.common.contains(SimplePredicate.AIR));
        assertTrue(accepts(cell, SFMachines.RADIOACTIVE_FLUID_INPUT_HATCH.getBlock())
                && accepts(cell, SFMachines.RADIOACTIVE_FLUID_OUTPUT_HATCH.getBlock()));
        // Large extractor needs at least 25 watertight casings on X; the large extruder's X cells
        // take LV fluid import and export hatches.
        assertArrayEquals(new int[] {25, -1},
                limits(predicate(GCYMMachines.LARGE_EXTRACTOR, 'X'), GCYMBlocks.CASING_WATERTIGHT.get()));
        TraceabilityPredicate extruder = predicate(GCYMMachines.LARGE_EXTRUDER, 'X');
        assertTrue(accepts(extruder, GTMachines.FLUID_IMPORT_HATCH[GTValues.LV].getBlock())
                && accepts(extruder, GTMachines.FLUID_EXPORT_HATCH[GTValues.LV].getBlock()));
    }

    @Test
    void P3_41_windGeneratorPlacement() {
        // A block under ORIGIN to place against, and one three above ORIGIN, inside the column the
        // generator's collision blocks would fill.
        level.m_46597_(ORIGIN.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(ORIGIN.m_6630_(3), Blocks.f_50069_.m_49966_());
        ItemStack stack = SFMachines.WIND_GENERATOR.asStack();
        BlockPlaceContext context = new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, ORIGIN.m_7495_(), false));
        // With that column blocked, placement fails and ORIGIN stays empty.
        assertEquals(InteractionResult.FAIL, ((BlockItem) stack.m_41720_()).m_40576_(context));
        assertTrue(level.m_8055_(ORIGIN).m_60795_());
        BlockPos clear = new BlockPos(8, 64, 0);
        place(clear, SFMachines.WIND_GENERATOR);
        // On clear ground, removing the base removes all four collision blocks too.
        level.m_7471_(clear, false);
        for (int part = 1; part <= 4; part++) assertTrue(level.m_8055_(clear.m_6630_(part)).m_60795_());
    }

    @Test
    void P3_42_windGeneratorShape() {
        // Shapes come from Mekanism's wind generator table, index 0 facing north and 3 facing
        // east; the coke oven returns Shapes.m_83144_().
        assertSame(BlockShapes.WIND_GENERATOR[0], SFMachines.WIND_GENERATOR.getShape(Direction.NORTH));
        assertSame(BlockShapes.WIND_GENERATOR[3], SFMachines.WIND_GENERATOR.getShape(Direction.EAST));
        assertSame(Shapes.m_83144_(), SFMachines.LARGE_COKE_OVEN.getShape(Direction.EAST));
    }

    @Test
    void P3_43_quantumTankRefusesRadioactive() {
        QuantumTankMachine tank = place(ORIGIN, GTMachines.QUANTUM_TANK[GTValues.LV]);
        FluidStack uranium = new FluidStack(radioactive(), 1000);
        // The LV quantum tank refuses the tagged uranium entirely but still takes 1000 mB of
        // water.
        assertEquals(0, tank.getCache().fill(uranium, FluidAction.EXECUTE));
        assertFalse(tank.getCache().isFluidValid(0, uranium));
        assertEquals(1000, tank.getCache().fill(GTMaterials.Water.getFluid(1000), FluidAction.EXECUTE));
    }

    @Test
    void P3_44_abilityMetadata() {
        // IMPORT_ITEMS is given twice, yet the metadata holds each ability once, in first-seen
        // order, as lowercase names.
        TraceabilityPredicate items = Predicates.abilities(PartAbility.IMPORT_ITEMS, PartAbility.IMPORT_ITEMS,
                PartAbility.EXPORT_ITEMS);
        assertEquals(List.of("import_items", "export_items"), AbilityPredicateMetadata.get(items.common.get(0)));
        // A single-ability predicate yields its one name.
        assertEquals(List.of("muffler"),
                AbilityPredicateMetadata.get(Predicates.ability(PartAbility.MUFFLER).common.get(0)));
        // A custom predicate with no abilities yields an empty list.
        assertEquals(List.of(), AbilityPredicateMetadata.get(
                Predicates.custom(state -> true, () -> new BlockInfo[0]).common.get(0)));
    }
}
