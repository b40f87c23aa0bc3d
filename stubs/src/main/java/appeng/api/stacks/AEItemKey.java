// Stand-in for AE2's AEItemKey: an item as a key (item tags are not kept).
package appeng.api.stacks;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class AEItemKey extends AEKey {
    private final Item item;

    private AEItemKey(Item item) {
        this.item = item;
    }

    public static AEItemKey of(ItemLike item) {
        return new AEItemKey(item.m_5456_());
    }

    public ItemStack toStack(int count) {
        return new ItemStack(item, count);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AEItemKey key && key.item == item;
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }
}
