// Stand-in for GTCEu's MufflerPartMachine: needs air in front; collects recovery items in its inventory.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.multiblock.part.TieredPartMachine;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;

public class MufflerPartMachine extends TieredPartMachine {
    private final CustomItemStackHandler inventory;

    public MufflerPartMachine(IMachineBlockEntity holder, int tier) {
        super(holder, tier);
        this.inventory = new CustomItemStackHandler((int) Math.pow(tier + 1, 2));
    }

    public CustomItemStackHandler getInventory() {
        return inventory;
    }

    public boolean isFrontFaceFree() {
        return getLevel().m_8055_(getPos().m_121945_(getFrontFacing())).m_60795_();
    }
}
