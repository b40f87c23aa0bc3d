// Stand-in for GTCEu's ParallelHatchPartMachine: lets a multiblock run up to 4^(tier - EV) recipes at once.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.IParallelHatch;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.multiblock.part.TieredPartMachine;

public class ParallelHatchPartMachine extends TieredPartMachine implements IParallelHatch {
    private final int maxParallel;

    public ParallelHatchPartMachine(IMachineBlockEntity holder, int tier) {
        super(holder, tier);
        this.maxParallel = (int) Math.min(Integer.MAX_VALUE, Math.pow(4, tier - GTValues.EV));
    }

    /**
     * Always the maximum; in GTCEu players can lower it.
     */
    @Override
    public int getCurrentParallel() {
        return maxParallel;
    }
}
