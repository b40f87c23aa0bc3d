/*
 * Checks cross-mod behaviour in one JUnit class: GregTech drum bucket mode, the Mekanism
 * disassembler, fission and other machines, AE2 cells and radiation from dropped fluids,
 * beam-former range, radioactive tanks, corundum growth under a Create spout, and Embers and
 * MoreBurners heat. TestMod.load() runs once before any test. After each test the @AfterEach hook
 * fails the test if MixinAgent.ERRORS is not empty. Tests that need a world build their own
 * ServerLevel and players through the static helpers. The only state carried between tests is the
 * static BOILERS manager and the tags bound into the item registry.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;
import appeng.blockentity.crafting.PatternProviderBlockEntity;
import appeng.blockentity.misc.InterfaceBlockEntity;
import appeng.core.definitions.AEBlocks;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.me.cells.BasicCellInventory;
import appeng.me.cells.CreativeCellInventory;
import com.glodblock.github.extendedae.common.items.InfinityCell;
import com.google.common.collect.ImmutableMultimap;
import com.gregtechceu.gtceu.api.block.MetaMachineBlock;
import com.gregtechceu.gtceu.api.item.DrumMachineItem;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.mebeamformer.block.BeamFormerBlock;
import com.mebeamformer.block.OmniBeamFormerBlock;
import com.mebeamformer.blockentity.BeamFormerBlockEntity;
import com.mebeamformer.blockentity.OmniBeamFormerBlockEntity;
import com.mebeamformer.item.LaserBindingTool;
import com.mebeamformer.part.BeamFormerPart;
import com.mojang.authlib.GameProfile;
import com.ralrinix.superflatcore.block.CorundumClusterBlock;
import com.ralrinix.superflatcore.block.entity.RadioactiveFluidTankBlockEntity;
import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;
import com.ralrinix.superflatcore.integration.moreburners.MoreBurnersEmberBurnerAccess;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.rekindled.embers.RegistryManager;
import com.rekindled.embers.api.EmbersAPI;
import com.rekindled.embers.api.misc.HammerTarget;
import com.rekindled.embers.blockentity.EmberEmitterBlockEntity;
import com.rekindled.embers.blockentity.EmberReceiverBlockEntity;
import com.rekindled.embers.blockentity.MiniBoilerBlockEntity;
import com.shiory.atomicembers.feature.reactor.block.ReactorBlocks;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;
import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.api.behaviour.spouting.BlockSpoutingBehaviour;
import com.simibubi.create.content.fluids.spout.SpoutBlockEntity;
import com.simibubi.create.content.fluids.tank.FluidTankBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;

import loader.MixinAgent;
import mekanism.api.Coord4D;
import mekanism.api.RelativeSide;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;
import mekanism.api.radiation.IRadiationManager;
import mekanism.api.recipes.ItemStackToItemStackRecipe;
import mekanism.common.item.interfaces.IModeItem;
import mekanism.common.lib.multiblock.FormationProtocol;
import mekanism.common.lib.multiblock.FormationProtocol.FormationResult;
import mekanism.common.lib.multiblock.IMultiblock;
import mekanism.common.lib.multiblock.MultiblockManager;
import mekanism.common.lib.multiblock.Structure;
import mekanism.common.recipe.MekanismRecipeType;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.registries.MekanismItems;
import mekanism.common.tile.TileEntityCardboardBox;
import mekanism.common.tile.machine.TileEntityNutritionalLiquifier;
import mekanism.common.util.StorageUtils;
import mekanism.generators.common.tile.TileEntityGenerator;
import mekanism.generators.common.tile.TileEntityHeatGenerator;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;
import net.dragonegg.moreburners.content.block.entity.EmberBurnerBlockEntity;
import net.dragonegg.moreburners.registry.BlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import vazkii.botania.common.block.BotaniaBlocks;

/**
 * Test names follow P5_n_topic. Several tests end with applied(...) so that a pass also shows the
 * named class under com.ralrinix.superflatcore.mixin was recorded against its target.
 */
class P5TechTest {
    /**
     * Base position for fixtures. Tests offset it, mostly along z, so that several fixtures in one
     * level stay on separate blocks.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Default state of Blocks.f_50016_. Used as the state for block entities built directly, and
     * written over blocks to clear them.
     */
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    /**
     * Static manager that the lambda multiblocks in P5_8 and P5_9 return. It gives them a
     * non-fission structure to compare against the fission casing.
     */
    private static final MultiblockManager<Object> BOILERS = new MultiblockManager<>("thermoelectricBoiler");

    @BeforeAll
    static void load() {
        // Runs once for the whole class, before the first test builds any registry object or
        // level.
        TestMod.load();
    }

