// Stand-in for Minecraft's ShapelessRecipe: id, group, category, result and ingredients as constructed.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe {
    private final ResourceLocation f_44240_;
    /** group */
    final String f_44241_;
    private final CraftingBookCategory f_244259_;
    /** result */
    final ItemStack f_44242_;
    /** ingredients */
    final NonNullList<Ingredient> f_44244_;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result,
                           NonNullList<Ingredient> ingredients) {
        this.f_44240_ = id;
        this.f_44241_ = group;
        this.f_244259_ = category;
        this.f_44242_ = result;
        this.f_44244_ = ingredients;
    }

    /** getId */
    public ResourceLocation m_6423_() {
        return f_44240_;
    }

    /** getGroup */
    public String m_6076_() {
        return f_44241_;
    }

    /** category */
    public CraftingBookCategory m_245232_() {
        return f_244259_;
    }

    /** getResultItem */
    public ItemStack m_8043_(RegistryAccess access) {
        return f_44242_;
    }

    /** getIngredients */
    public NonNullList<Ingredient> m_7527_() {
        return f_44244_;
    }
}
