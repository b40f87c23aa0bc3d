// Stand-in for GTNN's GTRecipeEvent: events GTNN posts on the mod buses while it makes its GT recipes.
package dev.arbor.gtnn.api.registry;

import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class GTRecipeEvent extends Event {
    /** Listeners name GTNN recipes to leave out, by recipe type and output. */
    public static class RemoveRecipe extends GTRecipeEvent {
        public record Removal(GTRecipeType type, ItemStack output) {
        }

        private final List<Removal> removals = new ArrayList<>();

        public void removeRecipesByOutputs(GTRecipeType type, ItemStack... outputs) {
            for (ItemStack output : outputs) removals.add(new Removal(type, output));
        }

        public boolean isRemoved(GTRecipeType type, ItemStack output) {
            for (Removal removal : removals) {
                if (removal.type() == type && removal.output().m_150930_(output.m_41720_())) return true;
            }
            return false;
        }
    }
}
