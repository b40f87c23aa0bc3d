/*
 * Tests the mod's cross-mod behaviour: Tinkers' Construct melting recipes, casting temperatures
 * and fuels as changed by GregTech materials, weighted ore picks in an Occultism mineshaft,
 * deferred reactor accidents and the radiation they leave, reactor structure checks, several item
 * and block tweaks, machine-soul jump and aura effects, and companion entities. Each test builds
 * its own ServerLevel, players and block layouts through the helpers near the top. It then posts
 * Forge events or calls the mod APIs directly and asserts on the results. Some tests change static
 * state that other tests also see, and restore part of it in finally blocks or cleanup steps. Most
 * tests end with noMixinErrors, so any error recorded by the mixin agent fails them.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cn.zbx1425.minopp.entity.EntityAutoPlayer;
import com.buuz135.industrial.block.core.tile.LatexProcessingUnitTile;
import com.buuz135.industrial.entity.InfinityNukeEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.BlastProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.haoict.tiab.TimeInABottle;
import com.haoict.tiab.common.entities.TimeAcceleratorEntity;
import com.hollingsworth.arsnouveau.common.block.SourceJar;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;
import com.hrznstudio.titanium.item.AugmentWrapper;
import com.klikli_dev.occultism.common.blockentity.DimensionalMineshaftBlockEntity;
import com.mojang.authlib.GameProfile;
import com.ralrinix.superflatcore.event.MachineSoulDispleasureManager;
import com.ralrinix.superflatcore.integration.ezunclear.EzUnclearIntegration;
import com.ralrinix.superflatcore.mixin.AtomicReactorInputBlockEntityInvoker;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFItems;
import com.ralrinix.superflatcore.registry.SFMobEffects;
import com.shiory.atomicembers.feature.reactor.ReactorStructureEvents;
import com.shiory.atomicembers.feature.reactor.ReactorStructureService;
import com.shiory.atomicembers.feature.reactor.ReactorVariant;
import com.shiory.atomicembers.feature.reactor.block.ReactorBlocks;
import com.shiory.atomicembers.feature.reactor.block.ReactorPortBlock;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorPartBlockEntity;
import dev.arbor.gtnn.api.recipe.OresHelper;
import kotlin.Pair;
import loader.MixinAgent;
import me.kall.ezunclear.data.PendingMeltdown;
import mekanism.api.Coord4D;
import mekanism.api.radiation.IRadiationManager;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.mantle.recipe.ingredient.FluidIngredient;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.casting.material.MaterialFluidRecipe;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;
import slimeknights.tconstruct.library.recipe.melting.IMeltingRecipe;
import slimeknights.tconstruct.library.recipe.melting.MaterialMeltingRecipe;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipe;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipeLookup;

/**
 * Tests share static state: Steel's blast property, the weighted ore list, the melting and fuel
 * lookups, the pending meltdown queue and registry entries. An assertion that depends on one of
 * these can be affected by another test that touched it first.
 */
class P5ModsTest {
    @BeforeAll
    static void load() {
        // JUnit runs this once, before any test in the class, so every test starts with the mod
        // set already loaded.
        TestMod.load();
    }

    private static <T> T registered(Registry<T> registry, String id, T value) {
        ResourceLocation key = new ResourceLocation(id);
        // A repeated id must give back the value registered the first time. P5_34 calls
        // fluid("gtceu:blaze") twice and asserts that the lookup returns the fuel built from the
        // first call, which holds only if both calls return the same Fluid.
        return registry.m_7804_(key) ? registry.m_7745_(key) : Registry.m_122965_(registry, key, value);
    }

    private static Item item(String id) {
        return registered(BuiltInRegistries.f_257033_, id, new Item(new Item.Properties()));
    }

    private static Fluid fluid(String id) {
        return registered(BuiltInRegistries.f_257020_, id, new Fluid());
    }

    private static ServerPlayer player(ServerLevel level) {
        // A random UUID gives each call a distinct profile, so two players made in one test don't
        // clash.
        ServerPlayer player = new ServerPlayer(level.m_7654_(), level, new GameProfile(UUID.randomUUID(), "p"));
        level.m_7967_(player);
        return player;
    }

