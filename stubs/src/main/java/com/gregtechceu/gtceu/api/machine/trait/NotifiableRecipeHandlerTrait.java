// Stand-in for GTCEu's NotifiableRecipeHandlerTrait: a machine trait that is also a recipe handler.
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.machine.MetaMachine;

public abstract class NotifiableRecipeHandlerTrait<T> extends MachineTrait implements IRecipeHandlerTrait<T> {
    protected NotifiableRecipeHandlerTrait(MetaMachine machine) {
        super(machine);
    }
}
