// Stand-in for JEI's JeiStarter: on joining a world JEI finds its plugins and runs their registration steps
// (categories, recipes, catalysts); what they registered is kept here.
package mezz.jei.library.startup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.forge.startup.ForgePluginFinder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class JeiStarter implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiHelpers, IGuiHelper {
    public final List<IModPlugin> plugins = new ArrayList<>();
    public final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final Map<ItemStack, List<Component>> info = new LinkedHashMap<>();

    /**
     * Only the category, recipe and catalyst steps run, while JEI also calls its plugins' subtype,
     * GUI handler and transfer steps and onRuntimeAvailable.
     */
    public JeiStarter start() {
        plugins.addAll(ForgePluginFinder.getModPlugins());
        plugins.forEach(plugin -> plugin.registerCategories(this));
        plugins.forEach(plugin -> plugin.registerRecipes(this));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(this));
        return this;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) categories.put(category.getRecipeType().getUid(), category);
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addItemStackInfo(ItemStack stack, Component... descriptionComponents) {
        // Keyed by stack instance, since ItemStack keeps identity equality, and a repeat call with
        // that instance replaces the entry; JEI adds an information recipe each time.
        info.put(stack, List.of(descriptionComponents));
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type.getUid(), uid -> new ArrayList<>()).add(ingredient);
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return new Drawable(width, height, ItemStack.f_41583_);
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new Drawable(16, 16, stack);
    }

    public record Drawable(int getWidth, int getHeight, ItemStack stack) implements IDrawable {
    }
}
