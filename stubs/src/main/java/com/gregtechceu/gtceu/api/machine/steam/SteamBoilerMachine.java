// Stand-in for GTCEu's SteamBoilerMachine: a single-block boiler making steam (no boiler logic here).
package com.gregtechceu.gtceu.api.machine.steam;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;

public abstract class SteamBoilerMachine extends MetaMachine {
    protected SteamBoilerMachine(IMachineBlockEntity holder) {
        super(holder);
    }
}
