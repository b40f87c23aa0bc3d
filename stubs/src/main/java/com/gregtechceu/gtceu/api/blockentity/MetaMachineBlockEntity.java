// Stand-in for GTCEu's MetaMachineBlockEntity: the block entity of a machine block, holding its MetaMachine.
package com.gregtechceu.gtceu.api.blockentity;

import com.gregtechceu.gtceu.api.block.IMachineBlock;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MetaMachineBlockEntity extends BlockEntity implements IMachineBlockEntity {
    public final MetaMachine metaMachine;

    public MetaMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.metaMachine = ((IMachineBlock) state.m_60734_()).getDefinition().createMetaMachine(this);
    }

    @Override
    public Level level() {
        return m_58904_();
    }

    @Override
    public BlockPos pos() {
        return m_58899_();
    }

    @Override
    public MetaMachine getMetaMachine() {
        return metaMachine;
    }

    @Override
    public MachineDefinition getDefinition() {
        return ((IMachineBlock) m_58900_().m_60734_()).getDefinition();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        metaMachine.onLoad();
    }

    /** setRemoved */
    @Override
    public void m_7651_() {
        super.m_7651_();
        metaMachine.onUnload();
    }
}
