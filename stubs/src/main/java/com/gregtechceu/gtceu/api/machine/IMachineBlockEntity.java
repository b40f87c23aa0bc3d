// Stand-in for GTCEu's IMachineBlockEntity: the block entity holding a MetaMachine.
package com.gregtechceu.gtceu.api.machine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface IMachineBlockEntity {
    BlockEntity self();

    Level level();

    BlockPos pos();

    MetaMachine getMetaMachine();

    MachineDefinition getDefinition();
}
