// Stand-in for Mekanism's TileEntityNutritionalLiquifier: turns the food in its input slot into nutritional paste,
// 50 mB per hunger point (type registry not modelled).
package mekanism.common.tile.machine;

import mekanism.api.recipes.ItemStackToFluidRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityNutritionalLiquifier extends BlockEntity {
    public ItemStack input = ItemStack.f_41583_;

    public TileEntityNutritionalLiquifier(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    /** The recipe for the input slot's food, made on the fly; null when it is not food. */
    public ItemStackToFluidRecipe getRecipe(int cacheIndex) {
        if (input.m_41619_() || !input.m_41720_().m_41472_()) return null;
        return new ItemStackToFluidRecipe(input.m_255036_(1), input.m_41720_().m_41473_().m_38744_() * 50);
    }
}
