// Stand-in for Botania's StateIngredient: a test of a block state (a recipe catalyst).
package vazkii.botania.api.recipe;

import net.minecraft.world.level.block.state.BlockState;

public interface StateIngredient {
    boolean test(BlockState state);

    /** The matching blocks as stacks, for display. */
    java.util.List<net.minecraft.world.item.ItemStack> getDisplayedStacks();
}
