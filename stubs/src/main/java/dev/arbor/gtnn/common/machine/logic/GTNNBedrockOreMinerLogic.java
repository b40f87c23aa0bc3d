// Stand-in for GTNN's GTNNBedrockOreMinerLogic: the bedrock ore miner picks one raw ore of its vein by weight and
// makes the recipe that mines it.
package dev.arbor.gtnn.common.machine.logic;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import dev.arbor.gtnn.api.recipe.OresHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import net.minecraft.world.item.ItemStack;

public class GTNNBedrockOreMinerLogic {
    private List<Pair<Integer, ItemStack>> veinOres;

    public GTNNBedrockOreMinerLogic(List<Pair<Integer, ItemStack>> veinOres) {
        this.veinOres = new ArrayList<>(veinOres);
    }

    public List<Pair<Integer, ItemStack>> getVeinOres() {
        return veinOres;
    }

    public GTRecipe getOreMinerRecipe() {
        if (veinOres == null || veinOres.isEmpty()) return null;
        int totalWeight = 0;
        for (Pair<Integer, ItemStack> ore : veinOres) totalWeight += ore.getFirst();
        int index = OresHelper.INSTANCE.getRandomItem(veinOres, totalWeight);
        ItemStack output = veinOres.get(index).getSecond().m_41777_();
        return GTRecipeTypes.DUMMY_RECIPES.recipeBuilder(GTCEu.id("bedrock_ore_miner")).outputItems(output)
                .duration(100).buildRawRecipe();
    }
}
