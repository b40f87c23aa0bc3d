// Stand-in for AE2's CreativeCellInventory: an endless cell; it takes in all that is offered.
package appeng.me.cells;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;

public class CreativeCellInventory {
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        return amount;
    }
}
