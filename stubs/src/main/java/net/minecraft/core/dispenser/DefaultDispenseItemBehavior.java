// Stand-in for Minecraft's DefaultDispenseItemBehavior: throws one item out of the dispenser's front.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack m_6115_(BlockSource source, ItemStack stack) {
        ItemStack remaining = m_7498_(source, stack);
        source.m_7727_().m_46796_(1000, source.m_7961_(), 0);
        source.m_7727_().m_46796_(2000, source.m_7961_(), source.m_6414_().m_61143_(DispenserBlock.f_52659_).m_122411_());
        return remaining;
    }

    /** execute */
    protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
        Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
        BlockPos pos = source.m_7961_();
        ItemStack thrown = stack.m_41620_(1);
        // The item spawns motionless here, while Minecraft also drops it slightly below this point
        // and throws it along the facing with random spread.
        source.m_7727_().m_7967_(new ItemEntity(source.m_7727_(), pos.m_123341_() + 0.5D + 0.7D * facing.m_122429_(),
                pos.m_123342_() + 0.5D + 0.7D * facing.m_122430_(), pos.m_123343_() + 0.5D + 0.7D * facing.m_122431_(), thrown));
        return stack;
    }
}
