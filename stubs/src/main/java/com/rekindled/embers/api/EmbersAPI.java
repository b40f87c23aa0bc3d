// Stand-in for Embers' EmbersAPI: the linking hammers and the hammer target getters other mods register.
package com.rekindled.embers.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

import com.rekindled.embers.api.misc.HammerTarget;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public final class EmbersAPI {
    private static final List<BiPredicate<Player, InteractionHand>> LINKING_HAMMERS = new ArrayList<>();
    private static final List<Function<Player, HammerTarget>> HAMMER_TARGET_GETTERS = new ArrayList<>();

    private EmbersAPI() {
    }

    public static void registerLinkingHammer(BiPredicate<Player, InteractionHand> predicate) {
        LINKING_HAMMERS.add(predicate);
    }

    public static void registerHammerTargetGetter(Function<Player, HammerTarget> getter) {
        HAMMER_TARGET_GETTERS.add(getter);
    }

    /** The block the player's hammer is linking from, or null. */
    public static HammerTarget getHammerTarget(Player player) {
        for (Function<Player, HammerTarget> getter : HAMMER_TARGET_GETTERS) {
            HammerTarget target = getter.apply(player);
            if (target != null) return target;
        }
        return null;
    }
}
