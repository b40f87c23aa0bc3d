// Stand-in for GTCEu's TieredPartMachine: a part of a voltage tier.
package com.gregtechceu.gtceu.api.machine.multiblock.part;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.feature.ITieredMachine;

public class TieredPartMachine extends MultiblockPartMachine implements ITieredMachine {
    protected final int tier;

    public TieredPartMachine(IMachineBlockEntity holder, int tier) {
        super(holder);
        this.tier = tier;
    }

    @Override
    public int getTier() {
        return tier;
    }
}