    private static void noMixinErrors() {
        // The message supplier is evaluated only when the assertion fails, and it then lists every
        // recorded error.
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    private static MeltingFuel fuel(Fluid fluid) {
        // The id includes the fluid's hash code, so fuels built for different fluids don't all
        // share one id. All other arguments are fixed, so tests tell fuels apart only by their
        // input fluid and by object identity.
        return new MeltingFuel(new ResourceLocation("tconstruct", "fuel/" + fluid.hashCode()), "",
                FluidIngredient.of(fluid, 50), 100, 1000, 10);
    }

    /**
     * Gathers the generated melting recipes for one GregTech material, keyed by the part of the id
     * after the material prefix. For example,
     * "superflatcore:gmc_smeltery/gtceu/copper/melting/ingot" is stored under "ingot".
     */
    private static Map<String, MeltingRecipe> gmcMelting(RecipeManager manager, String material) {
        Map<String, MeltingRecipe> found = new HashMap<>();
        for (IMeltingRecipe recipe : manager.m_44013_(TinkerRecipeTypes.MELTING.get())) {
            // The prefix is rebuilt on each pass but depends only on material, so every recipe is
            // matched against the same string.
            String prefix = "superflatcore:gmc_smeltery/gtceu/" + material + "/melting/";
            if (recipe.m_6423_().toString().startsWith(prefix)) {
                // Any recipe under this prefix is cast to MeltingRecipe, so a recipe of another
                // class there would throw ClassCastException.
                found.put(recipe.m_6423_().toString().substring(prefix.length()), (MeltingRecipe) recipe);
            }
        }
        return found;
    }

    @Test
    void P5_29_gtSmelteryRecipes() {
        // Steel's BLAST property is shared, static material data, so the override set below must
        // be removed before the test leaves.
        BlastProperty blast = GTMaterials.Steel.getProperty(PropertyKey.BLAST);
        ResourceLocation steelNugget = new ResourceLocation("tconstruct", "melting/steel_nugget");
        RecipeManager blocked = new RecipeManager();
        try {
            // With the EU/t override at 600, steel counts as blocked for the smeltery. Both the
            // JSON parse and the recipe load below happen while the override is in force.
            blast.setEutOverride(600);
            JsonObject json = JsonParser.parseString("{\"type\": \"tconstruct:melting\", \"ingredient\": {\"item\": "
                    + "\"minecraft:stick\"}, \"result\": {\"fluid\": \"gtceu:steel\", \"amount\": 16}, \"temperature\": 700}")
                    .getAsJsonObject();
            // A tconstruct:melting JSON whose result is GregTech steel parses to null while steel
            // is blocked, so the recipe is dropped at parse time.
            assertNull(RecipeManager.fromJson(steelNugget, json, ICondition.IContext.EMPTY));
            // A steel MeltingRecipe handed directly to the manager during the override is also
            // dropped, as the checks after the finally block show.
            blocked.m_44024_(List.of(new MeltingRecipe(steelNugget, "", Ingredient.m_43929_(Items.f_42398_),
                    FluidOutput.fromFluid(GTMaterials.Steel.getFluid(), 16), 700, 40, List.of())));
        } finally {
            // Resetting to -1 in finally restores steel's normal blast data even if an assertion
            // above throws, so later tests such as P5_31 see steel at 1500.
            blast.setEutOverride(-1);
        }
        // The blocked manager is checked after the reset. The recipes were filtered when they were
        // loaded, so removing the override later does not bring them back.
        assertFalse(blocked.m_44043_(steelNugget).isPresent());
        assertTrue(gmcMelting(blocked, "steel").isEmpty());
        RecipeManager manager = new RecipeManager();
        // Even an empty recipe list yields the gmc_smeltery recipes, because the generated entries
        // are added during loading and do not come from input.
        manager.m_44024_(List.of());
        Map<String, MeltingRecipe> copper = gmcMelting(manager, "copper");
        // An ingot melts to 144 mB and a block to 1296 mB, which is 9 × 144.
        assertEquals(144, copper.get("ingot").getOutput().getAmount());
        assertEquals(1296, copper.get("block").getOutput().getAmount());
        // Copper melts at 998, aluminium at 1250 and steel at 1500. These are per-material
        // temperatures and not the 700 used by the hand-written recipes.
        assertEquals(998, copper.get("ingot").getTemperature());
        assertEquals(1250, gmcMelting(manager, "aluminium").get("ingot").getTemperature());
        assertEquals(1500, gmcMelting(manager, "steel").get("ingot").getTemperature());
        noMixinErrors();
    }

    @Test
    void P5_30_castingTemp() {
        FluidIngredient aluminium = FluidIngredient.of(GTMaterials.Aluminium.getFluid(), 144);
        // The recipe is built with temperature 900, but because its output variant is
        // gtceu:aluminium it reports 1250, the same value the aluminium melting recipes use.
        assertEquals(1250, new MaterialFluidRecipe(new ResourceLocation("tconstruct", "casting/aluminium"), aluminium, 900,
                MaterialVariantId.parse("tconstruct:copper"), MaterialVariantId.parse("gtceu:aluminium")).getTemperature());
        // Here the output variant is tconstruct:copper, so the 700 passed in is kept even though
        // the fluid is GregTech copper.
        assertEquals(700, new MaterialFluidRecipe(new ResourceLocation("tconstruct", "casting/copper"),
                FluidIngredient.of(GTMaterials.Copper.getFluid(), 144), 700, MaterialVariantId.parse("tconstruct:wood"),
                MaterialVariantId.parse("tconstruct:copper")).getTemperature());
        noMixinErrors();
    }

    /**
     * Builds a material melting recipe at a fixed 700 and returns the temperature it reports. The
     * colon is replaced so that "gtceu:aluminium" becomes the path "melting/gtceu_aluminium".
     */
    private static int meltingTemperature(String material, Fluid fluid) {
        return new MaterialMeltingRecipe(new ResourceLocation("tconstruct", "melting/" + material.replace(':', '_')),
                MaterialVariantId.parse(material), 700, FluidOutput.fromFluid(fluid, 144), List.of()).getTemperature();
    }

    @Test
    void P5_31_meltingTemp() {
        // Materials in the gtceu namespace replace the 700: aluminium reports 1250, steel 1500 and
        // copper 998.
        assertEquals(1250, meltingTemperature("gtceu:aluminium", GTMaterials.Aluminium.getFluid()));
        assertEquals(1500, meltingTemperature("gtceu:steel", GTMaterials.Steel.getFluid()));
        assertEquals(998, meltingTemperature("gtceu:copper", GTMaterials.Copper.getFluid()));
        // A tconstruct material keeps 700 even when its output is GregTech steel fluid, so the
        // material variant decides and the fluid does not.
        assertEquals(700, meltingTemperature("tconstruct:steel", GTMaterials.Steel.getFluid()));
        noMixinErrors();
    }

    @Test
    void P5_32_blockedFluidLookup() {
        BlastProperty blast = GTMaterials.Steel.getProperty(PropertyKey.BLAST);
        Item blocked = item("gtceu:test_steel_part_a");
        Item allowed = item("gtceu:test_steel_part_b");
        try {
            // Each addMeltingFluid call is judged under the override in force at that moment. At
            // 600 the entry for the first item is refused, and at 480 the entry for the second
            // item is kept.
            blast.setEutOverride(600);
            MeltingRecipeLookup.addMeltingFluid(Ingredient.m_43929_(blocked), FluidOutput.fromFluid(GTMaterials.Steel.getFluid(), 144), 1500);
            blast.setEutOverride(480);
            MeltingRecipeLookup.addMeltingFluid(Ingredient.m_43929_(allowed), FluidOutput.fromFluid(GTMaterials.Steel.getFluid(), 144), 1500);
        } finally {
            // Restored in finally so a failure in between cannot leave steel blocked for other
            // tests.
            blast.setEutOverride(-1);
        }
        // Both items melt to the same steel fluid at the same temperature, so only the override at
        // registration time separates the null result from the non-null one.
        assertNull(MeltingRecipeLookup.findResult(blocked));
        assertNotNull(MeltingRecipeLookup.findResult(allowed));
        noMixinErrors();
    }

    @Test
    void P5_33_blazingBloodFuel() {
        Fluid blood = fluid("tconstruct:blazing_blood");
        Fluid blaze = fluid("gtceu:blaze");
        // A fuel declared with blazing blood as its input ends up matching gtceu:blaze instead of
        // blazing blood itself.
        MeltingFuel fuel = fuel(blood);
        assertTrue(fuel.getInput().test(blaze));
        assertFalse(fuel.getInput().test(blood));
        FluidIngredient lava = FluidIngredient.of(Fluids.f_76195_, 50);
        // A fuel whose input is not blazing blood keeps the exact ingredient object it was given.
        assertSame(lava, new MeltingFuel(new ResourceLocation("tconstruct", "fuel/lava"), "", lava, 100, 1000, 10).getInput());
        noMixinErrors();
    }

    @Test
    void P5_34_fuelCacheRefresh() {
        MeltingFuel water = fuel(Fluids.f_76193_);
        // The water fuel goes straight into the lookup cache without passing through a
        // RecipeManager.
        MeltingFuelLookup.addFuel(water);
        MeltingFuel lava = fuel(Fluids.f_76195_);
        MeltingFuel blaze = fuel(fluid("gtceu:blaze"));
        // Loading a fresh RecipeManager rebuilds the fuel cache from its recipes. The water entry
        // added above is dropped and only lava and blaze can be found afterwards.
        new RecipeManager().m_44024_(List.of(lava, blaze));
        assertNull(MeltingFuelLookup.findFuel(Fluids.f_76193_));
        assertSame(lava, MeltingFuelLookup.findFuel(Fluids.f_76195_));
        assertSame(blaze, MeltingFuelLookup.findFuel(fluid("gtceu:blaze")));
        noMixinErrors();
    }

    @Test
    void P5_35_mineshaftGtnnOres() {
        ServerLevel level = new ServerLevel();
        // The level's random is seeded, so the 2000 picks, and therefore the 75% ratio checked
        // below, come out the same on every run.
        level.f_46441_.m_188584_(35L); // the picks below are then always the same
        Item a = item("gtceu:raw_test_a");
        Item b = item("gtceu:raw_test_b");
        Item coal = item("gtceu:raw_coal");
        Set<ResourceKey<Level>> here = Set.of(level.m_46472_());
        var ores = OresHelper.INSTANCE.getORES_WEIGHTED();
        // Weights 3, 1 and 4 are entered for this dimension. The raw_coal entry never appears in
        // the output, and of the rest, item a is expected in 3 of every 4 picks: 3 / (3 + 1) =
        // 0.75.
        List<Pair<Set<ResourceKey<Level>>, Pair<Integer, ItemStack>>> added = List.of(
                new Pair<>(here, new Pair<>(3, new ItemStack(a))), new Pair<>(here, new Pair<>(1, new ItemStack(b))),
                new Pair<>(here, new Pair<>(4, new ItemStack(coal))));
        ores.addAll(added);
        DimensionalMineshaftBlockEntity shaft = new DimensionalMineshaftBlockEntity(null, BlockPos.f_121853_,
                Blocks.f_50016_.m_49966_());
        shaft.m_142339_(level);
        // A stack with a 5000 durability limit lets all 2000 mining runs complete, each one adding
        // a point of damage.
        ItemStack spirit = new ItemStack(new Item(new Item.Properties().m_41503_(5000)));
        shaft.inputInventory.setStackInSlot(0, spirit);
        int[] mined = new int[2];
        // Each mine() call is expected to produce exactly one a or b item, which gives the total
        // of 2000 checked below.
        for (int i = 0; i < 2000; i++) {
            shaft.mine();
            for (int slot = 0; slot < shaft.outputInventory.getSlots(); slot++) {
                ItemStack out = shaft.outputInventory.getStackInSlot(slot);
                assertFalse(out.m_150930_(coal));
                // Item a counts toward index 0, and any other stack toward index 1. Only stacks of
                // a or b add their count, so empty slots add 0.
                mined[out.m_150930_(a) ? 0 : 1] += out.m_150930_(a) || out.m_150930_(b) ? out.m_41613_() : 0;
                // Emptying every output slot after each run keeps the output inventory from
                // filling up and stopping the mining.
                shaft.outputInventory.setStackInSlot(slot, ItemStack.f_41583_);
            }
        }
        ores.removeAll(added);
        assertEquals(2000, mined[0] + mined[1]);
        // 2000 × 0.75 = 1500 items of a are expected, and anything from 1420 to 1580 passes with
        // the 0.04 tolerance.
        assertEquals(0.75, mined[0] / 2000.0, 0.04);
        // One damage point per mining run gives 2000 after 2000 runs.
        assertEquals(2000, spirit.m_41773_());
        noMixinErrors();
    }

    @Test
    void P5_37_ezUnclearQueue() {
        ServerLevel level = new ServerLevel();
        player(level);
        BlockPos pos = new BlockPos(7, 70, 7);
        int before = PendingMeltdown.MELT_DOWNS.size();
        // Both calls report that the accident was deferred.
        assertTrue(EzUnclearIntegration.deferAccident(level, pos, () -> { }));
        assertTrue(EzUnclearIntegration.deferAccident(level, pos, () -> { }));
        // Two deferrals at one position add only one queued meltdown, so a repeat at an already
        // queued position is merged.
        assertEquals(before + 1, PendingMeltdown.MELT_DOWNS.size());
        assertTrue(PendingMeltdown.POSITIONS.contains(pos));
    }

    /**
     * A standard reactor facing north, its master at o: the 3x3x3 body south of it, a port under the master, the
     * auxiliary tank under the body; mB of water in its input tank.
     */
    private static ReactorInputBlockEntity reactor(ServerLevel level, BlockPos o, int mB, boolean formed) {
        // The master is placed first. The loop below skips o so it does not overwrite it.
        level.m_46597_(o, ReactorBlocks.INPUT.m_49966_());
        for (BlockPos pos : BlockPos.m_121925_(o.m_7918_(0, 0, 1), 1, 1, 1)) {
            // The cube is centred one block south of o, so o lies on its north face. The single
            // block below o becomes the port, and the other cube positions become members.
            if (!pos.equals(o)) level.m_46597_(pos, (pos.equals(o.m_7495_()) ? ReactorBlocks.PORT : ReactorBlocks.MEMBER).m_49966_());
        }
        level.m_46597_(o.m_7918_(0, -2, 1), SFBlocks.RADIOACTIVE_FLUID_TANK.get().m_49966_());
        ReactorInputBlockEntity master = (ReactorInputBlockEntity) level.m_7702_(o);
        // The fill happens before forming. The amount decides the radiation released later: 1000
        // mB gives 10 and 2000 mB gives 20 in the tests below.
        master.inputTank().fill(new FluidStack(Fluids.f_76193_, mB), IFluidHandler.FluidAction.EXECUTE);
        if (formed) form(level, master);
        return master;
    }

    /**
     * Forms the master with every block entity in the same 27-block cube that is a
     * ReactorPartBlockEntity, always facing north to match the layout built by reactor().
     */
    private static void form(ServerLevel level, ReactorInputBlockEntity master) {
        List<ReactorPartBlockEntity> parts = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121925_(master.m_58899_().m_7918_(0, 0, 1), 1, 1, 1)) {
            if (level.m_7702_(pos) instanceof ReactorPartBlockEntity part) parts.add(part);
        }
        master.form(Direction.NORTH, parts);
    }

