/*
 * Checks, after the mod is loaded once for the whole class, that the superflatcore registries
 * expose the expected items, blocks, block entities, mob effects, fluids and covers. It also
 * checks that creative tabs list these entries in a fixed order. The registry tests only read
 * state filled by that single load. The block entity and cover tests each build their own
 * ServerLevel and place blocks in it. The cover test then drives a player through the use helper
 * and advances the level to check fluid output.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.block.property.GTBlockStateProperties;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.data.GTCreativeModeTabs;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.ralrinix.superflatcore.blackhole.BlackHoleBlockEntity;
import com.ralrinix.superflatcore.block.AccelerationRailBlock;
import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;
import com.ralrinix.superflatcore.block.entity.RadioactiveFluidTankBlockEntity;
import com.ralrinix.superflatcore.client.RadioactiveFluidTankModel;
import com.ralrinix.superflatcore.cover.AirIntakeCover;
import com.ralrinix.superflatcore.cover.SuperInfiniteWaterCover;
import com.ralrinix.superflatcore.effect.MachineSoulDispleasureEffect;
import com.ralrinix.superflatcore.effect.MachineSoulJoyEffect;
import com.ralrinix.superflatcore.effect.NourishmentEffect;
import com.ralrinix.superflatcore.item.DontTouchMeItem;
import com.ralrinix.superflatcore.item.EmployeeCompanionItem;
import com.ralrinix.superflatcore.registry.SFBlockEntities;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFFluids;
import com.ralrinix.superflatcore.registry.SFItems;
import com.ralrinix.superflatcore.registry.SFRegistrate;
import com.simibubi.create.content.fluids.tank.FluidTankRenderer;
import com.simibubi.create.foundation.data.CreateRegistrate;
import loader.MixinAgent;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class P3RegistryTest {
    @BeforeAll
    static void load() {
        // TestMod.load runs once before any test, and every lookup below reads registries it
        // fills, so it must come before the first test.
        TestMod.load();
    }

    /**
     * Every id in this class is in the superflatcore namespace except the dont_touch_me lookups,
     * which build their ResourceLocation directly.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("superflatcore", path);
    }

    /**
     * Maps each display stack of the tab to its item, keeping the tab's order and any duplicates,
     * so entries can be compared by position.
     */
    private static List<Item> contents(CreativeModeTab tab) {
        return tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
    }

    /**
     * True only when the items appear as one contiguous run in that exact order; for example [a,
     * b, c, d] contains (b, c) but not (b, d) or (c, b), and other entries may sit before or after
     * the run.
     */
    private static boolean inOrder(List<Item> contents, Item... items) {
        return Collections.indexOfSubList(contents, List.of(items)) >= 0;
    }

    @Test
    void P3_1_sfRegistrate() {
        assertEquals("superflatcore", SFRegistrate.REGISTRATE.getModid());
        Block casing = SFBlocks.NAQUADAH_ALLOY_CASING.get();
        // The block must be registered under the path it was declared with, and the item under
        // that path must be a BlockItem wrapping the very same block instance.
        assertEquals(id("naquadah_alloy_casing"), BuiltInRegistries.f_256975_.m_7981_(casing));
        assertSame(casing, ((BlockItem) ForgeRegistries.ITEMS.getValue(id("naquadah_alloy_casing"))).m_40614_());
    }

    @Test
    void P3_2_sfItems() {
        assertEquals(1, ForgeRegistries.ITEMS.getValue(id("infinite_programmed_circuit_cell")).m_41459_());
        assertInstanceOf(EmployeeCompanionItem.class, ForgeRegistries.ITEMS.getValue(id("employee_companion")));
        // tiers and rates are parallel arrays, so index i pairs a tier with the rate text its
        // tooltip must show; for example, index 3 gives ultimate_air_intake_cover and 1,000.
        String[] tiers = {"basic", "advanced", "elite", "ultimate", "creative"};
        String[] rates = {"30", "150", "500", "1,000", "2,147,483,647"};
        for (int i = 0; i < tiers.length; i++) {
            Item cover = ForgeRegistries.ITEMS.getValue(id(tiers[i] + "_air_intake_cover"));
            List<Component> tooltip = new ArrayList<>();
            // Level and flag are passed as null, so the tooltip code must not read them; the list
            // is filled in place and only its first line is checked.
            cover.m_7373_(new ItemStack(cover), null, tooltip, null);
            // The expected text is the translation key followed by the bracketed argument, so this
            // checks both the key and the number format: grouping commas, and for the creative
            // tier the largest int value, 2147483647.
            assertEquals("item.superflatcore.air_intake_cover.tooltip[" + rates[i] + "]", tooltip.get(0).getString());
        }
        // This item and its tab live in the dont_touch_me namespace, so id() cannot be used here.
        Item dontTouchMe = ForgeRegistries.ITEMS.getValue(new ResourceLocation("dont_touch_me", "dont_touch_me"));
        assertInstanceOf(DontTouchMeItem.class, dontTouchMe);
        CreativeModeTab tab = BuiltInRegistries.registry(Registries.f_279569_)
                .m_7745_(new ResourceLocation("dont_touch_me", "dont_touch_me"));
        // List equality means the tab holds exactly this one item, with nothing else and no
        // duplicates.
        assertEquals(List.of(dontTouchMe), contents(tab));
        // These items must appear back to back in the GregTech item tab in this order; any other
        // item between them, or a changed order, fails the check.
        Item[] gtTab = {SFItems.INFINITE_PROGRAMMED_CIRCUIT_CELL.get(), SFItems.SUPER_INFINITE_WATER_COVER.get(),
                SFItems.BASIC_AIR_INTAKE_COVER.get(), SFItems.ADVANCED_AIR_INTAKE_COVER.get(),
                SFItems.ELITE_AIR_INTAKE_COVER.get(), SFItems.ULTIMATE_AIR_INTAKE_COVER.get(),
                SFItems.CREATIVE_AIR_INTAKE_COVER.get(), SFItems.EMPLOYEE_COMPANION.get(), SFItems.STRUCTURE_DETECT.get()};
        assertTrue(inOrder(contents(GTCreativeModeTabs.ITEM.get()), gtTab));
        // The message supplier builds its text only on failure, so a failing run prints the
        // recorded errors.
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    @Test
    void P3_3_sfBlocks() {
        // Each name needs both a block and a BlockItem under the same id, and the item must wrap
        // that exact block instance; the name is the failure message, so it identifies the failing
        // entry.
        for (String name : List.of("cutting_board", "angel_block", "black_hole", "supercritical_turbine_casing",
                "naquadah_alloy_casing", "advanced_compressed_fusion_coil", "radioactive_fluid_tank")) {
            assertTrue(ForgeRegistries.ITEMS.getValue(id(name)) instanceof BlockItem item
                    && item.m_40614_() == ForgeRegistries.BLOCKS.getValue(id(name)), name);
        }
        // The collision block is registered as a block, but no item shares its id.
        assertNotNull(ForgeRegistries.BLOCKS.getValue(id("wind_generator_collision")));
        assertFalse(ForgeRegistries.ITEMS.containsKey(id("wind_generator_collision")));
        // Rails are numbered 1 to 3, and each block's getTier must equal the number in its id; its
        // default state must also have ACTIVE set to false.
        for (int tier = 1; tier <= 3; tier++) {
            Block rail = ForgeRegistries.BLOCKS.getValue(id("acceleration_rail_" + tier));
            assertEquals(tier, ((AccelerationRailBlock) rail).getTier());
            assertFalse(rail.m_49966_().m_61143_(GTBlockStateProperties.ACTIVE));
        }
        // The two lookups sample a small_ block id and a plain cluster item id from the twenty
        // clusters.
        assertEquals(20, SFBlocks.ELEMENTAL_CORUNDUM_CLUSTERS.size());
        assertNotNull(ForgeRegistries.BLOCKS.getValue(id("small_wood_corundum_cluster")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(id("fire_corundum_cluster")));
        // the generated tag data: black_hole is blacklisted
        assertTrue(SFBlocks.BLACK_HOLE.get().m_49966_().m_204336_(SFBlocks.BLACK_HOLE_BLACKLIST));
        // The negative case keeps the tag check from passing merely because every block matches.
        assertFalse(SFBlocks.CUTTING_BOARD.get().m_49966_().m_204336_(SFBlocks.BLACK_HOLE_BLACKLIST));
        // This base model returns an empty list for any state, side and random; the custom model
        // factory registered for radioactive_fluid_tank must wrap it in a
        // RadioactiveFluidTankModel.
        BakedModel tankModel = (state, side, random) -> List.of();
        assertInstanceOf(RadioactiveFluidTankModel.class,
                CreateRegistrate.CUSTOM_BLOCK_MODELS.get(id("radioactive_fluid_tank")).apply(tankModel));
        // The block items must likewise form one contiguous run, in this order, in the GregTech
        // item tab.
        assertTrue(inOrder(contents(GTCreativeModeTabs.ITEM.get()), SFBlocks.CUTTING_BOARD.get().m_5456_(),
                SFBlocks.ANGEL_BLOCK.get().m_5456_(), SFBlocks.NAQUADAH_ALLOY_CASING.get().m_5456_(),
                SFBlocks.ACCELERATION_RAIL_1.get().m_5456_(), SFBlocks.ACCELERATION_RAIL_2.get().m_5456_(),
                SFBlocks.ACCELERATION_RAIL_3.get().m_5456_()));
    }

    @Test
    void P3_4_sfBlockEntities() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(300, 70, -300);
        BlockState tank = SFBlocks.RADIOACTIVE_FLUID_TANK.get().m_49966_();
        assertEquals(id("radioactive_fluid_tank"), BlockEntityType.m_58954_(SFBlockEntities.RADIOACTIVE_FLUID_TANK.get()));
        // Asks the tank block's own factory for a block entity without placing the block, and
        // expects the tank subtype.
        assertInstanceOf(RadioactiveFluidTankBlockEntity.class, ((EntityBlock) tank.m_60734_()).m_142194_(pos, tank));
        assertInstanceOf(FluidTankRenderer.class, BlockEntityRenderers.create(SFBlockEntities.RADIOACTIVE_FLUID_TANK.get()));
        // The tank type must not accept the cutting board's state.
        assertFalse(SFBlockEntities.RADIOACTIVE_FLUID_TANK.get().m_155262_(SFBlocks.CUTTING_BOARD.get().m_49966_()));
        // Placing the block must create its block entity at the same position, and that entity
        // must report the cutting board type.
        level.m_46597_(pos, SFBlocks.CUTTING_BOARD.get().m_49966_());
        assertInstanceOf(CuttingBoardBlockEntity.class, level.m_7702_(pos));
        assertSame(SFBlockEntities.CUTTING_BOARD.get(), level.m_7702_(pos).m_58903_());
        BlockState blackHole = SFBlocks.BLACK_HOLE.get().m_49966_();
        assertNotNull(blackHole.m_155944_(level, SFBlockEntities.BLACK_HOLE.get()));
        // The black hole goes to another position derived from pos, so the cutting board at pos is
        // not replaced.
        level.m_46597_(pos.m_7494_(), blackHole);
        assertInstanceOf(BlackHoleBlockEntity.class, level.m_7702_(pos.m_7494_()));
    }

    @Test
    void P3_5_sfMobEffects() {
        assertInstanceOf(MachineSoulJoyEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(id("machine_soul_joy")));
        assertInstanceOf(NourishmentEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(id("nourishment")));
        assertInstanceOf(MachineSoulDispleasureEffect.class,
                ForgeRegistries.MOB_EFFECTS.getValue(id("machine_soul_displeasure")));
    }

    @Test
    void P3_6_sfFluids() {
        // SFFluids must have no entries, and no fluid in the Forge registry may use the
        // superflatcore namespace, so no fluid is registered by another route either.
        assertTrue(SFFluids.FLUIDS.getEntries().isEmpty());
        assertTrue(ForgeRegistries.FLUIDS.getValues().stream()
                .noneMatch(fluid -> ForgeRegistries.FLUIDS.getKey(fluid).m_135827_().equals("superflatcore")));
    }

    @Test
    void P3_7_sfCovers() {
        // Each cover tested below also needs a cover definition with the same id in the GregTech
        // cover registry.
        for (String cover : List.of("super_infinite_water", "basic_air_intake", "advanced_air_intake",
                "elite_air_intake", "ultimate_air_intake", "creative_air_intake")) {
            assertNotNull(GTRegistries.COVERS.get(id(cover)), cover);
        }
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(301, 70, -301);
        // An LV fluid import hatch gives the covers a tank to fill; its handler is fetched from
        // UP, the side the first cover is attached to.
        level.m_46597_(pos, GTMachines.FLUID_IMPORT_HATCH[GTValues.LV].getBlock().m_49966_());
        MetaMachine hatch = MetaMachine.getMachine(level, pos);
        IFluidHandler tank = hatch.getFluidHandlerCap(Direction.UP, false);

        // Success is seen through the one-item stack being used up.
        assertTrue(use(level, SFItems.BASIC_AIR_INTAKE_COVER, pos, Direction.UP));
        assertInstanceOf(AirIntakeCover.class, hatch.getCoverContainer().getCoverAtSide(Direction.UP));
        assertFalse(use(level, SFItems.SUPER_INFINITE_WATER_COVER, pos, Direction.UP)); // side taken
        // Two calls to m_46463_ must leave 60 air in the tank, which matches the basic tooltip
        // rate of 30 applied twice.
        level.m_46463_();
        level.m_46463_();
        assertEquals(60, tank.getFluidInTank(0).getAmount());
        assertSame(GTMaterials.Air.getFluid(), tank.getFluidInTank(0).getFluid());

        // A second hatch at a position derived from pos toward east gives the water cover a free
        // side on a separate machine.
        BlockPos other = pos.m_121945_(Direction.EAST);
        level.m_46597_(other, GTMachines.FLUID_IMPORT_HATCH[GTValues.LV].getBlock().m_49966_());
        // tank now points at the second hatch's handler from NORTH, the side the water cover is
        // used on.
        tank = MetaMachine.getMachine(level, other).getFluidHandlerCap(Direction.NORTH, false);
        assertTrue(use(level, SFItems.SUPER_INFINITE_WATER_COVER, other, Direction.NORTH));
        assertInstanceOf(SuperInfiniteWaterCover.class,
                MetaMachine.getMachine(level, other).getCoverContainer().getCoverAtSide(Direction.NORTH));
        level.m_46463_();
        // A single call must fill the tank to its full capacity, whatever that capacity is.
        assertEquals(tank.getTankCapacity(0), tank.getFluidInTank(0).getAmount());
        // isFluidEqual compares fluid and tag but not amount, so the 1 only serves to build the
        // stack.
        assertTrue(tank.getFluidInTank(0).isFluidEqual(new FluidStack(Fluids.f_76193_, 1)));
    }

    /** A player uses one cover item on a side of the machine at pos; true when the item was used up. */
    private static boolean use(ServerLevel level, RegistryObject<? extends Item> item, BlockPos pos, Direction side) {
        // Each call makes a fresh player with a random UUID, so separate uses never share a
        // player.
        ServerPlayer player = new ServerPlayer(null, level, new GameProfile(UUID.randomUUID(), "p"));
        ItemStack stack = new ItemStack(item.get());
        // The stack must be in the main hand so that the use context, which names MAIN_HAND,
        // refers to this same stack.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // onItemUseFirst is called directly, with a hit on the given side of pos and a hit vector
        // built from pos itself.
        item.get().onItemUseFirst(stack, new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), side, pos, false)));
        // The stack starts with one item, so an empty stack here means exactly that one item was
        // consumed.
        return stack.m_41619_();
    }
}
