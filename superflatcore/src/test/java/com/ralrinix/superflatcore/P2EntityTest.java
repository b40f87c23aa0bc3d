/*
 * Checks how superflatcore changes players, items, effects, fluid tanks and recipes, with one
 * JUnit test per behaviour. Each test builds server players and levels directly, posts Forge
 * events on MinecraftForge.EVENT_BUS or calls item methods, and asserts on the state that results.
 * TestMod.load() runs once before all tests, and after each test MixinAgent.ERRORS must be empty.
 * The applied helper also asserts that a named mixin reached a given target class. Registry state
 * is shared between tests: item registers a plain item under a foreign id only on its first
 * request, so later calls and other tests get the same Item. The static value read by
 * DontTouchMeStagePacket.getClientStage() is also shared.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.mojang.authlib.GameProfile;
import com.ralrinix.superflatcore.integration.radioactive.IRadioactiveFluidStorage;
import com.ralrinix.superflatcore.network.DontTouchMeStagePacket;
import com.ralrinix.superflatcore.network.SFNetwork;
import com.ralrinix.superflatcore.item.DontTouchMeItem;
import com.ralrinix.superflatcore.registry.SFItems;
import com.ralrinix.superflatcore.registry.SFMobEffects;

import loader.MixinAgent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.flat.FlatLayerInfo;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class P2EntityTest {
    @BeforeAll
    static void load() {
        // Must run before any registry object or event handler is touched, because every test
        // reads SFItems, SFMobEffects or the registries it fills.
        TestMod.load();
    }

    @AfterEach
    void noMixinErrors() {
        // Runs after every test, so a mixin that failed to load or apply fails the test that
        // happened to trigger it, and the message lists the collected errors.
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    private static ServerPlayer player(ServerLevel level) {
        // The server argument is null and the UUID is random, so two players from this helper
        // never share a profile id.
        return new ServerPlayer(null, level, new GameProfile(UUID.randomUUID(), "p"));
    }

    /** The item under this id; another mod's item the test needs is registered as a plain item if absent. */
    private static Item item(String namespace, String path) {
        ResourceLocation id = new ResourceLocation(namespace, path);
        Item item = BuiltInRegistries.f_257033_.m_7745_(id);
        // Only registers when the lookup returned null, so a second call for the same id returns
        // the Item registered by the first call, not a new one.
        return item != null ? item : Registry.m_122965_(BuiltInRegistries.f_257033_, id, new Item(new Item.Properties()));
    }

    private static void applied(String target, String mixin) {
        // The mixin name is given without its package, which is prefixed here, and target is used
        // as the failure message. A target with no recorded mixins makes get return null, so the
        // test errors instead of failing with the message.
        assertTrue(MixinAgent.APPLIED.get(target).contains("com.ralrinix.superflatcore.mixin." + mixin), target);
    }

    @Test
    void P2_15_nourishment() {
        // The same value is checked twice. With nourishment present and nothing else changed, a
        // value of 5 is set and reads 0 after one m_8119_ tick. After m_21153_(10.0F) the same 5
        // survives the tick.
        ServerPlayer player = player(new ServerLevel());
        MobEffect nourishment = SFMobEffects.NOURISHMENT.get();
        player.m_7292_(new MobEffectInstance(nourishment, 200));
        player.m_36324_().m_150378_(5.0F);
        player.m_8119_();
        assertEquals(0.0F, player.m_36324_().m_38722_());
        player.m_21153_(10.0F); // saturation that fuels natural regeneration stays
        player.m_36324_().m_150378_(5.0F);
        player.m_8119_();
        assertEquals(5.0F, player.m_36324_().m_38722_());

        // m_36391_(false) is true while nourishment is present and false once m_21195_ removes it,
        // so the effect alone decides the result here.
        assertTrue(player.m_36391_(false));
        player.m_21195_(nourishment);
        assertFalse(player.m_36391_(false));
        applied("net.minecraft.world.entity.player.Player", "NourishmentAlwaysEatMixin");
    }

    /**
     * Shared by the two machine-soul effect tests. It checks the category, the exact RGB colour
     * and that m_6584_(1, 0) is false for these effects.
     */
    private static void effect(MobEffect effect, MobEffectCategory category, int color) {
        assertEquals(category, effect.m_19483_());
        assertEquals(color, effect.m_19484_());
        assertFalse(effect.m_6584_(1, 0));
    }

    @Test
    void P2_16_displeasureEffect() {
        effect(SFMobEffects.MACHINE_SOUL_DISPLEASURE.get(), MobEffectCategory.HARMFUL, 0x70405D);
    }

    @Test
    void P2_17_joyEffect() {
        effect(SFMobEffects.MACHINE_SOUL_JOY.get(), MobEffectCategory.BENEFICIAL, 0xF0C858);
    }

    @Test
    void P2_18_dontTouchMeStages() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        Item item = SFItems.DONT_TOUCH_ME.get();
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, BlockPos.f_121853_, false)));
        for (int use = 2; use <= 4; use++) {
            assertEquals(InteractionResult.CONSUME, item.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        }
        // After four uses the stack's tag holds DontTouchMeStage = 4, and the client-side copy
        // sent over the network agrees.
        assertEquals(4, stack.m_41783_().m_128451_("DontTouchMeStage"));
        assertEquals(4, DontTouchMeStagePacket.getClientStage());
        // One sound per use from the second on, with the volume doubling each time (1, 2, 4). The
        // third sound must be SoundEvents.f_11983_.
        assertEquals(List.of(1.0F, 2.0F, 4.0F), level.sounds.stream().map(Level.PlayedSound::volume).toList());
        assertSame(SoundEvents.f_11983_, level.sounds.get(2).sound());
        // The fourth stage gives MobEffects.f_19604_ for 200 ticks. The fifth use removes it
        // again.
        assertEquals(200, player.m_21124_(MobEffects.f_19604_).m_19557_());

        item.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertFalse(player.m_21023_(MobEffects.f_19604_));
        item.m_7203_(level, player, InteractionHand.MAIN_HAND);
        // After the sixth use the client is sent 6 while the stack itself reads 5.
        assertEquals(6, DontTouchMeStagePacket.getClientStage());
        assertEquals(5, DontTouchMeItem.getStage(stack));
    }

    @Test
    void P2_19_dontTouchMeReset() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        Item item = SFItems.DONT_TOUCH_ME.get();
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.OFF_HAND, stack);
        while (level.m_46467_() < 1000) level.m_8793_(() -> true);
        // The level is advanced to game time 1000 before three off-hand uses, so the stage is set
        // at time 1000.
        for (int use = 0; use < 3; use++) item.m_7203_(level, player, InteractionHand.OFF_HAND);
        // At 1200, 200 ticks after the uses, a player tick leaves stage 3 on both the stack and
        // the client. At 1201 the same tick resets both to 0.
        for (long time = 1200; time <= 1201; time++) {
            while (level.m_46467_() < time) level.m_8793_(() -> true);
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            assertEquals(time == 1200 ? 3 : 0, DontTouchMeItem.getStage(stack));
            assertEquals(time == 1200 ? 3 : 0, DontTouchMeStagePacket.getClientStage());
        }
        // The stage is raised again, and then a login event alone must bring stack and client back
        // to 0.
        item.m_7203_(level, player, InteractionHand.OFF_HAND);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(0, DontTouchMeItem.getStage(stack));
        assertEquals(0, DontTouchMeStagePacket.getClientStage());
    }

    @Test
    void P2_20_dontTouchMePacket() {
        ServerPlayer player = player(new ServerLevel());
        // Sends stage 6 through the mod channel. The test channel records each delivery with its
        // target player and context.
        SFNetwork.sendDontTouchMeStage(player, 6);
        // one packet to that player, decoded and handled on the client
        List<SimpleChannel.Delivery> deliveries = SFNetwork.CHANNEL.deliveries().stream().filter(d -> d.player() == player).toList();
        assertEquals(1, deliveries.size());
        assertTrue(deliveries.get(0).context().getPacketHandled());
        assertEquals(6, DontTouchMeStagePacket.getClientStage());
    }

    @Test
    void P2_21_chatFlight() {
        ServerPlayer player = player(new ServerLevel());
        // The message has spaces around the first phrase, so the handler must match after
        // trimming. Both ability flags and the persistent boolean key are set.
        MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, " 中国人能飞 ", Component.m_237113_("中国人能飞")));
        assertTrue(player.getPersistentData().m_128471_("superflatcore:chat_flight_enabled"));
        assertTrue(player.m_150110_().f_35936_);
        assertTrue(player.m_150110_().f_35935_);

        // Clearing one flag and posting a player tick shows the handler sets it again from the
        // persistent key on each tick.
        player.m_150110_().f_35936_ = false;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertTrue(player.m_150110_().f_35936_);
        ServerPlayer respawned = player(new ServerLevel());
        // A clone event copies the key to the new player, so the setting survives respawn.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        assertTrue(respawned.getPersistentData().m_128471_("superflatcore:chat_flight_enabled"));

        // The second phrase removes the key entirely, and m_128441_ checks that it is absent, not
        // just false, and clears both flags.
        MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, "曼巴out", Component.m_237113_("曼巴out")));
        assertFalse(player.getPersistentData().m_128441_("superflatcore:chat_flight_enabled"));
        assertFalse(player.m_150110_().f_35936_);
        assertFalse(player.m_150110_().f_35935_);
    }

    @Test
    void P2_22_fireEssence() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        // Placed at (0, 64, 0) with yaw -90, the player looks along +X. This gives the fireball
        // positions asserted below.
        player.m_7678_(0, 64, 0, -90, 0);
        ItemStack essence = new ItemStack(item("ars_nouveau", "fire_essence"), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, essence);
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND);

        // Posting returns true when the event was cancelled. The cancellation result is CONSUME
        // and one of the three essences is used.
        assertTrue(MinecraftForge.EVENT_BUS.post(event));
        assertEquals(InteractionResult.CONSUME, event.getCancellationResult());
        assertEquals(2, essence.m_41613_());
        // The fireball is the first entity in the level, so the test relies on nothing else having
        // been added before it.
        SmallFireball fireball = (SmallFireball) level.entities().get(0);
        // Spawned 0.8 blocks ahead on X, at y 65.52, with z unchanged. Its motion vector has
        // length 1.5, and the player is its owner.
        assertEquals(0.8, fireball.m_20185_(), 1e-9);
        assertEquals(65.52, fireball.m_20186_(), 1e-6);
        assertEquals(0.0, fireball.m_20189_(), 1e-9);
        assertEquals(1.5, fireball.m_20184_().m_82553_(), 1e-9);
        assertSame(player, fireball.m_19749_());
    }

    @Test
    void P2_23_rainrotDrinksEdible() {
        // The drink item is fetched through item, so if rainrot did not register it a plain item
        // is created. Its food properties then have to come from the ItemFoodPropertiesAccessor
        // mixin this test also checks.
        FoodProperties food = item("rainrot", "five_pebbsi_classic").m_41473_();
        assertEquals(4, food.m_38744_());
        assertEquals(1.0F, food.m_38745_());
        assertTrue(food.m_38747_());
        applied("net.minecraft.world.item.Item", "ItemFoodPropertiesAccessor");
    }

    @Test
    void P2_24_rainrotRewards() {
        ServerPlayer player = player(new ServerLevel());
        Item foil = item("gtceu", "magnalium_foil");
        Item ring = item("gtceu", "aluminium_ring");
        ItemStack drink = new ItemStack(item("rainrot", "five_pebbsi_crystal"));
        // The finish event is posted with 32 remaining ticks and an empty result stack, so only
        // the handler adds the rewards.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, drink, 32, ItemStack.f_41583_));
        // The drink gives MobEffects.f_19596_ for 1200 ticks and machine-soul joy for 3600 ticks.
        assertEquals(1200, player.m_21124_(MobEffects.f_19596_).m_19557_());
        assertEquals(3600, player.m_21124_(SFMobEffects.MACHINE_SOUL_JOY.get()).m_19557_());
        List<ItemStack> items = player.m_150109_().f_35974_;
        // The non-empty slots, in inventory order, are exactly the foil then the ring, and the
        // counts over all slots add up to 2, so one of each.
        assertEquals(List.of(foil, ring), items.stream().filter(s -> !s.m_41619_()).map(ItemStack::m_41720_).toList());
        assertEquals(2, items.stream().mapToInt(ItemStack::m_41613_).sum());
    }

    @Test
    void P2_25_rainrotDataPearlStackSize() {
        // Rainrot's data_pearl stacks to 64 while Items.f_42584_ keeps 16, so the mixin changes
        // that one item only.
        assertEquals(64, item("rainrot", "data_pearl").m_41459_());
        assertEquals(16, Items.f_42584_.m_41459_());
        applied("net.minecraft.world.item.Item", "RainrotDataPearlStackSizeMixin");
    }

    @Test
    void P2_26_exactSpawn() {
        // A flat level whose layers add up to 64 blocks, from 1 + 31 + 32. It checks that the
        // spawn placement does not search for a surface above these layers.
        ServerLevel flat = new ServerLevel(Level.f_46428_, new FlatLevelSource(new FlatLevelGeneratorSettings(List.of(
                new FlatLayerInfo(1, Blocks.f_50752_), new FlatLayerInfo(31, Blocks.f_152474_),
                new FlatLayerInfo(32, Blocks.f_50089_)))));
        flat.m_8733_(new BlockPos(2, -6, -2), 0.0F);
        // Spawn block (2, -6, -2) yields position (2.5, -6, -1.5): x and z move to the block
        // centre and y is kept, even inside the layers.
        assertEquals(new Vec3(2.5, -6, -1.5), player(flat).m_20182_());

        ServerLevel plain = new ServerLevel();
        // The same result on a level without that generator, so the exact placement does not
        // depend on the flat source.
        plain.m_8733_(new BlockPos(2, -6, -2), 0.0F);
        assertEquals(new Vec3(2.5, -6, -1.5), player(plain).m_20182_());
        applied("net.minecraft.server.level.ServerPlayer", "ServerPlayerSpawnMixin");
    }

    @Test
    void P2_27_springBounce() {
        ServerLevel level = new ServerLevel();
        level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        Item spring = item("gtceu", "steel_spring");
        ((MappedRegistry<Item>) BuiltInRegistries.f_257033_).bindTag(ItemTags.create(new ResourceLocation("forge", "springs")), spring);
        // Only the item bound to forge:springs just before this loop bounces. The same drop with
        // Items.f_42755_ is the control.
        for (Item item : new Item[]{spring, Items.f_42755_}) {
            // Starting at y 64.2 and moving down 0.4 reaches the stone top at 64 exactly. The
            // spring then leaves with vertical speed +0.4, reflected, and the control with 0.
            ItemEntity entity = new ItemEntity(level, 0.5, 64.2, 0.5, new ItemStack(item));
            entity.m_20334_(0, -0.4, 0);
            entity.m_6478_(MoverType.SELF, entity.m_20184_());
            assertEquals(64.0, entity.m_20186_(), 1e-9);
            assertEquals(item == spring ? 0.4 : 0.0, entity.m_20184_().f_82480_, 1e-9);
        }
        applied("net.minecraft.world.entity.Entity", "SpringItemBounceMixin");
    }

    @Test
    void P2_28_tanksRefuseRadioactive() {
        FluidStack uranium = new FluidStack(GTMaterials.Uranium238.getFluid(), 1000);
        // A plain 16000 mB tank accepts 0 of 1000 mB uranium.
        assertEquals(0, new FluidTank(16000).fill(uranium, FluidAction.EXECUTE));
        // A local class adds only the IRadioactiveFluidStorage marker, and that marker alone lets
        // the same tank accept all 1000 mB.
        class ShieldedTank extends FluidTank implements IRadioactiveFluidStorage {
            ShieldedTank() {
                super(16000);
            }
        }
        assertEquals(1000, new ShieldedTank().fill(uranium, FluidAction.EXECUTE));
        // Water still fills a plain tank, so only radioactive fluids are refused.
        assertEquals(1000, new FluidTank(16000).fill(new FluidStack(GTMaterials.Water.getFluid(), 1000), FluidAction.EXECUTE));
    }

    @Test
    void P2_29_otherstoneTrade() {
        Item daisy = item("botania", "pure_daisy");
        // Each recipe starts with an empty ingredient and the Items.f_42584_ ingredient.
        NonNullList<Ingredient> pearl = NonNullList.m_122783_(Ingredient.f_43901_, Ingredient.m_43929_(Items.f_42584_));
        // After construction each trade must hold exactly one ingredient. The "other" trade keeps
        // Items.f_42584_, otherworld_sapling gets the pure daisy, and stone_to_otherstone gets
        // Items.f_42755_.
        for (String trade : new String[]{"stone_to_otherstone", "otherworld_sapling", "other"}) {
            ShapelessRecipe recipe = new ShapelessRecipe(new ResourceLocation("occultism", "spirit_trade/" + trade), "",
                    CraftingBookCategory.MISC, ItemStack.f_41583_, pearl);
            Item expected = trade.equals("other") ? Items.f_42584_
                    : trade.equals("otherworld_sapling") ? daisy : Items.f_42755_;
            assertEquals(1, recipe.m_7527_().size());
            assertSame(expected, recipe.m_7527_().get(0).m_43908_()[0].m_41720_());
        }
    }
}
