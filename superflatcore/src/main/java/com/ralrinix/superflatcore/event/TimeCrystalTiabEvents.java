/*
 * Lets a player spend a time crystal to add 15 minutes of stored time to a Time in a Bottle, using
 * the tiab API obtained through inter-mod messaging. requestTiabApi has to run first: it sends a
 * provider whose callback fills tiabApi, and until that happens every use only reports that the
 * API is unavailable. Both right-click handlers run at highest priority and pass to
 * handleCrystalUse. That method acts only on a main-hand crystal used while m_6144_ holds, and it
 * cancels the event on both sides. Only the server side changes the bottle and the crystal stack.
 */
package com.ralrinix.superflatcore.event;

import com.magorage.tiab.api.ITimeInABottleAPI;
import com.magorage.tiab.api.TiabProvider;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class TimeCrystalTiabEvents {
    private static final ResourceLocation TIME_CRYSTAL_ID =
            new ResourceLocation("beyonddimensions", "shattered_space_time_crystallization");

    private static final int TICKS_PER_SECOND = 20;
    private static final int ADDED_SECONDS = 15 * 60;
    /**
     * 900 s × 20 = 18000 ticks per crystal.
     */
    private static final int ADDED_TICKS = ADDED_SECONDS * TICKS_PER_SECOND;

    private static TiabProvider tiabProvider;
    private static ITimeInABottleAPI tiabApi;

    private TimeCrystalTiabEvents() {
    }

    public static void requestTiabApi() {
        // Repeated calls are ignored once a provider exists, so only one request is sent.
        if (tiabProvider != null) return;
        tiabProvider = new TiabProvider(api -> tiabApi = api);
        InterModComms.sendTo("tiab", "get_api", () -> tiabProvider);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        handleCrystalUse(event);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        handleCrystalUse(event);
    }

    private static void handleCrystalUse(PlayerInteractEvent event) {
        Player player = event.getEntity();
        if (event.getHand() != InteractionHand.MAIN_HAND || !player.m_6144_()) return;
        if (!isTimeCrystal(event.getItemStack())) return;
        // 只在逻辑服执行
        Level level = player.m_9236_();
        // The client side cancels with SUCCESS and changes nothing. The server branch below does
        // the work.
        if (level.f_46443_) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // The cast relies on this point being reached only when the level is not client side.
        InteractionResult result = addTime((ServerPlayer) player, event.getItemStack());
        event.setCancellationResult(result);
        event.setCanceled(true);
    }

    private static InteractionResult addTime(ServerPlayer player, ItemStack crystalStack) {
        // Failures return SUCCESS without consuming the crystal. Only a real gain returns CONSUME.
        if (tiabApi == null || !tiabApi.canUse()) {
            sendStatus(player, "message.superflatcore.time_crystal.api_unavailable");
            return InteractionResult.SUCCESS;
        }

        ItemStack bottle = findTimeInABottle(player);
        if (bottle.m_41619_()) {
            sendStatus(player, "message.superflatcore.time_crystal.no_bottle");
            return InteractionResult.SUCCESS;
        }

        int oldTime = tiabApi.getStoredTime(bottle);
        // safeAdd saturates: 1000 becomes 19000, while any value above Integer.MAX_VALUE - 18000
        // becomes Integer.MAX_VALUE.
        tiabApi.setStoredTime(bottle, safeAdd(oldTime, ADDED_TICKS));

        int newTime = tiabApi.getStoredTime(bottle);
        // Reading the value back catches a bottle whose time did not grow, such as one already at
        // Integer.MAX_VALUE or one the API capped. In that case the crystal is kept.
        if (newTime <= oldTime) {
            sendStatus(player, "message.superflatcore.time_crystal.full");
            return InteractionResult.SUCCESS;
        }

        // The crystal is used up only when the f_35937_ ability flag is off.
        if (!player.m_150110_().f_35937_) {
            crystalStack.m_41774_(1);
        }

        player.m_150109_().m_6596_();
        sendStatus(player, "message.superflatcore.time_crystal.added");
        return InteractionResult.CONSUME;
    }

    private static ItemStack findTimeInABottle(Player player) {
        // Depends on tiabApi being non-null, which addTime checks before calling this.
        Item tiabItem = tiabApi.getRegistryObject().get();
        // Inventory slots are searched first, in index order, and the first matching stack wins.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(tiabItem)) return stack;
        }

        // Falls back to the first matching Curios slot. A slot whose stack no longer matches, or
        // no slot at all, gives the empty stack.
        return CuriosApi.getCuriosHelper()
                .findFirstCurio(player, tiabItem)
                .map(slot -> slot.stack().m_150930_(tiabItem) ? slot.stack() : ItemStack.f_41583_)
                .orElse(ItemStack.f_41583_);
    }

    private static boolean isTimeCrystal(ItemStack stack) {
        if (stack.m_41619_()) return false;
        return TIME_CRYSTAL_ID.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    private static int safeAdd(int value, int addition) {
        // Checking against Integer.MAX_VALUE - addition before adding avoids int overflow. For
        // example, Integer.MAX_VALUE - 5 plus 18000 returns Integer.MAX_VALUE.
        if (value > Integer.MAX_VALUE - addition) return Integer.MAX_VALUE;
        return value + addition;
    }

    private static void sendStatus(ServerPlayer player, String key) {
        player.m_5661_(Component.m_237115_(key), true);
    }
}
