// Stand-in for Mekanism's ItemStackToItemStackRecipe: one ingredient to one result, of a Mekanism recipe type.
package mekanism.api.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record ItemStackToItemStackRecipe(ResourceLocation id, RecipeType<?> type, Ingredient input, ItemStack output)
        implements Recipe<Container> {
    @Override
    public boolean m_5818_(Container container, Level level) {
        return input.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return output;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, input);
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // There is no serializer here, so the recipe can't be synced or written, while Mekanism's
        // recipes return their registered serializer.
        return null;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }
}
