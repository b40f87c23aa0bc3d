// Stand-in for Mekanism's ItemAtomicDisassembler: an energized tool whose charge rate and capacity come from the config.
package mekanism.common.item.gear;

import mekanism.common.config.MekanismConfig;
import mekanism.common.item.ItemEnergized;
import net.minecraft.world.item.Item;

public class ItemAtomicDisassembler extends ItemEnergized {
    public ItemAtomicDisassembler(Item.Properties properties) {
        super(() -> MekanismConfig.gear.disassemblerChargeRate.get(), () -> MekanismConfig.gear.disassemblerMaxEnergy.get(),
                properties);
    }
}
