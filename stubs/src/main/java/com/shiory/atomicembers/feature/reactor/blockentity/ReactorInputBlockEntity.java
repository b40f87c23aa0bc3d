// Stand-in for Atomic Embers' ReactorInputBlockEntity: the reactor's master, with its coolant tanks, power, facing
// and formed state; an accident blows the reactor up.
package com.shiory.atomicembers.feature.reactor.blockentity;

import com.shiory.atomicembers.feature.reactor.block.ReactorBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class ReactorInputBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    private final FluidTank inputTank = new FluidTank(16000);
    private final FluidTank outputTank = new FluidTank(16000);
    private final List<ReactorPartBlockEntity> parts = new ArrayList<>();
    private Direction facing = Direction.NORTH;
    private boolean formed;
    private boolean disassembling;
    private double reactorPower;

    public ReactorInputBlockEntity(BlockPos pos, BlockState state) {
        super(ReactorBlocks.INPUT_ENTITY, pos, state);
    }

    /** Forms the reactor facing this way, with these parts. */
    public void form(Direction facing, List<ReactorPartBlockEntity> parts) {
        this.facing = facing;
        this.formed = true;
        this.parts.clear();
        this.parts.addAll(parts);
        parts.forEach(part -> part.setMaster(m_58899_()));
    }

    public void disassemble() {
        disassembling = true;
        parts.forEach(part -> part.setMaster(null));
        parts.clear();
        formed = false;
        disassembling = false;
    }

    public boolean formed() {
        return formed;
    }

    public boolean disassembling() {
        return disassembling;
    }

    public BlockPos masterPos() {
        return m_58899_();
    }

    public Direction structureFacing() {
        return facing;
    }

    public FluidTank inputTank() {
        return inputTank;
    }

    public FluidTank outputTank() {
        return outputTank;
    }

    public double reactorPower() {
        return reactorPower;
    }

    /** The meltdown: the reactor explodes at its centre (harder when the pump goes too). */
    private void triggerAccident(ServerLevel server, BlockPos center, boolean destroyPump) {
        disassemble();
        server.m_255391_(null, center.m_123341_() + 0.5D, center.m_123342_() + 0.5D, center.m_123343_() + 0.5D,
                destroyPump ? 8.0F : 6.0F, true, Level.ExplosionInteraction.BLOCK);
    }
}
