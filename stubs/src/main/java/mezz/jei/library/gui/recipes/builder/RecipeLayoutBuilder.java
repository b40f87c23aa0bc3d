// Stand-in for JEI's RecipeLayoutBuilder: keeps each slot a category lays out (role, position, ingredients, tooltip).
package mezz.jei.library.gui.recipes.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class RecipeLayoutBuilder implements IRecipeLayoutBuilder {
    public final List<Slot> slots = new ArrayList<>();

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<ItemStack> stacks = new ArrayList<>();
        private final List<IRecipeSlotTooltipCallback> tooltips = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
            stacks.addAll(added);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            stacks.addAll(Arrays.asList(ingredient.m_43908_()));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback) {
            tooltips.add(callback);
            return this;
        }

        /** The slot's tooltip lines beyond the ingredient's own. */
        public List<Component> tooltip() {
            // Callbacks get an empty list built afresh on each call, so unlike in JEI they never
            // see or edit the ingredient's own lines.
            List<Component> lines = new ArrayList<>();
            tooltips.forEach(callback -> callback.onTooltip(this, lines));
            return lines;
        }
    }
}
