// Stand-in for GTCEu's MachineTrait: a part of a machine (inventory, tank, energy, recipe logic); attached to its
// machine when made.
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.machine.MetaMachine;

public abstract class MachineTrait {
    protected final MetaMachine machine;

    protected MachineTrait(MetaMachine machine) {
        this.machine = machine;
        machine.attachTraits(this);
    }

    public MetaMachine getMachine() {
        return machine;
    }

    public void onMachineLoad() {
    }

    public void onMachineUnLoad() {
    }
}
