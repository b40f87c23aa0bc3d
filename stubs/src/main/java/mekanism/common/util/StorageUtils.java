// Stand-in for Mekanism's StorageUtils: an item's energy container.
package mekanism.common.util;

import mekanism.api.energy.IEnergyContainer;
import mekanism.common.item.ItemEnergized;
import net.minecraft.world.item.ItemStack;

public final class StorageUtils {
    private StorageUtils() {
    }

    /** The stack's energy container of that index, or null. */
    public static IEnergyContainer getEnergyContainer(ItemStack stack, int container) {
        return container == 0 && stack.m_41720_() instanceof ItemEnergized energized ? energized.getEnergyContainer(stack) : null;
    }
}
