// Stand-in for Create's SpoutBlockEntity: a 1000 mB tank; a running process counts down and, 5 ticks before its end,
// has its custom behaviour fill the block two below, draining what it used. Starting processes on items and basins
// is not modelled.
package com.simibubi.create.content.fluids.spout;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.api.behaviour.spouting.BlockSpoutingBehaviour;
import com.simibubi.create.foundation.fluid.SmartFluidTank;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class SpoutBlockEntity extends BlockEntity {
    public int processingTicks = -1;
    public BlockSpoutingBehaviour customProcess;
    private final SmartFluidTank tank = new SmartFluidTank(1000, fluid -> notifyUpdate());
    private final LazyOptional<IFluidHandler> fluidCapability = LazyOptional.of(() -> tank);

    public SpoutBlockEntity(BlockPos pos, BlockState state) {
        super(AllBlockEntityTypes.SPOUT, pos, state);
    }

    public boolean isVirtual() {
        return false;
    }

    public void notifyUpdate() {
        // Only marks the block entity changed here; Create's notifyUpdate also sends its data to
        // clients.
        m_6596_();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.FLUID_HANDLER ? fluidCapability.cast() : super.getCapability(capability, side);
    }

    public void tick() {
        if (processingTicks < 0) return;
        processingTicks--;
        if (processingTicks == 5 && customProcess != null && !f_58857_.f_46443_) {
            int used = customProcess.fillBlock(f_58857_, f_58858_.m_6625_(2), this, tank.getFluid().copy(), false);
            customProcess = null;
            if (used > 0) tank.drain(used, IFluidHandler.FluidAction.EXECUTE);
        }
    }
}
