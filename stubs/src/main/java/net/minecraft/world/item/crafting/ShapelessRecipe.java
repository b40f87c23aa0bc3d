// Stand-in for Minecraft's ShapelessRecipe: its constructor and the ingredients it keeps (id, group, category and
// result are not read here).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe {
    /** ingredients */
    final NonNullList<Ingredient> f_44244_;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result,
                           NonNullList<Ingredient> ingredients) {
        this.f_44244_ = ingredients;
    }

    /** getIngredients */
    public NonNullList<Ingredient> m_7527_() {
        return f_44244_;
    }
}
