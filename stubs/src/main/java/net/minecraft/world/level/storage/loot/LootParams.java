// Stand-in for Minecraft's LootParams: what a loot roll knows (here: the level and its random source).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level) {
        this.level = level;
    }

    /** getLevel */
    public ServerLevel m_287258_() {
        return level;
    }

    /** getRandom */
    public RandomSource m_287304_() {
        return level.f_46441_;
    }

    public static class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /** getLevel */
        public ServerLevel m_287258_() {
            return level;
        }
    }
}
