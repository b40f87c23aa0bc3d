// Stand-in for GTCEu's TieredIOPartMachine: a tiered part that imports (IN) or exports (OUT).
package com.gregtechceu.gtceu.api.machine.multiblock.part;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;

public class TieredIOPartMachine extends TieredPartMachine {
    protected final IO io;

    public TieredIOPartMachine(IMachineBlockEntity holder, int tier, IO io) {
        super(holder, tier);
        this.io = io;
    }
}