    private static double radiation(ServerLevel level, BlockPos pos) {
        // Reads Mekanism's radiation level at the block position in this level, which the reactor
        // tests compare against exact values.
        return IRadiationManager.INSTANCE.getRadiationLevel(new Coord4D(pos, level));
    }

    @Test
    void P5_36_reactorAccidentDeferral() {
        ServerLevel level = new ServerLevel();
        BlockPos o = new BlockPos(100, 64, 0);
        // The test uses its own x offset so its reactor does not overlap those built in other
        // tests.
        ReactorInputBlockEntity master = reactor(level, o, 2000, true);
        int queued = PendingMeltdown.MELT_DOWNS.size();
        ((AtomicReactorInputBlockEntityInvoker) master).superflatcore$triggerAccident(level, o, false);
        // Triggering the accident only adds one meltdown to the queue. No explosion happens yet,
        // and the reactor stays formed.
        assertEquals(queued + 1, PendingMeltdown.MELT_DOWNS.size());
        assertTrue(level.explosions.isEmpty());
        assertTrue(master.formed());
        // Releasing the queue runs the accident: it releases 20 radiation for the 2000 mB of
        // water, causes one explosion and unforms the reactor.
        PendingMeltdown.releaseAll();
        assertEquals(20.0D, radiation(level, o), 1e-9);
        assertEquals(1, level.explosions.size());
        assertFalse(master.formed());
        noMixinErrors();
    }