    @AfterEach
    void noMixinErrors() {
        // The message supplier builds the error text only when the assertion fails.
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    private static ServerPlayer player(ServerLevel level) {
        // Each call gets a random UUID, so two players made in one test are distinct profiles. The
        // first constructor argument is null.
        return new ServerPlayer(null, level, new GameProfile(UUID.randomUUID(), "p"));
    }

    private static void applied(String target, String mixin) {
        // getOrDefault with an empty set makes an unknown target fail the assertion rather than
        // throw. The mixin name is prefixed with the mod's mixin package, so callers pass only the
        // simple class name.
        assertTrue(MixinAgent.APPLIED.getOrDefault(target, java.util.Set.of()).contains("com.ralrinix.superflatcore.mixin." + mixin),
                mixin + " on " + target);
    }

    private static int count(ServerPlayer player, Item item) {
        // Sums m_41613_ over every stack in f_35974_ that passes m_150930_(item). Several partial
        // stacks of one item therefore add up to a single total.
        return player.m_150109_().f_35974_.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    private static InteractionResult useOn(Item item, ServerPlayer player, BlockPos pos) {
        // The hit is on the UP face of pos, in the main hand. P5_19 and P5_22 depend on that face
        // when they read the result or the position where a block is placed.
        return item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
    }

    /** A working ember burner (150 ember, ticked once) under a mini boiler holding 1000 mB of water. */
    private static MiniBoilerBlockEntity boilerOverBurner(ServerLevel level, BlockPos pos) {
        level.m_46597_(pos, BlockRegistry.EMBER_BURNER.m_49966_());
        level.m_46597_(pos.m_7494_(), RegistryManager.MINI_BOILER.m_49966_());
        ((EmberBurnerBlockEntity) level.m_7702_(pos)).capability.setEmber(150.0);
        // The block above the burner is read back as the boiler that gets filled. The burner's
        // ember is set first, so the burner already holds 150 before the boiler has any water.
        MiniBoilerBlockEntity boiler = (MiniBoilerBlockEntity) level.m_7702_(pos.m_7494_());
        // EXECUTE commits the 1000 mB of water. P5_27 then expects steam from the first tick.
        boiler.fluidTank.fill(new FluidStack(Fluids.f_76193_, 1000), FluidAction.EXECUTE);
        return boiler;
    }

    private static double radiationAt(ServerLevel level, BlockPos pos) {
        // Wraps pos and level in a Mekanism Coord4D and asks the global radiation manager for that
        // spot.
        return IRadiationManager.INSTANCE.getRadiationLevel(new Coord4D(pos, level));
    }

    private static double disassemblerDamage(ItemStack disassembler) {
        // A +4.0 ADDITION attack modifier with a fixed UUID is the starting multimap. Posting the
        // Forge event lets listeners replace it. The helper returns m_22218_ of the first modifier
        // left under the attribute, so P5_4's values come from the listener, not from this 4.0.
        AttributeModifier base = new AttributeModifier(UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"), "Weapon modifier", 4.0,
                AttributeModifier.Operation.ADDITION);
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(disassembler, EquipmentSlot.MAINHAND,
                ImmutableMultimap.of(Attributes.f_22281_, base));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers().get(Attributes.f_22281_).iterator().next().m_22218_();
    }

    private static FluidStack uranium(int amount) {
        // Each call builds a new stack of GregTech Uranium238 fluid, so callers never share a
        // FluidStack.
        return new FluidStack(GTMaterials.Uranium238.getFluid(), amount);
    }

    /** A radioactive tank of width x width x 1 blocks at corner, holding mB of uranium in its controller (corner). */
    private static RadioactiveFluidTankBlockEntity tank(ServerLevel level, BlockPos corner, int width, int mB) {
        // Builds width × width blocks at one y. For width 2 these are corner+(0,0), (0,1), (1,0)
        // and (1,1).
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < width; z++) {
                BlockPos pos = corner.m_7918_(x, 0, z);
                level.m_46597_(pos, SFBlocks.RADIOACTIVE_FLUID_TANK.get().m_49966_());
                CompoundTag tag = new CompoundTag();
                // Only the corner is the controller: it gets Size, Height 1 and the uranium as
                // TankContent. Every other block gets a Controller tag pointing at the corner, so
                // the fluid sits in one place.
                if (pos.equals(corner)) {
                    tag.m_128405_("Size", width);
                    tag.m_128405_("Height", 1);
                    tag.m_128365_("TankContent", uranium(mB).writeToNBT(new CompoundTag()));
                } else {
                    tag.m_128365_("Controller", NbtUtils.m_129224_(corner));
                }
                // The tag is loaded after the block is placed, because the block entity only
                // exists once the block is set.
                level.m_7702_(pos).m_142466_(tag);
            }
        }
        return (RadioactiveFluidTankBlockEntity) level.m_7702_(corner);
    }

