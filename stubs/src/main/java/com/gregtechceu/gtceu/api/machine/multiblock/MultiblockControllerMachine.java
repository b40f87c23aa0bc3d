// Stand-in for GTCEu's MultiblockControllerMachine: the controller checks its structure pattern against the level
// (each tick while unformed, every 20 ticks while formed) and forms with the parts the check found.
package com.gregtechceu.gtceu.api.machine.multiblock;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.pattern.BlockPattern;
import com.gregtechceu.gtceu.api.pattern.MultiblockState;

import java.util.ArrayList;
import java.util.List;

public class MultiblockControllerMachine extends MetaMachine implements IMultiController {
    private MultiblockState multiblockState;
    private final List<IMultiPart> parts = new ArrayList<>();
    protected boolean isFormed;

    public MultiblockControllerMachine(IMachineBlockEntity holder) {
        super(holder);
    }

    @Override
    public MultiblockMachineDefinition getDefinition() {
        return (MultiblockMachineDefinition) super.getDefinition();
    }

    @Override
    public MultiblockState getMultiblockState() {
        if (multiblockState == null) multiblockState = new MultiblockState(getLevel(), getPos());
        return multiblockState;
    }

    public BlockPattern getPattern() {
        return getDefinition().getPatternFactory().get();
    }

    @Override
    public boolean isFormed() {
        return isFormed;
    }

    @Override
    public List<IMultiPart> getParts() {
        return parts;
    }

    @Override
    public boolean checkPattern() {
        BlockPattern pattern = getPattern();
        return pattern != null && pattern.checkPatternAt(getMultiblockState(), false);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // This stub polls the pattern from its own server tick subscription, whereas GTCEu's
        // controller hands structure checks to its per-level multiblock saved data.
        if (!isRemote()) subscribeServerTick(this::checkStructure);
    }

    protected void checkStructure() {
        if (isFormed && getOffsetTimer() % 20 != 0) return;
        boolean valid = checkPattern();
        if (valid && !isFormed) onStructureFormed();
        else if (!valid && isFormed) onStructureInvalid();
    }

    @Override
    public void onStructureFormed() {
        isFormed = true;
        parts.clear();
        for (IMultiPart part : getMultiblockState().getParts()) {
            parts.add(part);
            part.addedToController(this);
        }
    }

    @Override
    public void onStructureInvalid() {
        isFormed = false;
        for (IMultiPart part : parts) part.removedFromController(this);
        parts.clear();
    }

    @Override
    public void onMachineRemoved() {
        if (isFormed) onStructureInvalid();
    }
}