    @Test
    void P5_38_memberBreakRadiates() {
        ServerLevel level = new ServerLevel();
        BlockPos o = new BlockPos(200, 64, 0);
        ReactorInputBlockEntity master = reactor(level, o, 1000, true);
        // Breaking a member of a formed reactor holding 1000 mB releases 10 radiation and unforms
        // it.
        level.m_7471_(o.m_7918_(1, 0, 1), false);
        assertEquals(10.0D, radiation(level, o), 1e-9);
        assertFalse(master.formed());
        form(level, master);
        // After re-forming, a second member break straight away leaves the reading at 10 instead
        // of raising it to 20.
        level.m_7471_(o.m_7918_(-1, 0, 1), false);
        assertEquals(10.0D, radiation(level, o), 1e-9);
        // Only after these two calls does the next break add to the reading.
        level.m_8793_(() -> true);
        level.m_8793_(() -> true);
        form(level, master);
        level.m_7471_(o.m_7918_(1, 1, 1), false);
        // The break after re-forming raises the total to 20, which is 10 from each of the two
        // counted breaks.
        assertEquals(20.0D, radiation(level, o), 1e-9);
        noMixinErrors();
    }

    @Test
    void P5_39_portBreakRadiates() {
        ServerLevel level = new ServerLevel();
        BlockPos o = new BlockPos(300, 64, 0);
        reactor(level, o, 1000, true);
        // Forming sets the port's FORMED property, which is what ties a port break to radiation.
        assertTrue(level.m_8055_(o.m_7495_()).m_61143_(ReactorPortBlock.FORMED));
        level.m_7471_(o.m_7495_(), false);
        // Breaking the port of the formed reactor releases the same 10 as a member break.
        assertEquals(10.0D, radiation(level, o), 1e-9);
        BlockPos unformed = new BlockPos(350, 64, 0);
        reactor(level, unformed, 1000, false);
        level.m_7471_(unformed.m_7495_(), false);
        // An unformed reactor with the same 1000 mB releases nothing when its port breaks, and its
        // reading is compared exactly to 0.
        assertEquals(0.0D, radiation(level, unformed));
        noMixinErrors();
    }

