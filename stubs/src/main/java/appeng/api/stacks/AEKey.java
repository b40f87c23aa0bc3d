// Stand-in for AE2's AEKey: what a network stores (an item or a fluid, without amount).
package appeng.api.stacks;

public abstract class AEKey {
    /** The amount that makes one unit: 1 for items, a bucket (1000) for fluids. */
    public long getAmountPerUnit() {
        return 1L;
    }
}
