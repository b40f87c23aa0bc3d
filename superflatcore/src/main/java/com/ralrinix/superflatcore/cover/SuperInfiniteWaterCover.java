package com.ralrinix.superflatcore.cover;

import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.cover.ICoverable;
import com.gregtechceu.gtceu.api.machine.TickableSubscription;

import net.minecraft.core.Direction;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * GTCEu's infinite water cover without its limit: every tick the machine ticks, fills it with as much water as it
 * takes.
 */
public class SuperInfiniteWaterCover extends CoverBehavior {
    private TickableSubscription subscription;

    public SuperInfiniteWaterCover(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide) {
        super(definition, coverHolder, attachedSide);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (subscription == null) {
            subscription = coverHolder.subscribeServerTick(this::update);
        }
    }

    @Override
    public void onUnload() {
        super.onUnload();
        unsubscribe();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        unsubscribe();
    }

    private void unsubscribe() {
        coverHolder.unsubscribe(subscription);
        subscription = null;
    }

    private void update() {
        IFluidHandler handler = coverHolder.getFluidHandlerCap(attachedSide, false);
        if (handler != null) {
            handler.fill(new FluidStack(Fluids.f_76193_, Integer.MAX_VALUE), IFluidHandler.FluidAction.EXECUTE);
        }
    }
}
