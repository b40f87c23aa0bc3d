// Stand-in for EzUnclear's PendingMeltdown: reactor meltdowns held back until the players clear them, and where.
package me.kall.ezunclear.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;

public final class PendingMeltdown {
    public static final List<Runnable> MELT_DOWNS = new ArrayList<>();
    public static final Set<BlockPos> POSITIONS = new HashSet<>();

    private PendingMeltdown() {
    }

    /** Runs every held meltdown, in order, and forgets them. */
    public static void releaseAll() {
        List<Runnable> released;
        synchronized (MELT_DOWNS) {
            released = new ArrayList<>(MELT_DOWNS);
            MELT_DOWNS.clear();
            POSITIONS.clear();
        }
        released.forEach(Runnable::run);
    }
}
