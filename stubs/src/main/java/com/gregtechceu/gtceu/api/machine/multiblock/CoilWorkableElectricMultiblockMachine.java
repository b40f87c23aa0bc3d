// Stand-in for GTCEu's CoilWorkableElectricMultiblockMachine: a multiblock with heating coils; the coil type is
// the one its structure check found.
package com.gregtechceu.gtceu.api.machine.multiblock;

import com.gregtechceu.gtceu.api.block.ICoilType;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;

public class CoilWorkableElectricMultiblockMachine extends WorkableElectricMultiblockMachine {
    private ICoilType coilType;

    public CoilWorkableElectricMultiblockMachine(IMachineBlockEntity holder, Object... args) {
        super(holder, args);
    }

    @Override
    public void onStructureFormed() {
        super.onStructureFormed();
        coilType = getMultiblockState().getMatchContext().get("CoilType");
    }

    public ICoilType getCoilType() {
        return coilType;
    }

    public int getCoilTier() {
        return coilType == null ? 0 : coilType.getTier();
    }
}
