// Stand-in for GTNN's ComponentAssemblyLineRecipeHandler (a Kotlin object): the GT components its component assembly
// line makes, each with the tier GTNN counts from LV = 0.
package dev.arbor.gtnn.data.recipes.handler;

import com.gregtechceu.gtceu.common.data.GTItems;
import com.tterrag.registrate.util.entry.ItemEntry;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;

import java.util.List;

import net.minecraft.world.item.Item;

public final class ComponentAssemblyLineRecipeHandler {
    public static final ComponentAssemblyLineRecipeHandler INSTANCE = new ComponentAssemblyLineRecipeHandler();
    private static final Object2IntLinkedOpenHashMap<Item> componentItems = new Object2IntLinkedOpenHashMap<>();

    private ComponentAssemblyLineRecipeHandler() {
    }

    public void initComponentList() {
        componentItems.clear();
        for (ItemEntry<?>[] tiers : List.of(GTItems.ELECTRIC_MOTOR, GTItems.ELECTRIC_PUMP, GTItems.CONVEYOR_MODULE,
                GTItems.ROBOT_ARM, GTItems.EMITTER, GTItems.SENSOR)) {
            for (int tier = 1; tier < tiers.length; tier++) {
                if (tiers[tier] != null) componentItems.put((Item) tiers[tier].get(), tier - 1);
            }
        }
    }

    /** The tier of a component the line makes, -1 for others. */
    public int getComponentTier(Item item) {
        return componentItems.getOrDefault(item, -1);
    }
}
