// Stand-in for Super Factory Manager's FallingAnvilJEICategory: lays out a falling-anvil form recipe in JEI.
package ca.teamdman.sfm.client.jei;

import java.util.Arrays;
import java.util.List;

import ca.teamdman.sfm.common.item.FormItem;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class FallingAnvilJEICategory {
    public static void setRecipeForFallingAnvilFormRecipe(IRecipeLayoutBuilder builder, FallingAnvilFormRecipe formRecipe,
                                                          List<ItemStack> anvil) {
        builder.addSlot(RecipeIngredientRole.CATALYST, 0, 0).addItemStacks(anvil);
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 18).addIngredients(formRecipe.PARENT.form());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 50, 18).addItemStacks(Arrays.stream(formRecipe.PARENT.form().m_43908_())
                .map(FormItem::createFormFromReference).toList());
    }

    public enum Localization {
        FALLING_ANVIL_JEI_CONSUMED("jei.sfm.falling_anvil.consumed");

        private final String key;

        Localization(String key) {
            this.key = key;
        }

        public Component getComponent() {
            return Component.m_237115_(key);
        }
    }
}
