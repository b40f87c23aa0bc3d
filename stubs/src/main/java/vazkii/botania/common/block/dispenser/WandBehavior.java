// Stand-in for Botania's WandBehavior: a dispenser keeps its wand of the forest (the wanded block's function is not modelled).
package vazkii.botania.common.block.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.ItemStack;

public class WandBehavior implements DispenseItemBehavior {
    @Override
    public ItemStack m_6115_(BlockSource source, ItemStack stack) {
        return stack;
    }
}
