// Stand-in for GTCEu's IMachineBlockEntity: the block entity holding a MetaMachine.
package com.gregtechceu.gtceu.api.machine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IMachineBlockEntity {
    Level level();

    BlockPos pos();

    MetaMachine getMetaMachine();

    MachineDefinition getDefinition();
}
