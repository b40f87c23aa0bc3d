/*
 * Checks the Botania integration inside a level that each test builds for itself. Most tests drive
 * the dominion wand through Botania's own entry points and assert that it behaves as Botania's
 * wand of the forest. Those entry points are item use on blocks and in the air, inventory tick,
 * tooltip, dispenser, capabilities, held-item lookups, and block and spark interactions. The
 * remaining tests place machines through the helpers: the mana fluid input hatch fed by sparked
 * pools, and the mana oppressor multiblock, which is assembled symbol by symbol from its own
 * pattern. They also cover infusion-to-GT recipe conversion, the terra plate platform, a floating
 * flower drinking from a fluid container and the bucket fluid handler, and several also require
 * that no mixin error was recorded.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.gregtechceu.gtceu.api.gui.fancy.ConfiguratorPanel;
import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.pattern.BlockPattern;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.machine.multiblock.part.ItemBusPartMachine;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.mojang.authlib.GameProfile;
import com.ralrinix.superflatcore.integration.botania.ManaSparkSlotConfigurator;
import com.ralrinix.superflatcore.machine.ManaFluidHatchPartMachine;
import com.ralrinix.superflatcore.machine.ManaOppressorMachine;
import com.ralrinix.superflatcore.recipe.SFRecipeTypes;
import com.ralrinix.superflatcore.registry.SFMachines;
import com.rekindled.embers.RegistryManager;
import com.simibubi.create.AllBlockEntityTypes;

import loader.MixinAgent;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vazkii.botania.api.BotaniaForgeCapabilities;
import vazkii.botania.api.block_entity.FunctionalFlowerBlockEntity;
import vazkii.botania.api.mana.ManaReceiver;
import vazkii.botania.api.mana.spark.SparkUpgradeType;
import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.block.block_entity.ManaPoolBlockEntity;
import vazkii.botania.common.block.block_entity.RunicAltarBlockEntity;
import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;
import vazkii.botania.common.crafting.ManaInfusionRecipe;
import vazkii.botania.common.crafting.StateIngredientHelper;
import vazkii.botania.common.entity.CorporeaSparkEntity;
import vazkii.botania.common.entity.ManaSparkEntity;
import vazkii.botania.common.helper.PlayerHelper;
import vazkii.botania.common.item.BotaniaItems;
import vazkii.botania.common.item.WandOfTheForestItem;
import vazkii.botania.forge.CapabilityUtil;

class P6BotaniaTest {
    /**
     * Shared anchor for blocks and players. The pools, the hatch neighbour and the platform in the
     * tests are all placed relative to it.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * JUnit makes a new test instance for each test method by default, so every test starts from
     * its own empty level.
     */
    private final ServerLevel level = new ServerLevel();
    /**
     * Set by oppressor() when it places the pattern's 'L' symbol. P6_16 later swaps the block
     * there to switch the machine's mode.
     */
    private BlockPos basePos;

    @BeforeAll
    static void load() {
        // Runs once for the class, before any test reads a registry entry or a block definition.
        TestMod.load();
    }

    /**
     * The empty anonymous body is needed because Player is abstract. A random UUID keeps two
     * players in one test (as in P6_6) distinct. Every call also adds the player to the level, so
     * those players stay in the world for the rest of the test.
     */
    private Player player(boolean sneaking, ItemStack mainHand) {
        Player player = new Player(level, POS.m_6630_(2), 0, new GameProfile(UUID.randomUUID(), "p")) {
        };
        player.m_20260_(sneaking);
        player.m_21008_(InteractionHand.MAIN_HAND, mainHand);
        level.m_7967_(player);
        return player;
    }

    private static ItemStack wand() {
        // Looked up by id on every call, so each test holds its own stack. The tests then read and
        // write this stack's tag data.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ars_nouveau", "dominion_wand")));
    }

    private static UseOnContext useOn(Player player, BlockPos pos) {
        // The hit targets the given block with the UP face and the inside flag false, which is
        // what the wand's block use receives.
        return new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    /** Uses the block at POS holding the stack. */
    private InteractionResult useBlock(Block block, ItemStack held) {
        // The block is put into the level before its handler runs, so the handler finds its own
        // state and block entity at POS. The result is what P6_7 to P6_9 compare against PASS or
        // CONSUME.
        level.m_46597_(POS, block.m_49966_());
        return block.m_6227_(block.m_49966_(), level, POS, player(false, held), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false));
    }

    /**
     * Places the entity at (x, 65, 0) in the level it was created with. The spark tests use x
     * alone to set the distances between sparks.
     */
    private static <T extends Entity> T at(T entity, double x) {
        entity.m_6034_(x, 65, 0);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    private List<Entity> beamTargetsFrom(Entity from) {
        List<Entity> targets = new ArrayList<>();
        // BEAMS holds pairs in which index 0 is the source and index 1 the target. Filtering on
        // the source's identity keeps only the beams drawn from this entity.
        ManaSparkEntity.BEAMS.stream().filter(beam -> beam[0] == from).forEach(beam -> targets.add(beam[1]));
        return targets;
    }

    private boolean dropped(ItemStack expected) {
        // Matches on the item alone, ignoring count and tags, across every entity in the level.
        return level.entities().stream().anyMatch(entity -> entity instanceof ItemEntity item
                && item.m_32055_().m_41720_() == expected.m_41720_());
    }

    private static Fluid mana() {
        // The mana fluid from the technicalflowers namespace. It is used by the oppressor's hatch
        // and by the floating flower test.
        return ForgeRegistries.FLUIDS.getValue(new ResourceLocation("technicalflowers", "mana"));
    }

    @SuppressWarnings("unchecked")
    private <T extends MetaMachine> T place(BlockPos pos, MachineDefinition definition) {
        level.m_46597_(pos, definition.getBlock().m_49966_());
        return (T) MetaMachine.getMachine(level, pos);
    }

    /** The hatch's spark slot tab, opened: its widgets. */
    private static Widget sparkTab(ManaFluidHatchPartMachine hatch) {
        ConfiguratorPanel panel = new ConfiguratorPanel();
        // A fresh panel collects whatever configurators the hatch attaches. The first
        // ManaSparkSlotConfigurator among them is opened, and orElseThrow fails the test if the
        // hatch adds none.
        hatch.attachConfigurators(panel);
        return panel.configurators.stream().filter(ManaSparkSlotConfigurator.class::isInstance).findFirst()
                .orElseThrow().createConfigurator();
    }

    /**
     * Depth-first search that returns the root itself when it matches. It descends only into
     * WidgetGroup children in their order and yields null when nothing matches.
     */
    private static <W> W widget(Widget root, Class<W> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof WidgetGroup group) {
            for (Widget child : group.widgets) {
                W found = widget(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** An input mana hatch with a spark put in its slot through the tab. */
    private ManaFluidHatchPartMachine hatchWithSpark(BlockPos pos) {
        ManaFluidHatchPartMachine hatch = place(pos, SFMachines.MANA_FLUID_INPUT_HATCH);
        // Goes through the tab's first SlotWidget, not the hatch directly, so the insertion takes
        // the same path as a player's click.
        widget(sparkTab(hatch), SlotWidget.class).handler.insertItem(0, new ItemStack(BotaniaItems.spark), false);
        return hatch;
    }

    /** A pool with mana and a white spark on it. */
    private ManaPoolBlockEntity pool(BlockPos pos, int mana) {
        level.m_46597_(pos, BotaniaBlocks.manaPool.m_49966_());
        ManaPoolBlockEntity pool = (ManaPoolBlockEntity) level.m_7702_(pos);
        // The mana is added before the spark exists, so the spark finds a pool that already holds
        // mana.
        pool.receiveMana(mana);
        ManaSparkEntity spark = new ManaSparkEntity(level);
        // The spark sits centred one block above the pool and keeps its default network, which
        // matches the hatch's default in P6_13.
        spark.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        level.m_7967_(spark);
        return pool;
    }

    /** The mana oppressor over the base, with a mana hatch, input and output buses and a maintenance hatch. */
    private ManaOppressorMachine oppressor(Block base, ItemBusPartMachine[] buses, ManaFluidHatchPartMachine[] hatch) {
        // Every cell of the pattern's three-dimensional symbol array is mapped to a world position
        // with the controller at POS facing north. Each symbol gets a block, and ' ' and 'E' cells
        // are left untouched.
        BlockPattern pattern = ((MultiblockMachineDefinition) SFMachines.MANA_OPPRESSOR).getPatternFactory().get();
        ManaOppressorMachine controller = place(POS, SFMachines.MANA_OPPRESSOR);
        List<BlockPos> casings = new ArrayList<>();
        for (int a = 0; a < pattern.symbols.length; a++) {
            for (int s = 0; s < pattern.symbols[a].length; s++) {
                for (int c = 0; c < pattern.symbols[a][s].length; c++) {
                    BlockPos pos = pattern.toWorld(POS, Direction.NORTH, a, s, c);
                    Block block = switch (pattern.symbols[a][s][c]) {
                        case 'A' -> {
                            // Casing positions are recorded in the order the loops meet them. The
                            // first four then hold the hatch, the two buses and the maintenance
                            // hatch, so the pattern needs at least four 'A' cells or get throws.
                            casings.add(pos);
                            yield BotaniaBlocks.livingrockBrick;
                        }
                        case 'D' -> BotaniaBlocks.manaGlass;
                        case 'L' -> {
                            basePos = pos;
                            yield base;
                        }
                        case 'M', 'N' -> RegistryManager.MOLTEN_DAWNSTONE_BLOCK;
                        case ' ', 'E' -> null;
                        default -> BotaniaBlocks.livingrockBrickWall;
                    };
                    if (block != null) level.m_46597_(pos, block.m_49966_());
                }
            }
        }
        // Arrays serve as out-parameters, so the test can reach the parts it fills and drains.
        hatch[0] = place(casings.get(0), SFMachines.MANA_FLUID_INPUT_HATCH);
        // Index 1 of each tiered bus array is used for both the import and the export bus, so the
        // two are the same tier.
        buses[0] = place(casings.get(1), GTMachines.ITEM_IMPORT_BUS[1]);
        buses[1] = place(casings.get(2), GTMachines.ITEM_EXPORT_BUS[1]);
        place(casings.get(3), GTMachines.MAINTENANCE_HATCH);
        return controller;
    }

    @Test
    void P6_1_dominionWandBinds() {
        // A spreader gives the wand a block that Botania's binding accepts.
        level.m_46597_(POS, BotaniaBlocks.manaSpreader.m_49966_());
        ItemStack wand = wand();
        InteractionResult result = wand.m_41720_().m_6225_(useOn(player(false, wand), POS));
        // the twig wand's useOn ran (bound the spreader) instead of the Dominion wand's own
        assertEquals(InteractionResult.CONSUME, result);
        assertEquals(POS, WandOfTheForestItem.getBound(wand));
        // No dominion-wand tag is written, so the wand's own binding code did not run at all.
        assertFalse(wand.m_41783_().m_128441_("an_dominion_wand"));
        // The mixin loader records any failed application in ERRORS, and the message lists them
        // when the list is not empty.
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    @Test
    void P6_2_bindModeToggle() {
        ItemStack wand = wand();
        Player player = player(true, wand);
        // A sneaking use in the air on the server returns CONSUME. The dominion mode tag and
        // Botania's bind mode then both read false.
        assertEquals(InteractionResult.CONSUME, wand.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        assertFalse(wand.m_41783_().m_128469_("an_dominion_wand").m_128471_("mode"));
        assertFalse(WandOfTheForestItem.getBindMode(wand));
        // a block use this tick: the air use passes and toggles nothing
        level.m_46597_(POS, BotaniaBlocks.manaSpreader.m_49966_());
        wand.m_41720_().m_6225_(useOn(player, POS));
        assertEquals(InteractionResult.PASS, wand.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        assertFalse(WandOfTheForestItem.getBindMode(wand));
    }

    @Test
    void P6_3_wandTickAndTooltip() {
        level.m_46597_(POS, BotaniaBlocks.manaSpreader.m_49966_());
        ItemStack wand = wand();
        Player player = player(false, wand);
        wand.m_41720_().m_6225_(useOn(player, POS));
        // The bound block is replaced before the inventory tick, so the tick finds nothing at the
        // bound position and clears the binding.
        level.m_46597_(POS, Blocks.f_50016_.m_49966_());
        wand.m_41720_().m_6883_(wand, level, player, 0, true);
        assertNull(WandOfTheForestItem.getBound(wand));
        List<Component> tooltip = new ArrayList<>();
        wand.m_41720_().m_7373_(wand, level, tooltip, null);
        // The bind-mode line is the last one added to the tooltip, shown dark green.
        MutableComponent line = (MutableComponent) tooltip.get(tooltip.size() - 1);
        assertEquals("botaniamisc.wandMode.bind", line.key());
        assertTrue(line.m_7383_().formats().contains(ChatFormatting.DARK_GREEN));
    }

    @Test
    void P6_4_wandDispenser() {
        level.m_46597_(POS, Blocks.f_50061_.m_49966_());
        ItemStack wand = wand();
        ((DispenserBlockEntity) level.m_7702_(POS)).m_6836_(0, wand);
        // The dispenser is fired once with the level's own random source.
        Blocks.f_50061_.m_213897_(level.m_8055_(POS), level, POS, level.f_46441_);
        // Botania's WandBehavior keeps the wand in the dispenser (the default would throw it out)
        assertSame(wand, ((DispenserBlockEntity) level.m_7702_(POS)).m_8020_(0));
        assertEquals(1, wand.m_41613_());
        assertFalse(dropped(wand));
    }

    @Test
    void P6_5_wandCoordBoundCapability() {
        level.m_46597_(POS, BotaniaBlocks.manaSpreader.m_49966_());
        ItemStack wand = wand();
        wand.m_41720_().m_6225_(useOn(player(false, wand), POS));
        var bound = wand.getCapability(BotaniaForgeCapabilities.COORD_BOUND_ITEM, null).resolve().orElseThrow();
        // The capability resolves the binding through the level and returns the spreader's
        // position.
        assertEquals(POS, bound.getBinding(level));
        // The capability is not attached to every item: a plain spark stack has none.
        assertFalse(new ItemStack(BotaniaItems.spark).getCapability(BotaniaForgeCapabilities.COORD_BOUND_ITEM, null).isPresent());
    }

    @Test
    void P6_6_botaniaAcceptsWand() {
        ItemStack wand = wand();
        Player player = player(false, ItemStack.f_41583_);
        // The wand is held only in the off hand, so the lookups must check both hands.
        player.m_21008_(InteractionHand.OFF_HAND, wand);
        assertTrue(PlayerHelper.hasHeldItemClass(player, WandOfTheForestItem.class));
        assertSame(wand, PlayerHelper.getFirstHeldItemClass(player, WandOfTheForestItem.class));
        Player other = player(false, ItemStack.f_41583_);
        // This second player has the wand only in the inventory, which the inventory lookup must
        // still find.
        other.m_150109_().m_36054_(wand());
        assertEquals(wand().m_41720_(), PlayerHelper.getItemClassFromInventory(other, WandOfTheForestItem.class).m_41720_());
    }

    @Test
    void P6_7_hourglassPassesWand() {
        assertEquals(InteractionResult.PASS, useBlock(BotaniaBlocks.hourglass, wand()));
        // A spark on the same hourglass still gets CONSUME, so only the wand is passed through.
        assertEquals(InteractionResult.CONSUME, useBlock(BotaniaBlocks.hourglass, new ItemStack(BotaniaItems.spark)));
    }

    @Test
    void P6_8_enchanterPassesWand() {
        assertEquals(InteractionResult.PASS, useBlock(BotaniaBlocks.enchanter, wand()));
    }

    @Test
    void P6_9_spreaderPassesWand() {
        assertEquals(InteractionResult.PASS, useBlock(BotaniaBlocks.manaSpreader, wand()));
    }

    @Test
    void P6_10_runicAltarRefusesWand() {
        level.m_46597_(POS, BotaniaBlocks.runeAltar.m_49966_());
        RunicAltarBlockEntity altar = (RunicAltarBlockEntity) level.m_7702_(POS);
        ItemStack wand = wand();
        // The altar refuses the wand and leaves the stack whole, with its count still 1.
        assertFalse(altar.addItem(player(false, wand), wand, InteractionHand.MAIN_HAND));
        assertEquals(1, wand.m_41613_());
        assertTrue(altar.getItems().isEmpty());
    }

    @Test
    void P6_11_manaSparkWand() {
        ManaSparkEntity spark = at(new ManaSparkEntity(level), 0);
        // Sparks sit at x = 0, 3 and 4, close enough that only the network colour separates the
        // two candidates.
        ManaSparkEntity sameNetwork = at(new ManaSparkEntity(level), 3);
        ManaSparkEntity otherNetwork = at(new ManaSparkEntity(level), 4);
        otherNetwork.setNetwork(net.minecraft.world.item.DyeColor.RED);
        // A use without sneaking only draws beams to sparks on the same network. The red one at x
        // = 4 gets none.
        spark.m_6096_(player(false, wand()), InteractionHand.MAIN_HAND);
        List<Entity> targets = beamTargetsFrom(spark);
        assertTrue(targets.contains(sameNetwork) && !targets.contains(otherNetwork), targets::toString);

        // A dominant upgrade and one outgoing transfer give the sneaking use something to undo:
        // the upgrade drops as an item and the transfer list empties.
        spark.setUpgrade(SparkUpgradeType.DOMINANT);
        spark.registerTransfer(sameNetwork);
        assertEquals(InteractionResult.CONSUME, spark.m_6096_(player(true, wand()), InteractionHand.MAIN_HAND));
        assertEquals(SparkUpgradeType.NONE, spark.getUpgrade());
        assertTrue(spark.getOutgoingTransfers().isEmpty());
        assertTrue(dropped(new ItemStack(BotaniaItems.sparkUpgradeDominant)));
        assertTrue(spark.m_6084_());
    }

    @Test
    void P6_12_corporeaSparkWand() {
        CorporeaSparkEntity master = at(new CorporeaSparkEntity(level, true), 0);
        CorporeaSparkEntity spark = at(new CorporeaSparkEntity(level, false), 2);
        CorporeaSparkEntity far = at(new CorporeaSparkEntity(level, false), 4);
        // Using the wand on a plain spark draws the beams from the master, to both the near and
        // the far spark.
        spark.m_6096_(player(false, wand()), InteractionHand.MAIN_HAND);
        assertTrue(beamTargetsFrom(master).containsAll(List.of(spark, far)));
        assertSame(master, spark.getMaster());

        // A sneaking use on the master removes it and drops the master spark item.
        master.m_6096_(player(true, wand()), InteractionHand.MAIN_HAND);
        assertFalse(master.m_6084_());
        assertTrue(dropped(new ItemStack(BotaniaItems.corporeaSparkMaster)));
        // the network restarted: the sparks no longer keep the dropped master
        assertNull(spark.getMaster());
    }

    @Test
    void P6_13_manaFluidHatch() {
        ManaFluidHatchPartMachine hatch = hatchWithSpark(POS);
        // The tank holds 512,000. Water is refused outright, with 0 filled, so only mana enters.
        assertEquals(512_000, hatch.tank.getTankCapacity(0));
        assertEquals(0, hatch.tank.fillInternal(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE));
        ManaPoolBlockEntity full = pool(POS.m_7918_(3, 0, 0), 5000);
        // Pools sit 3 blocks east and west. Each update pulls at most 1,000 per pool: first 1,000
        // from the full pool and all 200 from the low one (hatch 1,200, pools 4,000 and 0), then
        // another 1,000 from the full pool only (2,200 and 3,000).
        ManaPoolBlockEntity low = pool(POS.m_7918_(-3, 0, 0), 200);
        level.m_8793_(() -> true);
        assertEquals(List.of(1200, 4000, 0), List.of(hatch.getCurrentMana(), full.getCurrentMana(), low.getCurrentMana()));
        level.m_8793_(() -> true);
        assertEquals(List.of(2200, 3000), List.of(hatch.getCurrentMana(), full.getCurrentMana()));
    }

    @Test
    void P6_14_sparkSlotTab() {
        ManaFluidHatchPartMachine hatch = place(POS, SFMachines.MANA_FLUID_INPUT_HATCH);
        Widget tab = sparkTab(hatch);
        // the network button at (4, 42), 16 high: a click opens the list under it, the second row is orange
        assertTrue(tab.mouseClicked(10, 50, 0) && tab.mouseClicked(10, 82, 0));
        assertEquals(DyeColor.ORANGE, hatch.getSparkNetwork());
        SlotWidget slot = widget(tab, SlotWidget.class);
        // The slot takes one spark: inserting 2 returns a remainder of 1 and leaves 1 in the slot.
        assertEquals(1, slot.handler.insertItem(0, new ItemStack(BotaniaItems.spark, 2), false).m_41613_());
        assertEquals(1, slot.handler.getStackInSlot(0).m_41613_());
    }

    @Test
    void P6_15_manaReceiverCapability() {
        ManaFluidHatchPartMachine hatch = hatchWithSpark(POS);
        // The receiver comes from the block entity's capability and not the machine object. Mana
        // given to it appears as the hatch's mana.
        ManaReceiver receiver = level.m_7702_(POS).getCapability(BotaniaForgeCapabilities.MANA_RECEIVER, null).resolve().orElseThrow();
        receiver.receiveMana(500);
        assertEquals(500, hatch.getCurrentMana());
        BlockPos output = POS.m_121945_(Direction.EAST);
        place(output, SFMachines.MANA_FLUID_OUTPUT_HATCH);
        // An output hatch placed beside it exposes no mana receiver.
        assertFalse(level.m_7702_(output).getCapability(BotaniaForgeCapabilities.MANA_RECEIVER, null).isPresent());
    }

    @Test
    void P6_16_manaOppressor() {
        // One infusion of a spark into a corporea spark costs 3,000 mana, with no catalyst given.
        level.m_7465_().m_44024_(List.of(new ManaInfusionRecipe(new ResourceLocation("test", "infuse"),
                new ItemStack(BotaniaItems.corporeaSpark), Ingredient.m_43929_(BotaniaItems.spark), 3000, null)));
        ItemBusPartMachine[] buses = new ItemBusPartMachine[2];
        ManaFluidHatchPartMachine[] hatch = new ManaFluidHatchPartMachine[1];
        ManaOppressorMachine oppressor = oppressor(BotaniaBlocks.manaDiamondBlock, buses, hatch);
        buses[0].getInventory().storage.insertItem(0, new ItemStack(BotaniaItems.spark, 64), false);
        hatch[0].tank.fillInternal(new FluidStack(mana(), 512_000), IFluidHandler.FluidAction.EXECUTE);
        // Two updates are needed: the multiblock is formed and the recipe starts before the first
        // checks.
        level.m_8793_(() -> true);
        level.m_8793_(() -> true);
        assertTrue(oppressor.isFormed());
        assertEquals(SFRecipeTypes.MANA_INFUSION_RECIPES, oppressor.getRecipeType());
        // 64 runs at once: all inputs taken, 64 x 3,000 mana drained, 40 ticks
        assertEquals(512_000 - 192_000, hatch[0].getCurrentMana());
        assertTrue(buses[0].getInventory().storage.getStackInSlot(0).m_41619_());
        // All 64 runs take the same 40-tick duration as a single run would.
        assertEquals(40, oppressor.getRecipeLogic().getDuration());
        for (int i = 0; i < 40; i++) level.m_8793_(() -> true);
        assertEquals(64, buses[1].getInventory().storage.getStackInSlot(0).m_41613_());
        // mana for 10 of the 64 inputs: 10 runs
        hatch[0].tank.drainInternal(new FluidStack(mana(), 290_000), IFluidHandler.FluidAction.EXECUTE);
        buses[0].getInventory().storage.insertItem(0, new ItemStack(BotaniaItems.spark, 64), false);
        level.m_8793_(() -> true);
        level.m_8793_(() -> true);
        assertEquals(0, hatch[0].getCurrentMana());
        assertEquals(54, buses[0].getInventory().storage.getStackInSlot(0).m_41613_());

        // With the base swapped to a mana void, mode and recipe type change at once, without an
        // update, so both are read from the current base block.
        level.m_46597_(basePos, BotaniaBlocks.manaVoid.m_49966_());
        assertTrue(oppressor.isOppressionMode());
        assertEquals(SFRecipeTypes.MANA_OPPRESSION_RECIPES, oppressor.getRecipeType());
    }

    @Test
    void P6_17_infusionToGTRecipe() {
        // The first recipe names a catalyst and the second names none. Their conversions come back
        // in this order.
        level.m_7465_().m_44024_(List.of(new ManaInfusionRecipe(new ResourceLocation("test", "alchemy"),
                new ItemStack(BotaniaItems.corporeaSpark), Ingredient.m_43929_(BotaniaItems.spark), 3000,
                StateIngredientHelper.of(BotaniaBlocks.alchemyCatalyst)), new ManaInfusionRecipe(new ResourceLocation("test", "plain"),
                new ItemStack(BotaniaItems.corporeaSpark), Ingredient.m_43929_(BotaniaItems.spark), 100, null)));
        List<GTRecipe> converted = SFRecipeTypes.MANA_INFUSION_RECIPES.getLookup().getRecipes();
        // The mana cost is copied into the GT recipe's data under the superflatcore:mana key.
        assertEquals(3000, converted.get(0).data.m_128454_("superflatcore:mana"));
        // Type 10 is a list of compound tags. The catalyst's block id is the first entry's "id".
        assertEquals("botania:alchemy_catalyst", converted.get(0).data.m_128437_("superflatcore:mana_infusion_base", 10).m_128728_(0).m_128461_("id"));
        // A recipe with no catalyst is given the mana diamond block as its base.
        assertEquals("botania:mana_diamond_block", converted.get(1)
                .data.m_128437_("superflatcore:mana_infusion_base", 10).m_128728_(0).m_128461_("id"));
    }

    @Test
    void P6_18_terraPlateStructure() {
        assertEquals(SuperFlatCore.id("terra_plate"), TerrestrialAgglomerationPlateBlockEntity.MULTIBLOCK.get().getID());
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // (x + z) % 2 is 0 for the centre and the four corners, including (−1, −1), where
                // −2 % 2 is 0. Those get livingrock, and the four edges get the other block.
                level.m_46597_(POS.m_7918_(x, 0, z), ((x + z) % 2 == 0 ? BotaniaBlocks.livingrock : Blocks.f_50060_).m_49966_());
            }
        }
        level.m_46597_(POS.m_7494_(), BotaniaBlocks.terraPlate.m_49966_());
        TerrestrialAgglomerationPlateBlockEntity plate = (TerrestrialAgglomerationPlateBlockEntity) level.m_7702_(POS.m_7494_());
        assertTrue(plate.hasValidPlatform());
        // Turning one edge into livingrock breaks the alternation, so the platform no longer
        // counts as valid.
        level.m_46597_(POS.m_7918_(1, 0, 0), BotaniaBlocks.livingrock.m_49966_());
        assertFalse(plate.hasValidPlatform());

        // A plate at the origin is built without a level. Its render box reaches 2.5 blocks out on
        // each side and down, and 8.5 up.
        AABB box = new TerrestrialAgglomerationPlateBlockEntity(BlockPos.f_121853_, BotaniaBlocks.terraPlate.m_49966_()).getRenderBoundingBox();
        assertEquals(List.of(-2.5, -2.5, -2.5, 3.5, 8.5, 3.5),
                List.of(box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_));
    }

    @Test
    void P6_19_floatingFlowerDrinksPipes() {
        Fluid mana = mana();
        level.m_46597_(POS, BotaniaBlocks.floatingBellethorn.m_49966_());
        FunctionalFlowerBlockEntity flower = (FunctionalFlowerBlockEntity) level.m_7702_(POS);
        flower.addMana(200);
        // The flower starts with 200 mana and the container on its east side with 1,000 mana
        // fluid. One update moves 800, filling the flower to 1,000 and leaving 200 in the
        // container.
        level.m_46597_(POS.m_121945_(Direction.EAST), AllBlockEntityTypes.SPOUT_BLOCK.m_49966_());
        IFluidHandler pipe = level.m_7702_(POS.m_121945_(Direction.EAST)).getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.WEST).resolve().orElseThrow();
        pipe.fill(new FluidStack(mana, 1000), IFluidHandler.FluidAction.EXECUTE);
        level.m_8793_(() -> true);
        assertEquals(1000, flower.getMana());
        assertEquals(200, pipe.getFluidInTank(0).getAmount());
    }

    @Test
    void P6_20_bucketHandlerUnlimited() {
        var handler = new CapabilityUtil.ExtrapolatedBucketFluidHandler(fluid -> true);
        Fluid mana = mana();
        // The whole 5,000 is accepted in one fill call.
        assertEquals(5000, handler.fill(new FluidStack(mana, 5000), IFluidHandler.FluidAction.EXECUTE));
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }
}
