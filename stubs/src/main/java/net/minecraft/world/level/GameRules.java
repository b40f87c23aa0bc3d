// Stand-in for Minecraft's GameRules: a level's boolean rules, each at its default until set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * Only boolean rules are kept, each made at its default on first use, and rule ids are dropped.
 */
public class GameRules {
    /** RULE_NATURAL_REGENERATION */
    public static final Key<BooleanValue> f_46139_ = new Key<>("naturalRegeneration", true);
    /** RULE_KEEPINVENTORY */
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);
    /** RULE_DOMOBSPAWNING */
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", true);
    /** RULE_DAYLIGHT */
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", true);
    /** RULE_WEATHER_CYCLE */
    public static final Key<BooleanValue> f_46150_ = new Key<>("doWeatherCycle", true);
    /** RULE_DO_IMMEDIATE_RESPAWN */
    public static final Key<BooleanValue> f_46156_ = new Key<>("doImmediateRespawn", false);
    /** RULE_DO_VINES_SPREAD */
    public static final Key<BooleanValue> f_254725_ = new Key<>("doVinesSpread", true);

    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    /** getRule */
    public BooleanValue m_46170_(Key<BooleanValue> key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue));
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    /** A rule and its default value. */
    public static final class Key<T> {
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /** get */
        public boolean m_46223_() {
            return value;
        }

        /** set */
        public void m_46246_(boolean value, MinecraftServer server) {
            // Unlike Minecraft, no change callback runs, so the server argument is ignored.
            this.value = value;
        }
    }
}
