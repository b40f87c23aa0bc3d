// Stand-in for Embers' MiniBoilerBlockEntity: boils its water into steam, 5 mB per unit of heat a tick. Embers' own
// heat sources are not modelled: serverTick does nothing by itself.
package com.rekindled.embers.blockentity;

import com.rekindled.embers.RegistryManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class MiniBoilerBlockEntity extends BlockEntity {
    public final FluidTank fluidTank = new FluidTank(16_000);
    private int steam;

    public MiniBoilerBlockEntity(BlockPos pos, BlockState state) {
        super(RegistryManager.MINI_BOILER_ENTITY, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, MiniBoilerBlockEntity boiler) {
    }

    public void boil(double heat) {
        steam += fluidTank.drain((int) (heat * 5.0D), IFluidHandler.FluidAction.EXECUTE).getAmount();
    }

    public int getSteam() {
        return steam;
    }
}
