/*
 * Tests superflatcore's world behaviour on in-memory ServerLevel instances advanced tick by tick.
 * Covered are the black hole block, the falling-block ritual that creates it, the cutting board
 * with its recipes and dispenser use, and migration of farmersdelight ids in chunks and
 * registries. Corundum cluster shapes and drops and angel block placement are also checked.
 * Helpers register missing items lazily, build a cutting board with a single JSON recipe, and
 * collect item entities from a fixed box around ORIGIN. Many assertions depend on exact tick
 * counts and on ORIGIN being (0, 64, 0), so changing either shifts the expected numbers.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.ralrinix.superflatcore.blackhole.BlackHoleBlockEntity;
import com.ralrinix.superflatcore.block.CorundumClusterBlock;
import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;
import com.ralrinix.superflatcore.recipe.CuttingBoardRecipe;
import com.ralrinix.superflatcore.registry.SFBlockEntities;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFMobEffects;
import loader.MixinAgent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.storage.ChunkSerializer;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class P2WorldTest {
    /**
     * Several expected coordinates, such as the shard height and the ritual drop, are worked out
     * from y 64.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    @BeforeAll
    static void load() {
        TestMod.load();
    }

    private static ServerPlayer player(ServerLevel level) {
        return new ServerPlayer(null, level, new GameProfile(UUID.randomUUID(), "p"));
    }

    /** A registered item (registered here if nothing else has). */
    private static Item item(String id) {
        // The default factory makes a plain Item, used when only an item's identity matters.
        return item(id, () -> new Item(new Item.Properties()));
    }

    /**
     * make is called only when nothing is registered under the id, so the first caller's factory
     * decides the item's class for all later calls and other tests.
     */
    private static Item item(String id, Supplier<Item> make) {
        ResourceLocation key = new ResourceLocation(id);
        Item item = BuiltInRegistries.f_257033_.m_7745_(key);
        return item != null ? item : Registry.m_122965_(BuiltInRegistries.f_257033_, key, make.get());
    }

    private static ItemStack axe() {
        // Registered as a real AxeItem so that it matches the axe_dig tool action in cutting
        // recipes. Each call returns a new stack of the same item.
        return new ItemStack(item("test:iron_axe", () -> new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties())));
    }

    private static void tick(ServerLevel level, int ticks) {
        // Each step ticks the level once with a condition that is always true, so the level's game
        // time advances by ticks.
        for (int i = 0; i < ticks; i++) level.m_8793_(() -> true);
    }

    private static List<ItemEntity> items(Level level) {
        // The box covers x and z from -64 to 64 and y from -64 to 320. Item entities outside it
        // are not counted.
        return level.m_6443_(ItemEntity.class, new AABB(-64, -64, -64, 64, 320, 64), e -> true);
    }

    private static BlockHitResult hit(BlockPos pos) {
        return new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false);
    }

    /** A cutting board at ORIGIN holding `stored`, and level recipes: stored item + axe -> 400 x "test:slice" at 25 %. */
    private static CuttingBoardBlockEntity board(ServerLevel level, ItemStack stored) {
        // The slice item must exist before the recipe JSON is parsed, or its result entry would
        // name an unknown item.
        item("test:slice");
        axe(); // an item that can do axe_dig, for the tool ingredient
        // The ingredient is the stored stack's own registry id, so the recipe matches whatever the
        // board is given. The tool is any item with axe_dig, and each result roll gives 400 slices
        // with chance 0.25.
        JsonObject json = JsonParser.parseString("{\"type\":\"superflatcore:cutting\",\"ingredients\":[{\"item\":\""
                + BuiltInRegistries.f_257033_.m_7981_(stored.m_41720_()) + "\"}],\"tool\":{\"type\":"
                + "\"superflatcore:tool_action\",\"action\":\"axe_dig\"},\"result\":[{\"item\":\"test:slice\","
                + "\"count\":400,\"chance\":0.25}]}").getAsJsonObject();
        // m_44024_ receives only this one recipe, so the level's recipe manager then holds the
        // test:cut recipe and no others.
        level.m_7465_().m_44024_(List.of(RecipeManager.fromJson(new ResourceLocation("test:cut"), json, null)));
        level.m_46597_(ORIGIN, SFBlocks.CUTTING_BOARD.get().m_49966_());
        CuttingBoardBlockEntity board = (CuttingBoardBlockEntity) level.m_7702_(ORIGIN);
        board.addItem(stored);
        return board;
    }

    @Test
    void P2_1_blackHoleContactKill() {
        ServerLevel level = new ServerLevel();
        level.m_46597_(ORIGIN, SFBlocks.BLACK_HOLE.get().m_49966_());
        ServerPlayer player = player(level);
        ItemEntity item = new ItemEntity(level, 0.5, 64.5, 0.5, new ItemStack(Items.f_42755_));

        // Both contacts go through the block state at ORIGIN. The player must end at 0 health with
        // a superflatcore:black_hole damage source, and the item entity is removed as KILLED.
        level.m_8055_(ORIGIN).m_60682_(level, ORIGIN, player);
        level.m_8055_(ORIGIN).m_60682_(level, ORIGIN, item);

        assertEquals(0.0F, player.m_21223_());
        assertTrue(player.m_21225_().m_276093_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("superflatcore", "black_hole"))));
        assertEquals("superflatcore.black_hole", player.m_21225_().m_19385_());
        assertEquals(Entity.RemovalReason.KILLED, item.m_146911_());
    }

    @Test
    void P2_2_blackHolePull() {
        ServerLevel level = new ServerLevel();
        level.m_46597_(ORIGIN, SFBlocks.BLACK_HOLE.get().m_49966_());
        // The water one block east lies between the hole and the stone three blocks east. It must
        // be skipped and still be there after the pull.
        level.m_46597_(ORIGIN.m_7918_(1, 0, 0), Blocks.f_49990_.m_49966_()); // water: skipped
        BlockPos stone = ORIGIN.m_7918_(3, 0, 0);
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        BlackHoleBlockEntity blackHole = (BlackHoleBlockEntity) level.m_7702_(ORIGIN);

        // On the first tick the stone is removed at once, pullTime reads 24 and
        // currentlyPullingFrom holds its position, but no item entity exists yet.
        tick(level, 1);
        long start = level.m_46467_();
        assertTrue(level.m_8055_(stone).m_60795_());
        assertEquals(24, blackHole.pullTime);
        assertEquals(stone, blackHole.currentlyPullingFrom);
        assertTrue(items(level).isEmpty());
        tick(level, 19);
        assertEquals(stone, blackHole.currentlyPullingFrom);
        // The pull ends exactly 20 ticks after it started, when currentlyPullingFrom becomes null.
        tick(level, 1);
        assertEquals(start + 20, level.m_46467_());
        assertNull(blackHole.currentlyPullingFrom);
        assertFalse(level.m_8055_(ORIGIN.m_7918_(1, 0, 0)).m_60795_());

        // The stone is placed again: it survives 200 more ticks and is gone on the 201st, so the
        // hole waits between pulls before taking the next block.
        level.m_46597_(stone, Blocks.f_50069_.m_49966_()); // idle for 200 ticks
        tick(level, 200);
        assertFalse(level.m_8055_(stone).m_60795_());
        tick(level, 1);
        assertTrue(level.m_8055_(stone).m_60795_());
    }

    @Test
    void P2_3_echoShardReaction() {
        ServerLevel level = new ServerLevel();
        level.m_46597_(ORIGIN, SFBlocks.BLACK_HOLE.get().m_49966_());
        // The block is placed one south of the hole. The hole lasts four ticks and is gone on the
        // fifth.
        level.m_46597_(ORIGIN.m_7918_(0, 0, 1), Blocks.f_220863_.m_49966_());

        tick(level, 4);
        assertFalse(level.m_8055_(ORIGIN).m_60795_());
        tick(level, 1);

        assertTrue(level.m_8055_(ORIGIN).m_60795_());
        // That reaction makes one explosion of radius 3.5 with interaction NONE.
        assertEquals(1, level.explosions.size());
        assertEquals(3.5F, level.explosions.get(0).radius());
        assertEquals(Level.ExplosionInteraction.NONE, level.explosions.get(0).interaction());
        List<ItemEntity> shards = items(level);
        assertEquals(1, shards.size());
        assertTrue(shards.get(0).m_32055_().m_150930_(Items.f_220224_));
        // It leaves one Items.f_220224_ item at y 65.15, 1.15 above the hole's level, moving
        // straight up at 0.35.
        assertEquals(65.15, shards.get(0).m_20186_(), 1e-9);
        assertEquals(new Vec3(0, 0.35, 0), shards.get(0).m_20184_());
    }

    /**
     * Puts three item stacks on a stone block at ORIGIN (8, 8 and 64 items) and drops the falling
     * block from dropHeight blocks above them. The level is ticked one at a time for at most 400
     * ticks until that entity is removed, and the assertion fails if it is still present.
     */
    private static ServerLevel ritual(int dropHeight) {
        ServerLevel level = new ServerLevel();
        level.m_46597_(ORIGIN, Blocks.f_50069_.m_49966_());
        int[][] stacks = {{8}, {8}, {64}};
        String[] ids = {"beyonddimensions:shattered_space_time_crystallization", "ae2:singularity", "ae2:matter_ball"};
        for (int i = 0; i < ids.length; i++) {
            level.m_7967_(new ItemEntity(level, 0.5, 65, 0.5, new ItemStack(item(ids[i]), stacks[i][0])));
        }
        FallingBlockEntity anvil = FallingBlockEntity.m_201971_(level, ORIGIN.m_6630_(1 + dropHeight),
                Blocks.f_50322_.m_49966_());
        for (int i = 0; i < 400 && !anvil.m_213877_(); i++) tick(level, 1);
        assertTrue(anvil.m_213877_());
        return level;
    }

    @Test
    void P2_4_anvilRitual() {
        // A drop of 180 turns the block above ORIGIN into a black hole and consumes all three
        // stacks.
        ServerLevel level = ritual(180);
        assertTrue(level.m_8055_(ORIGIN.m_7494_()).m_60713_(SFBlocks.BLACK_HOLE.get()));
        assertTrue(items(level).isEmpty());

        // A drop of 167 leaves the falling block placed there and all three item entities present,
        // so the threshold lies between these two heights.
        ServerLevel low = ritual(167);
        assertTrue(low.m_8055_(ORIGIN.m_7494_()).m_60713_(Blocks.f_50322_));
        assertEquals(3, items(low).size());
    }

    @Test
    void P2_5_cuttingBoardStoreTake() {
        ServerLevel level = new ServerLevel();
        level.m_46597_(ORIGIN, SFBlocks.CUTTING_BOARD.get().m_49966_());
        ServerPlayer player = player(level);
        Item carrot = item("test:carrot");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(carrot, 16));
        BlockState state = level.m_8055_(ORIGIN);

        // Using the board with 16 items in hand moves the whole stack onto the board and empties
        // the hand.
        state.m_60664_(level, player, InteractionHand.MAIN_HAND, hit(ORIGIN));
        CuttingBoardBlockEntity board = (CuttingBoardBlockEntity) level.m_7702_(ORIGIN);
        assertEquals(16, board.getStoredItem().m_41613_());
        assertTrue(player.m_21205_().m_41619_());
        // m_60674_ gives 4 for 16 stored items and 2 for 8, one unit per four items in these two
        // cases.
        assertEquals(4, state.m_60674_(level, ORIGIN));
        board.getStoredItem().m_41764_(8);
        assertEquals(2, state.m_60674_(level, ORIGIN));

        // A second use with the hand holding 8 returns all 8 stored items, the board becomes
        // empty, and the hand ends with 8.
        state.m_60664_(level, player, InteractionHand.MAIN_HAND, hit(ORIGIN));
        assertTrue(board.getStoredItem().m_41619_());
        assertEquals(8, player.m_21205_().m_41613_());
    }

    @Test
    void P2_6_cuttingBoardProcessing() {
        ServerLevel level = new ServerLevel();
        // With this seed the random rolls are fixed, so the count bands below never give different
        // results between runs.
        level.f_46441_.m_188584_(6L); // the rolls below are then always the same
        CuttingBoardBlockEntity board = board(level, new ItemStack(item("test:carrot"), 2));
        ServerPlayer player = player(level);
        ItemStack axe = axe();
        // The enchantment at level 3 raises each roll's chance from 0.25 to 0.55, as the later
        // comment says. Of 400 rolls about 220 should succeed, checked within 180 to 260.
        axe.m_41663_(Enchantments.f_44987_, 3);
        player.m_21008_(InteractionHand.MAIN_HAND, axe);

        level.m_8055_(ORIGIN).m_60664_(level, player, InteractionHand.MAIN_HAND, hit(ORIGIN));

        // One use consumes one of the two stored items and adds 1 to the axe's m_41773_.
        assertEquals(1, board.getStoredItem().m_41613_());
        assertEquals(1, axe.m_41773_());
        int fortune = items(level).get(0).m_32055_().m_41613_(); // p = 0.25 + 0.3
        assertTrue(fortune > 180 && fortune < 260, "slices " + fortune);

        // process with a new unenchanted axe and a null player consumes the last item at chance
        // 0.25, about 100 of 400, checked within 60 to 140. A further call returns false because
        // nothing is stored.
        assertTrue(board.process(axe(), null));
        int plain = items(level).get(1).m_32055_().m_41613_(); // p = 0.25
        assertTrue(plain > 60 && plain < 140, "slices " + plain);
        assertFalse(board.process(axe(), null)); // nothing left
    }

    @Test
    void P2_7_cuttingRecipeSerializer() {
        // The serializer and recipe type must both be registered under superflatcore:cutting.
        assertSame(CuttingBoardRecipe.SERIALIZER.get(),
                BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation("superflatcore", "cutting")));
        assertSame(CuttingBoardRecipe.TYPE.get(), BuiltInRegistries.f_256990_.m_7745_(new ResourceLocation("superflatcore", "cutting")));
        // %s sets the second result's chance. The first result has a count but no chance.
        String json = "{\"type\":\"superflatcore:cutting\",\"ingredients\":[{\"item\":\"test:carrot\"}],"
                + "\"tool\":{\"type\":\"superflatcore:tool_action\",\"action\":\"axe_dig\"},"
                + "\"result\":[{\"item\":\"test:slice\",\"count\":2},{\"item\":\"test:slice\",\"chance\":%s}]}";
        item("test:carrot");
        item("test:slice");
        ItemStack axe = axe();
        CuttingBoardRecipe recipe = (CuttingBoardRecipe) RecipeManager.fromJson(new ResourceLocation("test:r"),
                JsonParser.parseString(json.formatted("0.5")).getAsJsonObject(), null);
        assertEquals(2, recipe.getOutputs().size());
        assertEquals(0.5F, recipe.getOutputs().get(1).chance());
        assertTrue(recipe.getTool().test(axe));
        assertFalse(recipe.getTool().test(new ItemStack(item("test:iron_sword", () -> new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties())))));
        // A chance of 1.5 is outside the allowed range, so parsing must throw JsonParseException
        // while 0.5 parses.
        assertThrows(JsonParseException.class, () -> RecipeManager.fromJson(new ResourceLocation("test:r"),
                JsonParser.parseString(json.formatted("1.5")).getAsJsonObject(), null));
    }

    @Test
    void P2_8_dispenserOnCuttingBoard() {
        ServerLevel level = new ServerLevel();
        BlockPos dispenserPos = ORIGIN.m_7918_(-1, 0, 0);
        // The dispenser faces east, toward the board at ORIGIN one block away.
        level.m_46597_(dispenserPos, Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST));
        ItemStack axe = axe();
        ((DispenserBlockEntity) level.m_7702_(dispenserPos)).m_6836_(0, axe);
        CuttingBoardBlockEntity board = board(level, new ItemStack(item("test:carrot"), 1));

        // The first dispense cuts the single stored item. The axe stays in slot 0 as the same
        // stack object, with 1 added to m_41773_.
        Blocks.f_50061_.m_213897_(level.m_8055_(dispenserPos), level, dispenserPos, level.f_46441_);
        assertTrue(board.getStoredItem().m_41619_());
        assertEquals(1, axe.m_41773_());
        assertSame(axe, ((DispenserBlockEntity) level.m_7702_(dispenserPos)).m_8020_(0));
        // The first recorded events must be 1000 at the dispenser with data 0, then 2000 with the
        // data value of Direction.EAST.
        assertEquals(new Level.LevelEvent(1000, dispenserPos, 0), level.levelEvents.get(0));
        assertEquals(new Level.LevelEvent(2000, dispenserPos, Direction.EAST.m_122411_()), level.levelEvents.get(1));

        // The board is now empty, so the second dispense records 1001 as the third event.
        Blocks.f_50061_.m_213897_(level.m_8055_(dispenserPos), level, dispenserPos, level.f_46441_);
        assertEquals(1001, level.levelEvents.get(2).type());
        assertTrue(MixinAgent.APPLIED.get("net.minecraft.world.level.block.DispenserBlock")
                .contains("com.ralrinix.superflatcore.mixin.CuttingBoardDispenserMixin"));
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    @Test
    void P2_9_cuttingBoardChunkMigration() {
        // Builds by hand a chunk tag with one section at Y 4 whose palette names the
        // farmersdelight board. A farmersdelight block entity holds an item stack with the same
        // id.
        CompoundTag state = new CompoundTag();
        state.m_128359_("Name", "farmersdelight:cutting_board");
        CompoundTag stack = new CompoundTag();
        stack.m_128359_("id", "farmersdelight:cutting_board");
        stack.m_128344_("Count", (byte) 1);
        CompoundTag blockEntity = new CompoundTag();
        blockEntity.m_128359_("id", "farmersdelight:cutting_board");
        blockEntity.m_128365_("Item", stack);
        CompoundTag section = new CompoundTag();
        section.m_128344_("Y", (byte) 4);
        CompoundTag blockStates = new CompoundTag();
        blockStates.m_128365_("palette", list(state));
        section.m_128365_("block_states", blockStates);
        CompoundTag chunk = new CompoundTag();
        chunk.m_128365_("sections", list(section));
        chunk.m_128365_("block_entities", list(blockEntity));

        // The read rewrites the ids inside the same tag objects, so the assertions check the
        // originals built above.
        ProtoChunk read = ChunkSerializer.m_188230_(new ServerLevel(), new PoiManager(), new ChunkPos(0, 0), chunk);

        assertEquals("superflatcore:cutting_board", state.m_128461_("Name"));
        assertEquals("superflatcore:cutting_board", blockEntity.m_128461_("id"));
        assertEquals("superflatcore:cutting_board", stack.m_128461_("id"));
        // The section palette must resolve to the mod's own cutting board once the chunk is read.
        assertTrue(read.palette(4).get(0).m_60713_(SFBlocks.CUTTING_BOARD.get()));
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    /**
     * Wraps one compound in a new ListTag, for the single-element lists the chunk format needs.
     */
    private static ListTag list(CompoundTag tag) {
        ListTag list = new ListTag();
        list.add(tag);
        return list;
    }

    @Test
    void P2_10_farmersDelightAliases() {
        // Lookups under the farmersdelight ids for block, item and block entity type, and the
        // nourishment effect, must return the same objects as this mod's entries.
        ResourceLocation board = new ResourceLocation("farmersdelight", "cutting_board");
        assertSame(SFBlocks.CUTTING_BOARD.get(), ForgeRegistries.BLOCKS.getValue(board));
        assertSame(SFBlocks.CUTTING_BOARD.get().m_5456_(), ForgeRegistries.ITEMS.getValue(board));
        assertSame(SFBlockEntities.CUTTING_BOARD.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(board));
        assertSame(SFMobEffects.NOURISHMENT.get(),
                ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("farmersdelight", "nourishment")));
    }

    @Test
    void P2_11_farmersDelightRemapCarve() {
        ResourceLocation board = new ResourceLocation("farmersdelight", "cutting_board");
        MissingMappingsEvent.Mapping<net.minecraft.world.level.block.Block> block =
                new MissingMappingsEvent.Mapping<>(ForgeRegistries.Keys.BLOCKS, board);
        MissingMappingsEvent.Mapping<Item> item = new MissingMappingsEvent.Mapping<>(ForgeRegistries.Keys.ITEMS, board);
        // Both missing mappings for the farmersdelight board must be remapped to this mod's block
        // and its item.
        MinecraftForge.EVENT_BUS.post(new MissingMappingsEvent(List.of(block, item)));
        assertSame(SFBlocks.CUTTING_BOARD.get(), block.getTarget());
        assertSame(SFBlocks.CUTTING_BOARD.get().m_5456_(), item.getTarget());

        ServerLevel level = new ServerLevel();
        level.m_46597_(ORIGIN, SFBlocks.CUTTING_BOARD.get().m_49966_());
        ServerPlayer player = player(level);
        // With m_20260_(true) set and a sword in hand, the right-click event is cancelled, the
        // board becomes a carving board holding the sword, and the hand is empty.
        player.m_20260_(true);
        ItemStack sword = new ItemStack(item("test:iron_sword", () -> new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties())));
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        PlayerInteractEvent.RightClickBlock click =
                new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, ORIGIN, hit(ORIGIN));
        MinecraftForge.EVENT_BUS.post(click);

        assertTrue(click.isCanceled());
        CuttingBoardBlockEntity cuttingBoard = (CuttingBoardBlockEntity) level.m_7702_(ORIGIN);
        assertTrue(cuttingBoard.isItemCarvingBoard());
        assertTrue(cuttingBoard.getStoredItem().m_150930_(sword.m_41720_()));
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void P2_12_corundumClusters() {
        CorundumClusterBlock fire = (CorundumClusterBlock) BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("superflatcore", "fire_corundum_cluster"));
        // Facing UP, the shape spans 3/16 to 13/16 on x and z and reaches 7/16 high.
        BlockState up = fire.m_49966_().m_61124_(CorundumClusterBlock.FACING, Direction.UP);
        assertEquals(new AABB(3 / 16.0, 0, 3 / 16.0, 13 / 16.0, 7 / 16.0, 13 / 16.0),
                up.m_60808_(new ServerLevel(), ORIGIN).m_83215_());

        Item gem = item("gtceu:fire_corundum_gem");
        LootParams.Builder loot = new LootParams.Builder(new ServerLevel());
        // Twenty rolls guard against an occasional drop count: each must be gtceu's fire corundum
        // gem in a stack of 2 or 3.
        for (int i = 0; i < 20; i++) {
            List<ItemStack> drops = fire.m_49635_(up, loot);
            assertTrue(drops.get(0).m_150930_(gem));
            assertTrue(drops.get(0).m_41613_() == 2 || drops.get(0).m_41613_() == 3);
        }
        CorundumClusterBlock small = (CorundumClusterBlock) BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("superflatcore", "small_fire_corundum_cluster"));
        // The small cluster's drop list must be empty for its default state.
        assertTrue(small.m_49635_(small.m_49966_(), loot).isEmpty());
    }

    @Test
    void P2_14_angelBlock() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        player.m_7678_(0.5, 0, 0.5, -90.0F, 0.0F); // looking +X
        // The eye is set to exactly y 65.62, so the placement ray stays inside block row 65 while
        // facing +X.
        player.m_6034_(0.5, 65.62 - player.m_20192_(), 0.5);
        Item angel = SFBlocks.ANGEL_BLOCK.get().m_5456_();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(angel, 2));

        // The block is placed at (5, 65, 0), five blocks ahead of the player, and one of the two
        // items is used.
        angel.m_7203_(level, player, InteractionHand.MAIN_HAND);

        assertTrue(level.m_8055_(new BlockPos(5, 65, 0)).m_60713_(SFBlocks.ANGEL_BLOCK.get()));
        assertEquals(1, player.m_21205_().m_41613_());
        // A second use targets the same cell, which is already filled, so no item is used.
        angel.m_7203_(level, player, InteractionHand.MAIN_HAND); // the cell is taken now
        assertEquals(1, player.m_21205_().m_41613_());
    }
}
