// Stand-in for Mekanism's ItemEnergized: an item holding energy, kept in the stack's mekData tag.
package mekanism.common.item;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;
import mekanism.api.math.FloatingLongSupplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemEnergized extends Item {
    /**
     * Never read here, so nothing limits how fast energy moves, while Mekanism's item caps each
     * transfer at this rate.
     */
    private final FloatingLongSupplier chargeRate;
    private final FloatingLongSupplier maxEnergy;

    public ItemEnergized(FloatingLongSupplier chargeRate, FloatingLongSupplier maxEnergy, Item.Properties properties) {
        super(properties);
        this.chargeRate = chargeRate;
        this.maxEnergy = maxEnergy;
    }

    public IEnergyContainer getEnergyContainer(ItemStack stack) {
        return new IEnergyContainer() {
            @Override
            public FloatingLong getEnergy() {
                CompoundTag data = stack.m_41737_("mekData");
                return data == null ? FloatingLong.ZERO : FloatingLong.create(data.m_128459_("energy"));
            }

            @Override
            public void setEnergy(FloatingLong energy) {
                stack.m_41698_("mekData").m_128347_("energy", Math.min(energy.doubleValue(), getMaxEnergy().doubleValue()));
            }

            @Override
            public FloatingLong getMaxEnergy() {
                return maxEnergy.get();
            }
        };
    }
}
