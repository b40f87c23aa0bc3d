// Stand-in for ExtendedAE's InfinityCell: an endless cell; it reports up to Integer.MAX_VALUE units of each key.
package com.glodblock.github.extendedae.common.items;

import appeng.api.stacks.AEKey;

public class InfinityCell {
    /** The amount the cell reports holding of a key. */
    public static long getAsIntMax(AEKey key) {
        return Integer.MAX_VALUE * key.getAmountPerUnit();
    }
}
