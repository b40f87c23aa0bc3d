// Stand-in for GTCEu's LargeBoilerMachine: the multiblock boilers (no boiler logic here).
package com.gregtechceu.gtceu.common.machine.multiblock.steam;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableMultiblockMachine;

public class LargeBoilerMachine extends WorkableMultiblockMachine {
    public LargeBoilerMachine(IMachineBlockEntity holder, Object... args) {
        super(holder, args);
    }
}