    @Test
    void P5_40_malletPassesPortCheck() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        BlockPos pos = new BlockPos(400, 64, 0);
        level.m_46597_(pos, ReactorBlocks.PORT.m_49966_());
        // The test item is bound to the gtceu:tools/crafting_mallets tag, and that tag is what
        // lets the port check accept it.
        Item mallet = item("gtceu:test_crafting_mallet");
        ((MappedRegistry<Item>) BuiltInRegistries.f_257033_)
                .bindTag(ItemTags.create(new ResourceLocation("gtceu", "tools/crafting_mallets")), mallet);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(mallet));
        assertEquals(InteractionResult.SUCCESS,
                ReactorBlocks.PORT.m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, null));
        assertTrue(level.m_8055_(pos).m_61143_(ReactorPortBlock.OUTPUT));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_));
        // Any item outside the tag returns PASS.
        assertEquals(InteractionResult.PASS,
                ReactorBlocks.PORT.m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, null));
        noMixinErrors();
    }

    @Test
    void P5_41_disassemblyRadiates() {
        ServerLevel level = new ServerLevel();
        BlockPos o = new BlockPos(500, 64, 0);
        ReactorInputBlockEntity master = reactor(level, o, 1000, true);
        // The position given is a member of the body and not the master. Disassembly still finds
        // the reactor that contains it, releases 10 radiation and unforms it.
        assertTrue(ReactorStructureEvents.disassembleContaining(level, o.m_7918_(1, 1, 2)));
        assertEquals(10.0D, radiation(level, o), 1e-9);
        assertFalse(master.formed());
        noMixinErrors();
    }

    @Test
    void P5_42_reactorStructure() {
        ServerLevel level = new ServerLevel();
        BlockPos o = new BlockPos(0, 64, 0);
        // Built with no water and unformed, so only the block layout is being checked.
        ReactorInputBlockEntity master = reactor(level, o, 0, false);
        // The layout passes only as a STANDARD reactor facing north. Another variant or the
        // opposite facing fails.
        assertTrue(ReactorStructureService.validate(level, o, Direction.NORTH, ReactorVariant.STANDARD));
        assertFalse(ReactorStructureService.validate(level, o, Direction.NORTH, ReactorVariant.APPRENTICE));
        assertFalse(ReactorStructureService.validate(level, o, Direction.SOUTH, ReactorVariant.STANDARD));
        form(level, master);
        assertTrue(ReactorStructureService.formedStructureIntact(level, master));
        // This removes the radioactive fluid tank under the body. Once it is gone, both the fresh
        // validation and the formed-structure check fail, so the tank is a required part.
        level.m_7471_(o.m_7918_(0, -2, 1), false);
        assertFalse(ReactorStructureService.validate(level, o, Direction.NORTH, ReactorVariant.STANDARD));
        assertFalse(ReactorStructureService.formedStructureIntact(level, master));
        noMixinErrors();
    }

    @Test
    void P5_43_augmentNbt() {
        ItemStack speed = new ItemStack(item("industrialforegoing:speed_addon_2"));
        assertTrue(AugmentWrapper.isAugment(speed));
        // Item id speed_addon_2 carries 3.0 under "Speed" in its augment tag.
        assertEquals(3.0F, AugmentWrapper.getAugment(speed).m_128457_("Speed"));
        ItemStack range = new ItemStack(item("industrialforegoing:range_addon5"));
        // Item id range_addon5 carries 5.0 under "Range".
        assertEquals(5.0F, AugmentWrapper.getAugment(range).m_128457_("Range"));
        noMixinErrors();
    }

    @Test
    void P5_44_dragonStarIgnitesNuke() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        InfinityNukeEntity nuke = new InfinityNukeEntity(level);
        // The nuke is armed first, so the checks below test only which item sets it off.
        nuke.setArmed(true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        // An item other than a dragon star returns PASS and does not start the explosion.
        assertEquals(InteractionResult.PASS, nuke.m_6096_(player, InteractionHand.MAIN_HAND));
        assertFalse(nuke.isExploding());
        ItemStack stars = new ItemStack(item("ifeu:dragon_star"), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stars);
        // A dragon star sets off the armed nuke and uses one star from the stack, so 2 becomes 1.
        assertEquals(InteractionResult.SUCCESS, nuke.m_6096_(player, InteractionHand.MAIN_HAND));
        assertTrue(nuke.isExploding());
        assertEquals(1, stars.m_41613_());
        noMixinErrors();
    }

    @Test
    void P5_45_latexFilter() {
        // The latex fluid must be registered under ralrinix:latex. The filter check below needs
        // that registered Fluid.
        Fluid latex = ForgeRegistries.FLUIDS.getValue(new ResourceLocation("ralrinix", "latex"));
        assertNotNull(latex);
        LatexProcessingUnitTile tile = new LatexProcessingUnitTile();
        // The latex tank accepts only latex and rejects a different fluid of the same amount.
        assertTrue(tile.getLatex().isFluidValid(new FluidStack(latex, 1000)));
        assertFalse(tile.getLatex().isFluidValid(new FluidStack(Fluids.f_76193_, 1000)));
        noMixinErrors();
    }

    @Test
    void P5_46_sourceJar128k() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, new SourceJar(BlockBehaviour.Properties.m_284310_()).m_49966_());
        SourceJarTile jar = (SourceJarTile) level.m_7702_(pos);
        // The jar holds up to 128000 source.
        assertEquals(128_000, jar.getMaxSource());
        jar.setSource(64_000);
        assertEquals(64_000, jar.getSource());
        // At 64000 of 128000 source, the block's fill property reads 6.
        assertEquals(6, level.m_8055_(pos).m_61143_(SourceJar.fill));
        noMixinErrors();
    }

    @Test
    void P5_47_timeCrystal() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        player.m_20260_(true);
        ItemStack crystals = new ItemStack(item("beyonddimensions:shattered_space_time_crystallization"), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, crystals);
        ItemStack bottle = new ItemStack(TimeInABottle.TIME_IN_A_BOTTLE.get());
        // The bottle starts with 1000 stored and sits in inventory slot 5 and not in a hand, so it
        // is found by searching the inventory.
        bottle.m_41784_().m_128405_("storedTime", 1000);
        player.m_150109_().f_35974_.set(5, bottle);
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND);
        // On the server, the right-click is cancelled with CONSUME.
        MinecraftForge.EVENT_BUS.post(event);
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.CONSUME, event.getCancellationResult());
        // One crystal adds 18000 to the bottle: 1000 + 18000 = 19000, and the stack drops from 3
        // to 2.
        assertEquals(19_000, bottle.m_41783_().m_128451_("storedTime"));
        assertEquals(2, crystals.m_41613_());
        // the client's use is taken too, so it sends no second use of the item
        LocalPlayer client = new LocalPlayer(new ClientLevel(), new GameProfile(UUID.randomUUID(), "c"));
        client.m_20260_(true);
        client.m_21008_(InteractionHand.MAIN_HAND, crystals);
        PlayerInteractEvent.RightClickItem clientEvent = new PlayerInteractEvent.RightClickItem(client, InteractionHand.MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(clientEvent);
        assertTrue(clientEvent.isCanceled());
        // The client gets SUCCESS instead of CONSUME, and the crystal count stays at 2, so only
        // the server side uses up a crystal.
        assertEquals(InteractionResult.SUCCESS, clientEvent.getCancellationResult());
        assertEquals(2, crystals.m_41613_());
    }

    private static TimeAcceleratorEntity accelerator(ServerLevel level, BlockPos pos) {
        // Returns the first time accelerator found in the box around the block position, or null
        // when there is none.
        List<TimeAcceleratorEntity> found = level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos));
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    void P5_48_joyJump() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        // The player's random is seeded, so the share of jumps that trigger an effect and the
        // split between outcomes are repeatable.
        player.m_217043_().m_188584_(48L); // the player's rolls below are then always the same
        player.m_7292_(new MobEffectInstance(SFMobEffects.MACHINE_SOUL_JOY.get(), 1_000_000));
        BlockPos compressor = new BlockPos(0, 63, 0);
        BlockPos generator = new BlockPos(40, 63, 0);
        // The compressor is used for the speed-up phase and the combustion generator for the
        // slowdown phase. They are 40 blocks apart along x, so each phase hits only the machine
        // under the player.
        level.m_46597_(compressor, GTMachines.COMPRESSOR[GTValues.LV].getBlock().m_49966_());
        level.m_46597_(generator, GTMachines.COMBUSTION[GTValues.LV].getBlock().m_49966_());
        player.m_6034_(0.5D, 64.0D, 0.5D);
        int jumps = 0;
        int doubled = 0;
        Set<Integer> durations = new java.util.HashSet<>();
        // jumps increases on every pass, including passes where no accelerator appears, so it
        // counts all jumps made to reach 300 accelerations.
        for (int accelerated = 0; accelerated < 300; jumps++) {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
            TimeAcceleratorEntity accelerator = accelerator(level, compressor);
            if (accelerator == null) continue;
            accelerated++;
            // Each accelerator has time rate 1 or 2, and this loop counts rate 1 in doubled.
            assertTrue(accelerator.getTimeRate() == 1 || accelerator.getTimeRate() == 2);
            doubled += accelerator.getTimeRate() == 1 ? 1 : 0;
            // Every accelerator is recorded, and the set must end up exactly {40, 60, 80}.
            durations.add(accelerator.getRemainingTime());
            // The accelerator is dealt with after it is counted, so the lookup after the next jump
            // does not return it again.
            accelerator.m_146870_();
        }
        // About 35% of jumps trigger an accelerator: 300 / 0.35 is roughly 857 jumps, and anything
        // from about 715 to 1071 passes with the 0.07 tolerance.
        assertEquals(0.35D, 300.0D / jumps, 0.07D);
        // Rate 1 is expected on about 75% of the 300 accelerations, so 195 to 255 passes.
        assertEquals(0.75D, doubled / 300.0D, 0.1D);
        assertEquals(Set.of(40, 60, 80), durations);
        // Standing over the generator, jumps now produce a slowdown record instead of an
        // accelerator.
        player.m_6034_(40.5D, 64.0D, 0.5D);
        int halved = 0;
        for (int slowed = 0; slowed < 200; ) {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
            MachineSoulDispleasureManager.SlowdownInfo info = MachineSoulDispleasureManager.getInfo(level, generator);
            if (info == null) continue;
            slowed++;
            // Each slowdown multiplier is 0.5 or 0.25. Clearing the record after each one lets the
            // next jump be detected as new.
            assertTrue(info.multiplier() == 0.5D || info.multiplier() == 0.25D);
            halved += info.multiplier() == 0.5D ? 1 : 0;
            MachineSoulDispleasureManager.clear(level, generator);
        }
        // 0.5 is expected on about 75% of 200 slowdowns, so 126 to 174 passes with the 0.12
        // tolerance.
        assertEquals(0.75D, halved / 200.0D, 0.12D);
        // The generator never gets an accelerator, so the two machines get different effects.
        assertNull(accelerator(level, generator));
    }

    @Test
    void P5_49_displeasureAura() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        player.m_6034_(8.5D, 64.0D, 8.5D);
        player.m_7292_(new MobEffectInstance(SFMobEffects.MACHINE_SOUL_DISPLEASURE.get(), 1_000_000));
        BlockPos compressor = new BlockPos(2, 63, 2);
        // The compressor is about 9.2 blocks from the player horizontally, the generator about
        // 21.8 (√(11.5² + 18.5²)), and the far compressor 51.5 blocks away along x.
        BlockPos generator = new BlockPos(20, 63, -10);
        BlockPos far = new BlockPos(60, 63, 2);
        level.m_46597_(compressor, GTMachines.COMPRESSOR[GTValues.LV].getBlock().m_49966_());
        level.m_46597_(generator, GTMachines.COMBUSTION[GTValues.LV].getBlock().m_49966_());
        level.m_46597_(far, GTMachines.COMPRESSOR[GTValues.LV].getBlock().m_49966_());
        // Nothing happens during the first 99 calls, so the aura fires on the 100th.
        for (int tick = 0; tick < 99; tick++) level.m_7654_().m_5705_(() -> true);
        assertNull(MachineSoulDispleasureManager.getInfo(level, compressor));
        level.m_7654_().m_5705_(() -> true);
        MachineSoulDispleasureManager.SlowdownInfo info = MachineSoulDispleasureManager.getInfo(level, compressor);
        // The nearby compressor is slowed by 0.5 or 0.25 for 600 ticks.
        assertTrue(info.multiplier() == 0.5D || info.multiplier() == 0.25D);
        assertEquals(600, info.remainingTicks());
        TimeAcceleratorEntity accelerator = accelerator(level, generator);
        // The generator within range is sped up at rate 1 or 2 for 600 ticks instead of being
        // slowed.
        assertTrue(accelerator.getTimeRate() == 1 || accelerator.getTimeRate() == 2);
        assertEquals(600, accelerator.getRemainingTime());
        assertNull(MachineSoulDispleasureManager.getInfo(level, generator));
        // The compressor 51.5 blocks away gets no effect.
        assertNull(MachineSoulDispleasureManager.getInfo(level, far));
    }

    @Test
    void P5_50_slowdownRegistry() {
        ServerLevel level = new ServerLevel();
        BlockPos quarter = new BlockPos(10, 64, 10);
        MachineSoulDispleasureManager.apply(level, quarter, 4, 600);
        // A weaker second application does not replace the stronger one. Applying 2 after 4 leaves
        // the multiplier at 0.25 and the accelerator rate at -2.
        MachineSoulDispleasureManager.apply(level, quarter, 2, 600);
        assertEquals(0.25D, MachineSoulDispleasureManager.getInfo(level, quarter).multiplier());
        assertEquals(-2, accelerator(level, quarter).getTimeRate());
        BlockPos half = new BlockPos(12, 64, 10);
        MachineSoulDispleasureManager.apply(level, half, 2, 600);
        // Applying 2 alone gives multiplier 0.5 with rate -1, so 4 maps to 0.25 and -2, and 2 maps
        // to 0.5 and -1.
        assertEquals(0.5D, MachineSoulDispleasureManager.getInfo(level, half).multiplier());
        assertEquals(-1, accelerator(level, half).getTimeRate());
        // The accelerator's remaining time is the 600 that was passed in.
        assertEquals(600, accelerator(level, half).getRemainingTime());
    }

    private static EntityAutoPlayer summon(ServerLevel level, ServerPlayer player) {
        ItemStack companion = new ItemStack(SFItems.EMPLOYEE_COMPANION.get());
        player.m_21008_(InteractionHand.MAIN_HAND, companion);
        // Using the companion item hands back the same stack, and the count stays at 1, so
        // summoning does not use up the item.
        assertSame(companion, companion.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19095_());
        assertEquals(1, companion.m_41613_());
        // Returns the first EntityAutoPlayer in the level and throws if the use spawned none.
        return level.entities().stream().filter(EntityAutoPlayer.class::isInstance).map(EntityAutoPlayer.class::cast)
                .findFirst().orElseThrow();
    }

    @Test
    void P5_51_companionSummon() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        // The player stands at the origin with both rotation angles 0. The companion then appears
        // 1.5 blocks away along z at the same height.
        player.m_7678_(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        EntityAutoPlayer companion = summon(level, player);
        assertEquals(0.0D, companion.m_20185_(), 1e-6);
        assertEquals(64.0D, companion.m_20186_(), 1e-6);
        assertEquals(1.5D, companion.m_20189_(), 1e-6);
        assertTrue(companion.isActive());
        assertEquals("normal", companion.getPersistentData().m_128461_("SuperFlatCoreEmployeeCompanionMode"));
        // A freshly summoned companion starts active in "normal" mode with a forget chance under
        // 0.2.
        assertTrue(companion.autoPlayer.aiForgetChance < 0.2F);
    }

    private static void interact(ServerPlayer player, EntityAutoPlayer companion) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, companion);
        MinecraftForge.EVENT_BUS.post(event);
        // Every interaction with a companion must cancel the event, so the default interaction
        // does not also run.
        assertTrue(event.isCanceled());
    }

    @Test
    void P5_52_companionModes() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        EntityAutoPlayer companion = summon(level, player);
        // Each interaction moves the companion to the next mode. The first sets aiNoWin and a
        // forget chance of 1.0.
        interact(player, companion);
        assertTrue(companion.autoPlayer.aiNoWin);
        assertEquals(1.0F, companion.autoPlayer.aiForgetChance);
        // The second clears aiNoWin, sets the forget chance to 0 and sets aiNoDelay to 2.
        interact(player, companion);
        assertFalse(companion.autoPlayer.aiNoWin);
        assertEquals(0.0F, companion.autoPlayer.aiForgetChance);
        assertEquals(2, companion.autoPlayer.aiNoDelay);
        // The third sets aiNoDelay back to 0 and stores "normal" as the mode, completing the
        // cycle.
        interact(player, companion);
        assertEquals(0, companion.autoPlayer.aiNoDelay);
        assertEquals("normal", companion.getPersistentData().m_128461_("SuperFlatCoreEmployeeCompanionMode"));
        player.m_20260_(true);
        // After m_20260_(true), the interaction leaves m_213877_() true on the companion, and the
        // last particle packet sent has a count of 20.
        interact(player, companion);
        assertTrue(companion.m_213877_());
        assertEquals(20, level.sentParticles.get(level.sentParticles.size() - 1).count());
    }
}
