// Stand-in for GTCEu's IMachineBlock: a block of a machine definition.
package com.gregtechceu.gtceu.api.block;

import com.gregtechceu.gtceu.api.machine.MachineDefinition;

import net.minecraft.world.level.block.Block;

public interface IMachineBlock {
    MachineDefinition getDefinition();

    Block self();
}
