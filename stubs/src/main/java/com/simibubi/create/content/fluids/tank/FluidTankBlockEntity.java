// Stand-in for Create's FluidTankBlockEntity: one block of a tank multiblock (width x width x height); the
// controller block holds the fluid of the whole tank.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.foundation.fluid.SmartFluidTank;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;

public class FluidTankBlockEntity extends BlockEntity {
    protected SmartFluidTank tankInventory;
    protected BlockPos controller;
    protected boolean forceFluidLevelUpdate;
    protected int width = 1;
    protected int height = 1;

    public FluidTankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        tankInventory = createInventory();
    }

    protected SmartFluidTank createInventory() {
        return new SmartFluidTank(getCapacityMultiplier(), this::onFluidStackChanged);
    }

    public static int getCapacityMultiplier() {
        return 8000;
    }

    /**
     * This stub only marks the block entity changed; Create also updates the tank's shown fluid
     * level and its light.
     */
    protected void onFluidStackChanged(FluidStack newFluidStack) {
        m_6596_();
    }

    /**
     * When the capacity shrinks, the excess fluid stays in this stub; Create drains the overflow.
     */
    public void applyFluidTankSize(int blocks) {
        tankInventory.setCapacity(blocks * getCapacityMultiplier());
        forceFluidLevelUpdate = true;
    }

    public boolean isController() {
        return controller == null || controller.equals(f_58858_);
    }

    public FluidTankBlockEntity getControllerBE() {
        if (isController()) return this;
        return f_58857_ != null && f_58857_.m_7702_(controller) instanceof FluidTankBlockEntity tank ? tank : null;
    }

    public SmartFluidTank getTankInventory() {
        return tankInventory;
    }

    public int getTotalTankSize() {
        return width * width * height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTankSize(int tank) {
        return getCapacityMultiplier();
    }

    public void setTankSize(int tank, int blocks) {
        applyFluidTankSize(blocks);
    }

    /**
     * Only the controller link, the size and the contents are read and written; Create also stores
     * other keys, such as the window state.
     */
    protected void read(CompoundTag compound, boolean clientPacket) {
        controller = compound.m_128441_("Controller") ? NbtUtils.m_129239_(compound.m_128469_("Controller")) : null;
        if (isController()) {
            width = compound.m_128451_("Size");
            height = compound.m_128451_("Height");
            tankInventory.setCapacity(getTotalTankSize() * getCapacityMultiplier());
            tankInventory.readFromNBT(compound.m_128469_("TankContent"));
        }
    }

    protected void write(CompoundTag compound, boolean clientPacket) {
        if (!isController()) {
            compound.m_128365_("Controller", NbtUtils.m_129224_(controller));
            return;
        }
        compound.m_128405_("Size", width);
        compound.m_128405_("Height", height);
        compound.m_128365_("TankContent", tankInventory.writeToNBT(new CompoundTag()));
    }

    /** load */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        read(tag, false);
    }

    /** saveAdditional */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        write(tag, false);
    }

    /** Create's SyncedBlockEntity.getUpdatePacket. */
    public Packet<?> getUpdatePacket() {
        return super.m_58483_();
    }
}
