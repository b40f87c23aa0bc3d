// Stand-in for Mantle's ICommonRecipe: a recipe that is not crafted in a grid, so has no grid result.
package slimeknights.mantle.recipe;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public interface ICommonRecipe<C extends Container> extends Recipe<C> {
    @Override
    default ItemStack m_5874_(C container, RegistryAccess access) {
        return m_8043_(access);
    }

    @Override
    default boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    default ItemStack m_8043_(RegistryAccess access) {
        return ItemStack.f_41583_;
    }
}
