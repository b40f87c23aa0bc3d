/*
 * Fills the covered machine with a fluid on every server tick that the machine ticks. onLoad
 * subscribes update to the holder's server tick, and unload or removal cancels it. Each tick,
 * update asks the holder for its fluid handler on the cover's side and fills it with whatever
 * supply returns. Subclasses change the fluid and amount by overriding supply.
 */
package com.ralrinix.superflatcore.cover;

import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.cover.ICoverable;
import com.gregtechceu.gtceu.api.machine.TickableSubscription;
import com.gregtechceu.gtceu.common.data.GTMaterials;

import net.minecraft.core.Direction;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Puts air into the covered machine, {@code transferRate} mB every tick the machine ticks.
 */
public class AirIntakeCover extends CoverBehavior {
    private final int transferRate;
    /**
     * Null whenever the cover is not subscribed.
     */
    private TickableSubscription subscription;

    public AirIntakeCover(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide, int transferRate) {
        super(definition, coverHolder, attachedSide);
        this.transferRate = transferRate;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The check stops a second onLoad from adding a second tick, which would double the fill
        // rate.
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
        // Clearing it lets a later onLoad subscribe again.
        subscription = null;
    }

    /** What the cover offers the machine each tick. */
    protected FluidStack supply() {
        return GTMaterials.Air.getFluid(transferRate);
    }

    private void update() {
        // With no fluid handler on that side, the tick does nothing.
        IFluidHandler handler = coverHolder.getFluidHandlerCap(attachedSide, false);
        if (handler != null) {
            // The amount the handler accepts is not checked; fluid that does not fit is not kept
            // for the next tick.
            handler.fill(supply(), IFluidHandler.FluidAction.EXECUTE);
        }
    }
}
