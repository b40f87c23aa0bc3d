// Stand-in for AE2's InterfaceLogic: an ME interface's stocked slots; when it is broken the stocked items drop.
package appeng.helpers;

import java.util.List;

import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;
import appeng.helpers.externalstorage.GenericStackInv;
import net.minecraft.world.item.ItemStack;

public class InterfaceLogic {
    protected final InterfaceLogicHost host;
    private final GenericStackInv storage = new GenericStackInv(9);

    public InterfaceLogic(InterfaceLogicHost host) {
        this.host = host;
    }

    public GenericStackInv getStorage() {
        return storage;
    }

    public void addDrops(List<ItemStack> drops) {
        for (int slot = 0; slot < storage.size(); slot++) {
            GenericStack stack = storage.getStack(slot);
            // One stack per slot; AE2 splits by stack size.
            if (stack != null && stack.what() instanceof AEItemKey item) drops.add(item.toStack((int) stack.amount()));
        }
    }
}
