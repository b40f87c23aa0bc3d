// Stand-in for GTCEu's GTCapabilityHelper: finds GTCEu capabilities of the block entity at a position.
package com.gregtechceu.gtceu.api.capability;

import com.gregtechceu.gtceu.api.cover.ICoverable;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public final class GTCapabilityHelper {
    private GTCapabilityHelper() {
    }

    /** The cover container of the machine at {@code pos}, or null. */
    public static ICoverable getCoverable(Level level, BlockPos pos, Direction side) {
        return level.m_7702_(pos) instanceof IMachineBlockEntity holder ? holder.getMetaMachine().getCoverContainer() : null;
    }

    /** The charge of an electric item (kept in its NBT Charge and MaxCharge), or null for other items. */
    public static IElectricItem getElectricItem(net.minecraft.world.item.ItemStack stack) {
        net.minecraft.nbt.CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("MaxCharge")) return null;
        return new IElectricItem() {
            public long getCharge() {
                return tag.m_128454_("Charge");
            }

            public long getMaxCharge() {
                return tag.m_128454_("MaxCharge");
            }
        };
    }
}
