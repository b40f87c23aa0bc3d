/*
 * Triples the item outputs that GregTech's generated processOre and processRawOre recipes add
 * through outputItems, but only for stacks that ChemicalHelper maps to the crushed prefix. All
 * other outputs pass through unchanged.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.data.recipe.generated.OreRecipeHandler;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = OreRecipeHandler.class, remap = false)
public abstract class GTOreRecipeHandlerMixin {
    @ModifyArg(
        method = { "processOre", "processRawOre" },
        at = @At(
            value = "INVOKE",
            target = "Lcom/gregtechceu/gtceu/data/recipe/builder/GTRecipeBuilder;outputItems(Lnet/minecraft/world/item/ItemStack;)Lcom/gregtechceu/gtceu/data/recipe/builder/GTRecipeBuilder;"
        ),
        index = 0,
        remap = false
    )
    private static ItemStack superflatcore$tripleCrushedOreOutput(final ItemStack output) {
        // The first check must pass before the prefix lookup runs. For example, a matching stack
        // whose read value is 2 is returned as a stack built with 6.
        if (!output.m_41619_() && ChemicalHelper.getPrefix(output.m_41720_()) == TagPrefix.crushed) {
            return output.m_255036_(output.m_41613_() * 3);
        }
        return output;
    }
}
