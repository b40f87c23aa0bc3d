// Stand-in for EMI's JemiUtil: EMI stacks as JEI typed ingredients.
package dev.emi.emi.jemi;

import java.util.Optional;

import dev.emi.emi.api.stack.EmiStack;
import mezz.jei.api.ingredients.ITypedIngredient;
import net.minecraft.world.item.ItemStack;

public final class JemiUtil {
    private JemiUtil() {
    }

    /**
     * Only item stacks become typed ingredients here, while EMI also converts fluids.
     */
    public static Optional<ITypedIngredient<?>> getTyped(EmiStack stack) {
        ItemStack item = stack.getItemStack();
        if (item.m_41619_()) return Optional.empty();
        ITypedIngredient<ItemStack> typed = () -> item;
        return Optional.of(typed);
    }
}
