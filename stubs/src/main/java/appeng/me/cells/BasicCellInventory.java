// Stand-in for AE2's BasicCellInventory: a storage cell holding keys up to a total amount.
package appeng.me.cells;

import java.util.HashMap;
import java.util.Map;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;

public class BasicCellInventory {
    private final long capacity;
    private final Map<AEKey, Long> stored = new HashMap<>();

    public BasicCellInventory(long capacity) {
        this.capacity = capacity;
    }

    /** Returns what was (or would be) inserted. */
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        long used = stored.values().stream().mapToLong(Long::longValue).sum();
        long inserted = Math.max(0L, Math.min(amount, capacity - used));
        if (mode == Actionable.MODULATE && inserted > 0L) stored.merge(what, inserted, Long::sum);
        return inserted;
    }
}
