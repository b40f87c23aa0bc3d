// Stand-in for Botania's StateIngredientHelper: makes state ingredients.
package vazkii.botania.common.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.api.recipe.StateIngredient;

public final class StateIngredientHelper {
    private StateIngredientHelper() {
    }

    /** Any state of the block. */
    public static StateIngredient of(Block block) {
        return new StateIngredient() {
            @Override
            public boolean test(BlockState state) {
                return state.m_60713_(block);
            }

            @Override
            public List<ItemStack> getDisplayedStacks() {
                return List.of(new ItemStack(block));
            }
        };
    }
}
