// Stand-in for GTCEu's MultiblockPartMachine: a part machine; knows the controllers it was added to.
package com.gregtechceu.gtceu.api.machine.multiblock.part;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.machine.trait.IRecipeHandlerTrait;
import com.gregtechceu.gtceu.api.machine.trait.MachineTrait;

import java.util.ArrayList;
import java.util.List;

public class MultiblockPartMachine extends MetaMachine implements IMultiPart {
    protected final List<IMultiController> controllers = new ArrayList<>();

    public MultiblockPartMachine(IMachineBlockEntity holder) {
        super(holder);
    }

    @Override
    public void addedToController(IMultiController controller) {
        if (!controllers.contains(controller)) controllers.add(controller);
    }

    @Override
    public void removedFromController(IMultiController controller) {
        controllers.remove(controller);
    }

    @Override
    public List<IRecipeHandlerTrait<?>> getRecipeHandlers() {
        List<IRecipeHandlerTrait<?>> handlers = new ArrayList<>();
        for (MachineTrait trait : traits) if (trait instanceof IRecipeHandlerTrait<?> handler) handlers.add(handler);
        return handlers;
    }
}
