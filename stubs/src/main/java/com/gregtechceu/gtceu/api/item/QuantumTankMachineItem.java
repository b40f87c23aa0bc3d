// Stand-in for GTCEu's QuantumTankMachineItem: a quantum tank's item (its stored fluid is not modelled).
package com.gregtechceu.gtceu.api.item;

import com.gregtechceu.gtceu.api.block.IMachineBlock;

import net.minecraft.world.item.Item;

public class QuantumTankMachineItem extends MetaMachineItem {
    public QuantumTankMachineItem(IMachineBlock block, Item.Properties properties) {
        super(block, properties);
    }
}
