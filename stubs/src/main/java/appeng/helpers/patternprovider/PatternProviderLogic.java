// Stand-in for AE2's PatternProviderLogic: what waits to be sent to machines and what came back; when the provider is
// broken, their items drop.
package appeng.helpers.patternprovider;

import java.util.ArrayList;
import java.util.List;

import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;
import net.minecraft.world.item.ItemStack;

public class PatternProviderLogic {
    private final PatternProviderLogicHost host;
    private final List<GenericStack> sendList = new ArrayList<>();
    private final PatternProviderReturnInventory returnInv = new PatternProviderReturnInventory();

    public PatternProviderLogic(PatternProviderLogicHost host) {
        this.host = host;
    }

    public PatternProviderReturnInventory getReturnInv() {
        return returnInv;
    }

    public void addDrops(List<ItemStack> drops) {
        List<GenericStack> all = new ArrayList<>(sendList);
        for (int slot = 0; slot < returnInv.size(); slot++) all.add(returnInv.getStack(slot));
        for (GenericStack stack : all) {
            // One stack each here; AE2 splits by stack size.
            if (stack != null && stack.what() instanceof AEItemKey item) drops.add(item.toStack((int) stack.amount()));
        }
    }
}
