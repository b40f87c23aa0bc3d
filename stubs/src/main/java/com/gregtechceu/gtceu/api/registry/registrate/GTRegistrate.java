// Stand-in for GTCEu's GTRegistrate: the Registrate that GTCEu and its addons build their entries with.
package com.gregtechceu.gtceu.api.registry.registrate;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.MultiblockControllerMachine;

import java.util.function.Function;

import com.tterrag.registrate.AbstractRegistrate;

public class GTRegistrate extends AbstractRegistrate<GTRegistrate> {
    protected GTRegistrate(String modId) {
        super(modId);
    }

    public static GTRegistrate create(String modId) {
        return new GTRegistrate(modId);
    }

    public MachineBuilder<MachineDefinition, ?> machine(String name,
                                                        Function<IMachineBlockEntity, MetaMachine> metaMachine) {
        return new MachineBuilder<>(this, name, MachineDefinition::new, metaMachine);
    }

    public MultiblockMachineBuilder multiblock(String name,
                                               Function<IMachineBlockEntity, ? extends MultiblockControllerMachine> metaMachine) {
        return new MultiblockMachineBuilder(this, name, metaMachine);
    }
}
