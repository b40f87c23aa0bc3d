/*
 * Restricts a multiblock fluid tank to fluids that RadioactiveFluidPolicy accepts, at 16000 units
 * per tank block. Other fluids are refused by the validator, replaced with empty in setFluid and
 * dropped on load, so a non-matching stored fluid does not survive a reload. Capacity is
 * recomputed from the block count whenever the size changes or the controller loads, and any fluid
 * above it is drained.
 */
package com.ralrinix.superflatcore.block.entity;

import com.ralrinix.superflatcore.integration.radioactive.IRadioactiveFluidStorage;
import com.ralrinix.superflatcore.integration.radioactive.RadioactiveFluidPolicy;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.fluid.SmartFluidTank;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public final class RadioactiveFluidTankBlockEntity extends FluidTankBlockEntity {
    /**
     * Units per block; a three-block tank holds 48000.
     */
    public static final int CAPACITY_PER_TANK = 16000;

    public RadioactiveFluidTankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected SmartFluidTank createInventory() {
        // setFluid in this tank empties it for a rejected fluid, on top of the validator's check.
        SmartFluidTank tank = new RadioactiveSmartFluidTank(CAPACITY_PER_TANK, this::onFluidStackChanged);
        tank.setValidator(RadioactiveFluidPolicy::isRadioactive);
        return tank;
    }

    /**
     * Capacity is the block count times 16000. With 2 blocks holding 40000, capacity becomes 32000
     * and the extra 8000 is drained.
     */
    @Override
    public void applyFluidTankSize(int resizableBlocks) {
        tankInventory.setCapacity(resizableBlocks * CAPACITY_PER_TANK);
        int overflow = tankInventory.getFluidAmount() - tankInventory.getCapacity();
        if (overflow > 0) tankInventory.drain(overflow, IFluidHandler.FluidAction.EXECUTE);
        forceFluidLevelUpdate = true;
    }

    @Override
    protected void read(CompoundTag compound, boolean clientPacket) {
        // The TankContent tag is captured before the parent read, so the fluid can be reapplied
        // against this class's capacity.
        CompoundTag tankData = compound.m_128441_("TankContent")
                ? compound.m_128469_("TankContent").m_6426_()
                : null;
        super.read(compound, clientPacket);
        // Only the controller holds the fluid, so other parts stop after the parent read.
        if (!isController()) return;
        tankInventory.setCapacity(getTotalTankSize() * CAPACITY_PER_TANK);
        if (tankData == null) return;
        FluidStack fluid = FluidStack.loadFluidStackFromNBT(tankData);
        // A loaded amount above capacity is cut down to it; a fluid the policy rejects empties the
        // tank.
        if (RadioactiveFluidPolicy.isRadioactive(fluid)) {
            fluid.setAmount(Math.min(fluid.getAmount(), tankInventory.getCapacity()));
            tankInventory.setFluid(fluid);
        } else {
            tankInventory.setFluid(FluidStack.EMPTY);
        }
    }

    /**
     * Every tank index reports the per-block size.
     */
    @Override
    public int getTankSize(int tank) {
        return CAPACITY_PER_TANK;
    }

    /**
     * The tank index is ignored and blockSize is treated as the block count.
     */
    @Override
    public void setTankSize(int tank, int blockSize) {
        applyFluidTankSize(blockSize);
    }

    @Override
    public Packet m_58483_() {
        return super.getUpdatePacket();
    }

    private static final class RadioactiveSmartFluidTank extends SmartFluidTank implements IRadioactiveFluidStorage {
        private RadioactiveSmartFluidTank(int capacity, Consumer<FluidStack> updateCallback) {
            super(capacity, updateCallback);
        }

        @Override
        public void setFluid(FluidStack stack) {
            super.setFluid(RadioactiveFluidPolicy.isRadioactive(stack) ? stack : FluidStack.EMPTY);
        }
    }
}
