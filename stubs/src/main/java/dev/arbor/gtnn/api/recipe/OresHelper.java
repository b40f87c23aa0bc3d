// Stand-in for GTNN's OresHelper (a Kotlin object): the weighted raw ores of GT's ore veins, by the dimensions they
// generate in.
package dev.arbor.gtnn.api.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class OresHelper {
    public static final OresHelper INSTANCE = new OresHelper();
    private final List<Pair<Set<ResourceKey<Level>>, Pair<Integer, ItemStack>>> oresWeighted = new ArrayList<>();

    private OresHelper() {
    }

    public List<Pair<Set<ResourceKey<Level>>, Pair<Integer, ItemStack>>> getORES_WEIGHTED() {
        return oresWeighted;
    }

    /** The index of a weighted entry (first: its weight) picked at random. */
    public int getRandomItem(List<Pair<Integer, ItemStack>> weighted, int totalWeight) {
        int roll = totalWeight <= 0 ? 0 : java.util.concurrent.ThreadLocalRandom.current().nextInt(totalWeight);
        for (int i = 0; i < weighted.size(); i++) {
            roll -= weighted.get(i).getFirst();
            if (roll < 0) return i;
        }
        return weighted.size() - 1;
    }
}