    /** Swamp stone over a manasteel block, a spout two above the stone holding 1000 mB of mana; the spout's entity. */
    private static SpoutBlockEntity spoutOverSwampStone(ServerLevel level, BlockPos base) {
        // Layout from base upward: manasteel block, swamp stone at +1, empty space at +2 where
        // P5_23 finds the cluster, spout at +3.
        level.m_46597_(base, BotaniaBlocks.manasteelBlock.m_49966_());
        level.m_46597_(base.m_7494_(), BotaniaBlocks.metamorphicSwampStone.m_49966_());
        level.m_46597_(base.m_6630_(3), AllBlockEntityTypes.SPOUT_BLOCK.m_49966_());
        SpoutBlockEntity spout = (SpoutBlockEntity) level.m_7702_(base.m_6630_(3));
        // Mana is looked up by the id technicalflowers:mana, so the fixture depends on that fluid
        // being registered.
        Fluid mana = BuiltInRegistries.f_257020_.m_7745_(new ResourceLocation("technicalflowers", "mana"));
        spout.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).resolve().orElseThrow()
                .fill(new FluidStack(mana, 1000), FluidAction.EXECUTE);
        return spout;
    }

    /** A GT drum's item holding 16,000 mB, for a drum block of its own. */
    private static ItemStack drum() {
        // The drum item gets a new MetaMachineBlock built on GTMachines.HULL[1]. 16_000 is its
        // fluid capacity.
        return new ItemStack(new DrumMachineItem(new MetaMachineBlock(BlockBehaviour.Properties.m_284310_(), GTMachines.HULL[1]),
                new Item.Properties(), 16_000));
    }

    /**
     * 1000 mB radiated straight at pos gives 10.0. For the 2×2 tank with 8000 mB, side is the
     * corner's diagonal partner. Clearing it with AIR gives 20.0 there, not the 80.0 a straight
     * scale from the first case would give.
     */
    @Test
    void P5_1_radiationHelper() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = POS.m_7918_(0, 0, 1);
        // Uses a position at z=1 so that it stays apart from the tank placed at x=10.
        MekanismRadiationIntegration.radiateRadioactiveFluid(level, pos, uranium(1000));
        assertEquals(10.0, radiationAt(level, pos), 1e-9);
        BlockPos corner = POS.m_7918_(10, 0, 1);
        tank(level, corner, 2, 8000);
        BlockPos side = corner.m_7918_(1, 0, 1);
        level.m_46597_(side, AIR);
        assertEquals(20.0, radiationAt(level, side), 1e-9);
    }

    /**
     * A mode shift of 1 sets superflatcore:bucket_mode. A later shift of 2 still leaves it true.
     */
    @Test
    void P5_2_bucketModeToggle() {
        ServerPlayer player = player(new ServerLevel());
        ItemStack drum = drum();
        IModeItem modeItem = (IModeItem) drum.m_41720_();
        // DisplayChange.MAIN_HAND is passed here, while P5_3 uses NONE. Both go through the same
        // changeMode path.
        modeItem.changeMode(player, drum, 1, IModeItem.DisplayChange.MAIN_HAND);
        assertTrue(drum.m_41783_().m_128471_("superflatcore:bucket_mode"));
        modeItem.changeMode(player, drum, 2, IModeItem.DisplayChange.MAIN_HAND);
        assertTrue(drum.m_41783_().m_128471_("superflatcore:bucket_mode"));
        applied("com.gregtechceu.gtceu.api.item.DrumMachineItem", "FluidContainerModeItemMixin");
    }

    /**
     * A drum in bucket mode is right-clicked twice over a water block. Without sneaking it takes
     * 1000 mB and the water is replaced by Blocks.f_50016_. Sneaking then puts the water back and
     * leaves the drum at 0. Both clicks report CONSUME.
     */
    @Test
    void P5_3_bucketModeUse() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        BlockPos water = POS.m_7918_(0, 0, 3);
        // The stone under the water gives the water block a solid floor.
        level.m_46597_(water.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(water, Blocks.f_49990_.m_49966_());
        // The player stands one block above the water at z=3, at the block's center.
        player.m_6034_(0.5, 65.0, 3.5);
        player.m_146926_(90.0F);
        ItemStack drum = drum();
        ((IModeItem) drum.m_41720_()).changeMode(player, drum, 1, IModeItem.DisplayChange.NONE);
        player.m_21008_(InteractionHand.MAIN_HAND, drum);
        // The order matters: the sneaking pass can only put back water that the first,
        // non-sneaking pass collected.
        for (boolean sneaking : new boolean[]{false, true}) {
            player.m_20260_(sneaking);
            PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND);
            MinecraftForge.EVENT_BUS.post(event);
            assertSame(InteractionResult.CONSUME, event.getCancellationResult());
            assertEquals(sneaking ? 0 : 1000, FluidUtil.getFluidHandler(player.m_21120_(InteractionHand.MAIN_HAND)).resolve().orElseThrow()
                    .getFluidInTank(0).getAmount());
            assertSame(sneaking ? Blocks.f_49990_ : Blocks.f_50016_, level.m_8055_(water).m_60734_());
        }
    }

    /**
     * At 1000 energy the damage listener yields 65.5. At maximum energy it yields 127.0. In both
     * cases this replaces the base modifier of 4.0.
     */
    @Test
    void P5_4_disassemblerDamage() {
        ItemStack disassembler = new ItemStack(MekanismItems.ATOMIC_DISASSEMBLER.get());
        IEnergyContainer energy = StorageUtils.getEnergyContainer(disassembler, 0);
        // createConst gives a fixed value to set. The container is then raised to its own maximum
        // for the second reading.
        energy.setEnergy(FloatingLong.createConst(1_000L));
        assertEquals(65.5, disassemblerDamage(disassembler), 1e-9);
        energy.setEnergy(energy.getMaxEnergy());
        assertEquals(127.0, disassemblerDamage(disassembler), 1e-9);
    }

    /**
     * A sneaking right-click with the disassembler on a GregTech hull must come back with useBlock
     * ALLOW.
     */
    @Test
    void P5_5_disassemblerAsWrench() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        player.m_20260_(true);
        // The item is bound into forge:tools/wrench in the item registry before it is held. The
        // binding stays in the registry after this test.
        Item disassembler = MekanismItems.ATOMIC_DISASSEMBLER.get();
        ((MappedRegistry<Item>) BuiltInRegistries.f_257033_).bindTag(ItemTags.create(new ResourceLocation("forge", "tools/wrench")), disassembler);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(disassembler));
        level.m_46597_(POS, GTMachines.HULL[1].getBlock().m_49966_());
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS,
                new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false));
        MinecraftForge.EVENT_BUS.post(event);
        assertSame(Event.Result.ALLOW, event.getUseBlock());
    }

    /**
     * The disassembler's energy capacity reads 8,125,000, checked as a double within 1e-6.
     */
    @Test
    void P5_6_disassemblerCapacity() {
        ItemStack disassembler = new ItemStack(MekanismItems.ATOMIC_DISASSEMBLER.get());
        assertEquals(8_125_000.0, StorageUtils.getEnergyContainer(disassembler, 0).getMaxEnergy().doubleValue(), 1e-6);
        applied("mekanism.common.item.gear.ItemAtomicDisassembler", "MekanismAtomicDisassemblerMixin");
    }

    /**
     * onItemUseFirst with a stack of two boxes on a black hole turns the block into a cardboard
     * box. The box keeps the exact black-hole state object, and the stack drops from 2 to 1.
     */
    @Test
    void P5_7_boxTakesBlackHole() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        BlockPos pos = POS.m_7918_(0, 0, 7);
        BlockState blackHole = SFBlocks.BLACK_HOLE.get().m_49966_();
        level.m_46597_(pos, blackHole);
        ItemStack boxes = new ItemStack(MekanismBlocks.CARDBOARD_BOX.getItem(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, boxes);
        boxes.m_41720_().onItemUseFirst(boxes, new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
        assertTrue(level.m_8055_(pos).m_60713_(MekanismBlocks.CARDBOARD_BOX.getBlock()));
        assertSame(blackHole, ((TileEntityCardboardBox) level.m_7702_(pos)).storedData.blockState);
        assertEquals(1, boxes.m_41613_());
    }

    /**
     * A fission casing's formation protocol returns FAIL. A structure whose multiblock returns
     * BOILERS returns SUCCESS, so only fission is blocked.
     */
    @Test
    void P5_8_fissionNeverForms() {
        TileEntityFissionReactorCasing casing = new TileEntityFissionReactorCasing(POS, AIR);
        assertSame(FormationResult.FAIL, new FormationProtocol<>(casing, new Structure(casing)).doUpdate());
        // IMultiblock is used as a lambda that only supplies its manager.
        IMultiblock<Object> boiler = () -> BOILERS;
        assertSame(FormationResult.SUCCESS, new FormationProtocol<>(boiler, new Structure(boiler)).doUpdate());
    }

    /**
     * Ticking a fission structure leaves getResult() null. Ticking the BOILERS structure, even
     * with a null tile, makes it valid.
     */
    @Test
    void P5_9_fissionNoTicks() {
        TileEntityFissionReactorCasing casing = new TileEntityFissionReactorCasing(POS, AIR);
        Structure fission = new Structure(casing);
        fission.tick(casing, true);
        assertNull(fission.getResult());
        Structure boiler = new Structure((IMultiblock<Object>) () -> BOILERS);
        boiler.tick(null, true);
        assertTrue(boiler.isValid());
    }

    /**
     * getEnergySides is declared on TileEntityGenerator and needs setAccessible. The heat
     * generator must return every RelativeSide in declaration order, because List equality
     * compares order.
     */
    @Test
    void P5_10_heatGeneratorAllSides() throws ReflectiveOperationException {
        Method sides = TileEntityGenerator.class.getDeclaredMethod("getEnergySides");
        sides.setAccessible(true);
        assertEquals(List.of(RelativeSide.values()), List.of((RelativeSide[]) sides.invoke(new TileEntityHeatGenerator(POS, AIR))));
    }

    /**
     * The liquifier gets a food item built in place with m_38760_(5) and m_38767_(), yet
     * getRecipe(0) still returns null.
     */
    @Test
    void P5_11_liquifierOff() {
        TileEntityNutritionalLiquifier liquifier = new TileEntityNutritionalLiquifier(POS, AIR);
        liquifier.input = new ItemStack(new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38767_())));
        assertNull(liquifier.getRecipe(0));
        applied("mekanism.common.tile.machine.TileEntityNutritionalLiquifier", "MekanismNutritionalLiquifierMixin");
    }

    /**
     * Two recipes go into the level's recipe manager: a Mekanism smelting recipe and a vanilla
     * SmeltingRecipe. MekanismRecipeType.SMELTING must list only the Mekanism one.
     */
    @Test
    void P5_12_mekanismSmeltingOwnOnly() {
        ServerLevel level = new ServerLevel();
        Recipe<?> own = new ItemStackToItemStackRecipe(new ResourceLocation("mekanism", "own"), MekanismRecipeType.SMELTING,
                Ingredient.m_43929_(Items.f_42755_), new ItemStack(Items.f_42398_));
        level.m_7465_().m_44024_(List.of(own, new SmeltingRecipe(new ResourceLocation("furnace"), Ingredient.m_43929_(Items.f_42398_),
                new ItemStack(Items.f_42451_))));
        assertEquals(List.of(own), MekanismRecipeType.SMELTING.getRecipes(level));
    }

    /**
     * A fresh 64_000 basic cell inserts 0 of 1000 mB of uranium under MODULATE. A second fresh
     * cell takes all 1000 mB of water, so the refusal depends on the fluid and not on capacity.
     */
    @Test
    void P5_13_basicCellRefusesRadioactive() {
        AEFluidKey uranium = AEFluidKey.of(GTMaterials.Uranium238.getFluid());
        assertEquals(0, new BasicCellInventory(64_000).insert(uranium, 1000, Actionable.MODULATE, IActionSource.empty()));
        assertEquals(1000, new BasicCellInventory(64_000).insert(AEFluidKey.of(Fluids.f_76193_), 1000, Actionable.MODULATE, IActionSource.empty()));
    }

    /**
     * The creative cell also inserts 0 of 1000 mB of uranium.
     */
    @Test
    void P5_14_creativeCellRefusesRadioactive() {
        AEFluidKey uranium = AEFluidKey.of(GTMaterials.Uranium238.getFluid());
        assertEquals(0, new CreativeCellInventory().insert(uranium, 1000, Actionable.MODULATE, IActionSource.empty()));
        applied("appeng.me.cells.CreativeCellInventory", "AE2CreativeCellInventoryMixin");
    }

    /**
     * A sneaking use of a stack of two crafting accelerators puts two kubejs:general_circuit_ev
     * and two crafting units into the inventory, one of each per accelerator.
     */
    @Test
    void P5_15_acceleratorDisassembly() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        player.m_20260_(true);
        player.m_21008_(InteractionHand.MAIN_HAND, AEBlocks.CRAFTING_ACCELERATOR.stack(2));
        AEBlocks.CRAFTING_ACCELERATOR.m_5456_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // The circuit is looked up by id. count sums every matching stack, so a split result still
        // totals 2.
        assertEquals(2, count(player, BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("kubejs", "general_circuit_ev"))));
        assertEquals(2, count(player, AEBlocks.CRAFTING_UNIT.m_5456_()));
    }

    /**
     * The interface holds 1000 mB of uranium in slot 0 and 1000 mB of water in slot 1. addDrops
     * into a throwaway list gives 10.0 at its position, the same as 1000 mB in P5_1, so the water
     * adds nothing.
     */
    @Test
    void P5_16_interfaceRadiates() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = POS.m_7918_(0, 0, 16);
        InterfaceBlockEntity meInterface = new InterfaceBlockEntity(pos, AIR);
        // The level is attached before the storage is filled, so the drop path has a level to
        // radiate into.
        meInterface.m_142339_(level);
        meInterface.getInterfaceLogic().getStorage().setStack(0, new GenericStack(AEFluidKey.of(GTMaterials.Uranium238.getFluid()), 1000));
        meInterface.getInterfaceLogic().getStorage().setStack(1, new GenericStack(AEFluidKey.of(Fluids.f_76193_), 1000));
        meInterface.getInterfaceLogic().addDrops(new ArrayList<>());
        assertEquals(10.0, radiationAt(level, pos), 1e-9);
    }

    /**
     * The pattern provider's private sendList and its return inventory each hold 500 mB of
     * uranium. Together that is 1000 mB, and after addDrops it reads 10.0, as in P5_1.
     */
    @Test
    @SuppressWarnings("unchecked")
    void P5_17_patternProviderRadiates() throws ReflectiveOperationException {
        ServerLevel level = new ServerLevel();
        BlockPos pos = POS.m_7918_(0, 0, 17);
        PatternProviderBlockEntity provider = new PatternProviderBlockEntity(pos, AIR);
        provider.m_142339_(level);
        // sendList is private on PatternProviderLogic, so it is reached by reflection and cast
        // without a check.
        Field sendList = PatternProviderLogic.class.getDeclaredField("sendList");
        sendList.setAccessible(true);
        AEFluidKey uranium = AEFluidKey.of(GTMaterials.Uranium238.getFluid());
        ((List<GenericStack>) sendList.get(provider.getLogic())).add(new GenericStack(uranium, 500));
        provider.getLogic().getReturnInv().setStack(0, new GenericStack(uranium, 500));
        provider.getLogic().addDrops(new ArrayList<>());
        assertEquals(10.0, radiationAt(level, pos), 1e-9);
    }

    /**
     * Fluid keys cap at 9_223_372_036_854_775_000, which is 807 below Long.MAX_VALUE (…775_807).
     * Item keys keep the full Long.MAX_VALUE.
     */
    @Test
    void P5_18_infinityCellLimit() {
        assertEquals(9_223_372_036_854_775_000L, InfinityCell.getAsIntMax(AEFluidKey.of(Fluids.f_76193_)));
        assertEquals(Long.MAX_VALUE, InfinityCell.getAsIntMax(AEItemKey.of(Items.f_42398_)));
    }

    /**
     * Three omni beam formers sit at POS, at near = POS+(100,100,0) and at far = POS+(200,0,0).
     * Selecting POS and then near binds them and records near in POS's links. Selecting POS again
     * and then far fails, and the last system message carries the out_of_range key.
     */
    @Test
    void P5_19_beamBinding128() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        OmniBeamFormerBlock omni = new OmniBeamFormerBlock(BlockBehaviour.Properties.m_284310_());
        BlockPos near = POS.m_7918_(100, 100, 0);
        BlockPos far = POS.m_7918_(200, 0, 0);
        for (BlockPos pos : List.of(POS, near, far)) level.m_46597_(pos, omni.m_49966_());
        LaserBindingTool tool = new LaserBindingTool(new Item.Properties());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(tool));
        // The first use on a former only selects it. The result of the second use decides the
        // bind.
        useOn(tool, player, POS);
        assertSame(InteractionResult.SUCCESS, useOn(tool, player, near));
        assertTrue(((OmniBeamFormerBlockEntity) level.m_7702_(POS)).getLinks().contains(near));
        // POS is selected again before the far attempt, so that attempt starts from the same
        // source.
        useOn(tool, player, POS);
        assertSame(InteractionResult.FAIL, useOn(tool, player, far));
        List<Component> messages = player.systemMessages();
        assertEquals("superflatcore.me_beam_former.binding.out_of_range", ((MutableComponent) messages.get(messages.size() - 1)).key());
    }

    /**
     * Two beam formers 100 blocks apart face each other (EAST at POS, WEST at target), and the
     * block entity's scan finds target. After POS is cleared, a BeamFormerPart at POS facing EAST
     * finds the same target.
     */
    @Test
    void P5_20_beamScan128() {
        ServerLevel level = new ServerLevel();
        BlockState former = new BeamFormerBlock(BlockBehaviour.Properties.m_284310_()).m_49966_();
        BlockPos target = POS.m_7918_(100, 0, 0);
        level.m_46597_(POS, former.m_61124_(BlockStateProperties.f_61372_, Direction.EAST));
        level.m_46597_(target, former.m_61124_(BlockStateProperties.f_61372_, Direction.WEST));
        assertEquals(target, ((BeamFormerBlockEntity) level.m_7702_(POS)).scanForTarget());
        level.m_46597_(POS, AIR);
        assertEquals(target, new BeamFormerPart(level, POS, Direction.EAST).scanForTarget());
    }

    /**
     * A single-block tank accepts 16,000 of 20,000 mB of uranium and refuses water entirely. A
     * reactor input formed above it holds 3000 mB of water. Clearing the tank gives 160.0 at its
     * spot and 30.0 at the reactor's master position.
     */
    @Test
    void P5_21_radioactiveTank() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = POS.m_7918_(0, 0, 21);
        RadioactiveFluidTankBlockEntity tank = tank(level, pos, 1, 0);
        assertEquals(16_000, tank.getTankInventory().fill(uranium(20_000), FluidAction.EXECUTE));
        assertEquals(0, tank.getTankInventory().fill(new FluidStack(Fluids.f_76193_, 1000), FluidAction.EXECUTE));
        level.m_46597_(pos.m_7494_(), ReactorBlocks.INPUT.m_49966_());
        ReactorInputBlockEntity reactor = (ReactorInputBlockEntity) level.m_7702_(pos.m_7494_());
        // Forming with NORTH and no member blocks is enough for inputTank() and masterPos() to be
        // used below.
        reactor.form(Direction.NORTH, List.of());
        reactor.inputTank().fill(new FluidStack(Fluids.f_76193_, 3000), FluidAction.EXECUTE);
        level.m_46597_(pos, AIR);
        assertEquals(160.0, radiationAt(level, pos), 1e-9);
        assertEquals(30.0, radiationAt(level, reactor.masterPos()), 1e-9);
    }

    /**
     * A tank item whose BlockEntityTag carries 20,000 mB places a tank holding 16,000 mB, the same
     * cap as in P5_21. A stack of four used on a 2×2 tank adds a full 2×2 layer on top and empties
     * the hand.
     */
    @Test
    void P5_22_tankItem() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        Item tankItem = SFBlocks.RADIOACTIVE_FLUID_TANK.get().m_5456_();
        BlockPos floor = POS.m_7918_(0, 0, 22);
        level.m_46597_(floor, Blocks.f_50069_.m_49966_());
        ItemStack full = new ItemStack(tankItem);
        full.m_41698_("BlockEntityTag").m_128365_("TankContent", uranium(20_000).writeToNBT(new CompoundTag()));
        player.m_21008_(InteractionHand.MAIN_HAND, full);
        // useOn hits the UP face of floor, so the new tank appears at floor+1.
        useOn(tankItem, player, floor);
        assertEquals(16_000, ((RadioactiveFluidTankBlockEntity) level.m_7702_(floor.m_7494_())).getTankInventory().getFluidAmount());
        BlockPos corner = POS.m_7918_(10, 0, 22);
        tank(level, corner, 2, 0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(tankItem, 4));
        useOn(tankItem, player, corner);
        // i / 2 and i % 2 map i = 0..3 to the offsets (0,0), (0,1), (1,0) and (1,1) one layer
        // above corner.
        for (int i = 0; i < 4; i++) assertTrue(FluidTankBlock.isTank(level.m_8055_(corner.m_7918_(i / 2, 1, i % 2))));
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
    }

    /**
     * Fifteen ticks under the spout grow a small water corundum cluster at base+2 and leave 675 of
     * 1000 mB. That means 325 mB was spent, the same amount each later trial feeds.
     */
    @Test
    void P5_23_corundumSpouting() {
        ServerLevel level = new ServerLevel();
        BlockPos base = POS.m_7918_(0, 0, 23);
        SpoutBlockEntity spout = spoutOverSwampStone(level, base);
        for (int tick = 0; tick < 15; tick++) level.m_8793_(() -> true);
        assertTrue(level.m_8055_(base.m_6630_(2)).m_60713_(BuiltInRegistries.f_256975_.m_7745_(
                new ResourceLocation("superflatcore", "small_water_corundum_cluster"))));
        assertEquals(675, spout.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).resolve().orElseThrow()
                .getFluidInTank(0).getAmount());
        // a further injection grows a small / medium / large cluster one stage with p .75 / .65 / .55
        level.f_46441_.m_188584_(23L); // the rolls below are then always the same
        // Only indices 0..2 are read, by the three-stage loop.
        String[] stages = {"small_", "medium_", "large_", ""};
        double[] chances = {0.75, 0.65, 0.55};
        FluidStack mana = new FluidStack(BuiltInRegistries.f_257020_.m_7745_(new ResourceLocation("technicalflowers", "mana")), 325);
        // Each stage runs 2000 trials. The observed rate must fall within 0.05 of its chance; for
        // 0.75 that means 1400 to 1600 grown.
        for (int stage = 0; stage < 3; stage++) {
            Block current = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("superflatcore", stages[stage] + "water_corundum_cluster"));
            int grown = 0;
            for (int trial = 0; trial < 2000; trial++) {
                // Both blocks are reset before every trial, so each fillBlock call starts from the
                // same stage with the cluster facing UP.
                level.m_46597_(base.m_7494_(), BotaniaBlocks.metamorphicSwampStone.m_49966_());
                level.m_46597_(base.m_6630_(2), current.m_49966_().m_61124_(CorundumClusterBlock.FACING, Direction.UP));
                // The last argument false means each call really applies growth instead of only
                // testing it.
                BlockSpoutingBehaviour.get(level, base.m_7494_()).fillBlock(level, base.m_7494_(), spout, mana, false);
                // Any change away from current counts as growth, whatever block replaces it.
                if (!level.m_8055_(base.m_6630_(2)).m_60713_(current)) grown++;
            }
            assertEquals(chances[stage], grown / 2000.0, 0.05);
        }
    }

    /**
     * One tick after setup, the spout is 19 ticks into processing and has a customProcess set.
     * That shows it has started on the swamp stone.
     */
    @Test
    void P5_24_spoutStart() {
        ServerLevel level = new ServerLevel();
        SpoutBlockEntity spout = spoutOverSwampStone(level, POS.m_7918_(0, 0, 24));
        level.m_8793_(() -> true);
        assertEquals(19, spout.processingTicks);
        assertTrue(spout.customProcess != null);
        applied("com.simibubi.create.content.fluids.spout.SpoutBlockEntity", "CreateSpoutCorundumMixin");
    }

    /**
     * A plain item bound into gtceu:tools/crafting_mallets right-clicks the emitter and then the
     * receiver 5 blocks east, both on the EAST face. Each event is canceled. After the first
     * click, the player's hammer target is (POS, EAST).
     */
    @Test
    void P5_25_malletLinksEmbers() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        Item mallet = new Item(new Item.Properties());
        ((MappedRegistry<Item>) BuiltInRegistries.f_257033_).bindTag(ItemTags.create(new ResourceLocation("gtceu", "tools/crafting_mallets")), mallet);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(mallet));
        BlockPos receiverPos = POS.m_7918_(5, 0, 0);
        level.m_46597_(POS, RegistryManager.EMBER_EMITTER.m_49966_());
        level.m_46597_(receiverPos, RegistryManager.EMBER_RECEIVER.m_49966_());
        // The order matters: the emitter must be the stored hammer target before the receiver is
        // clicked, or no link forms.
        for (BlockPos pos : List.of(POS, receiverPos)) {
            PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos,
                    new BlockHitResult(Vec3.m_82512_(pos), Direction.EAST, pos, false));
            MinecraftForge.EVENT_BUS.post(event);
            assertTrue(event.isCanceled());
            if (pos == POS) assertEquals(new HammerTarget(POS, Direction.EAST), EmbersAPI.getHammerTarget(player));
        }
        // After both clicks the emitter targets the receiver. The receiver's incoming direction
        // has x ≈ 0.30007 and y = 0.
        assertEquals(receiverPos, ((EmberEmitterBlockEntity) level.m_7702_(POS)).getTarget());
        Vec3 incoming = ((EmberReceiverBlockEntity) level.m_7702_(receiverPos)).getIncomingDirection();
        assertEquals(0.30007, incoming.f_82479_, 1e-5);
        assertEquals(0.0, incoming.f_82480_, 1e-9);
    }

    /**
     * The burner starts with 250 ember. Ember drops by 100 on tick 1 and again on tick 101, then
     * stays at 50. Heat is KINDLED and the cycle flag true through tick 200; after that heat is
     * SMOULDERING and the flag false.
     */
    @Test
    void P5_26_emberBurnerCycle() {
        ServerLevel level = new ServerLevel();
        boilerOverBurner(level, POS);
        EmberBurnerBlockEntity burner = (EmberBurnerBlockEntity) level.m_7702_(POS);
        // This replaces the 150 set by boilerOverBurner, so the trace starts from 250.
        burner.capability.setEmber(250.0);
        for (int tick = 1; tick <= 300; tick++) {
            level.m_8793_(() -> true);
            assertEquals(tick <= 100 ? 150.0 : 50.0, burner.capability.getEmber(), 1e-9);
            assertSame(tick <= 200 ? HeatLevel.KINDLED : HeatLevel.SMOULDERING, level.m_8055_(POS).m_61143_(BlazeBurnerBlock.HEAT_LEVEL));
            // The accessor cast works only if the burner block entity carries the
            // MoreBurnersEmberBurnerAccess mixin.
            assertEquals(tick <= 200, ((MoreBurnersEmberBurnerAccess) burner).superflatcore$isCycleWorking());
        }
    }

    /**
     * One tick over the 150-ember burner gives 5 steam. After the burner's heat level is forced to
     * SEETHING, one direct serverTick raises steam to 15, a gain of 10 in that tick.
     */
    @Test
    void P5_27_miniBoilerHeat() {
        ServerLevel level = new ServerLevel();
        MiniBoilerBlockEntity boiler = boilerOverBurner(level, POS);
        level.m_8793_(() -> true);
        assertEquals(5, boiler.getSteam());
        level.m_7731_(POS, level.m_8055_(POS).m_61124_(BlazeBurnerBlock.HEAT_LEVEL, HeatLevel.SEETHING), 3);
        // serverTick is called directly so that only the boiler advances, and the burner's own
        // tick cannot change the forced heat level.
        MiniBoilerBlockEntity.serverTick(level, POS.m_7494_(), level.m_8055_(POS.m_7494_()), boiler);
        assertEquals(15, boiler.getSteam());
        applied("com.rekindled.embers.blockentity.MiniBoilerBlockEntity", "EmbersMiniBoilerMixin");
    }

    /**
     * onNeighborChange on the mechanical core, with a fresh level and a neighbor above, must not
     * throw.
     */
    @Test
    void P5_28_mechanicalCoreGuard() {
        BlockState core = RegistryManager.MECHANICAL_CORE.m_49966_();
        assertDoesNotThrow(() -> RegistryManager.MECHANICAL_CORE.onNeighborChange(core, new ServerLevel(), POS, POS.m_7494_()));
        applied("com.rekindled.embers.block.MechanicalCoreBlock", "EmbersMechanicalCoreBlockMixin");
    }
}
