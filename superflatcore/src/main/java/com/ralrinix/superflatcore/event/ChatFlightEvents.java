/*
 * Toggles a player's flight through two exact chat phrases, and keeps it on through a boolean in
 * the player's persistent data. The chat handler writes or removes the tag and updates the
 * abilities, the end-of-tick handler sets the f_35936_ ability back on for a tagged player who
 * lost it, and the clone handler copies the tag to the new player entity.
 */
package com.ralrinix.superflatcore.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class ChatFlightEvents {
    private static final String FLIGHT_ENABLED_TAG = "superflatcore:chat_flight_enabled";

    private ChatFlightEvents() {
    }

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        // The raw text is trimmed and must equal one of the two phrases exactly. Any other message
        // is ignored.
        switch (event.getRawText().trim()) {
            case "中国人能飞" -> setFlight(event.getPlayer(), true);
            case "曼巴out" -> setFlight(event.getPlayer(), false);
            default -> {
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // This runs only on the server at the end of the tick, and only sends an update when the
        // field was actually false.
        if (player.getPersistentData().m_128471_(FLIGHT_ENABLED_TAG) && !player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Without this copy, the new entity created by the clone event would start without the tag
        // and lose the toggle.
        if (event.getOriginal().getPersistentData().m_128471_(FLIGHT_ENABLED_TAG)) {
            event.getEntity().getPersistentData().m_128379_(FLIGHT_ENABLED_TAG, true);
        }
    }

    /**
     * Enabling sets the tag, while disabling removes the key rather than writing false.
     */
    private static void setFlight(ServerPlayer player, boolean enabled) {
        if (enabled) {
            player.getPersistentData().m_128379_(FLIGHT_ENABLED_TAG, true);
        } else {
            player.getPersistentData().m_128473_(FLIGHT_ENABLED_TAG);
        }

        Abilities abilities = player.m_150110_();
        // When disabling, f_35936_ stays set if m_7500_() or m_5833_() holds, and f_35935_ stays
        // set if m_5833_() holds.
        abilities.f_35936_ = enabled || player.m_7500_() || player.m_5833_();
        abilities.f_35935_ = enabled || player.m_5833_();
        // f_19789_ is cleared before m_6885_ sends the changed abilities.
        player.f_19789_ = 0.0F;
        player.m_6885_();
        // The translation key is chosen by enabled, and the message is sent with the flag true.
        player.m_5661_(Component.m_237115_(enabled
                ? "message.superflatcore.chat_flight.enabled"
                : "message.superflatcore.chat_flight.disabled"), true);
    }
}
