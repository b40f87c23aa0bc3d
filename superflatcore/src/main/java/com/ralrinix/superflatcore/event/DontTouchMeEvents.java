/*
 * Sets the stage of every DONT_TOUCH_ME stack in the two scanned inventory lists back to zero. On
 * login, every stack with a non-zero stage is reset and stage 0 is always sent to the client. On
 * each server end-of-tick, only stacks whose last use lies more than DontTouchMeItem.RESET_TICKS
 * in the past are reset, and the packet goes out only when at least one stack changed. Both paths
 * share the type check and the stage-zero skip.
 */
package com.ralrinix.superflatcore.event;

import com.ralrinix.superflatcore.item.DontTouchMeItem;
import com.ralrinix.superflatcore.network.SFNetwork;
import com.ralrinix.superflatcore.registry.SFItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class DontTouchMeEvents {
    private DontTouchMeEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // notifyClient is true here, so the client receives stage 0 even when no stack needed
            // resetting.
            resetInventory(player, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        long gameTime = player.m_9236_().m_46467_();
        boolean changed = false;
        // The |= keeps changed true once any stack in either list was reset.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            changed |= resetExpiredStack(stack, gameTime);
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            changed |= resetExpiredStack(stack, gameTime);
        }

        // The inventory and menu calls and the packet run only on ticks where a stack changed, so
        // idle ticks only scan.
        if (changed) {
            player.m_150109_().m_6596_();
            player.f_36095_.m_38946_();
            SFNetwork.sendDontTouchMeStage(player, 0);
        }
    }

    private static void resetInventory(ServerPlayer player, boolean notifyClient) {
        boolean changed = false;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            changed |= resetStack(stack);
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            changed |= resetStack(stack);
        }

        if (changed) {
            player.m_150109_().m_6596_();
            player.f_36095_.m_38946_();
        }

        if (notifyClient) {
            SFNetwork.sendDontTouchMeStage(player, 0);
        }
    }

    /**
     * Stacks already at stage 0 are skipped. The reset needs strictly more than RESET_TICKS to
     * have passed: with a last use at tick 1000, the stack resets on the first tick after 1000 +
     * RESET_TICKS.
     */
    private static boolean resetExpiredStack(ItemStack stack, long gameTime) {
        if (!isDontTouchMe(stack) || DontTouchMeItem.getStage(stack) == 0) {
            return false;
        }

        if (gameTime - DontTouchMeItem.getLastUseTick(stack) <= DontTouchMeItem.RESET_TICKS) {
            return false;
        }

        DontTouchMeItem.resetStage(stack);
        return true;
    }

    /**
     * The same as resetExpiredStack but without the elapsed-time check.
     */
    private static boolean resetStack(ItemStack stack) {
        if (!isDontTouchMe(stack) || DontTouchMeItem.getStage(stack) == 0) {
            return false;
        }

        DontTouchMeItem.resetStage(stack);
        return true;
    }

    /**
     * The empty check comes first, and the item comparison uses the registered DONT_TOUCH_ME item.
     */
    private static boolean isDontTouchMe(ItemStack stack) {
        return !stack.m_41619_() && stack.m_150930_(SFItems.DONT_TOUCH_ME.get());
    }
}
