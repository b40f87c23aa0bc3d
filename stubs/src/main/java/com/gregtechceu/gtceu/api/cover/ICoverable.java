// Stand-in for GTCEu's ICoverable: something covers are placed on (a machine's cover container), with its server
// ticks and the fluid handler a cover works on.
package com.gregtechceu.gtceu.api.cover;

import com.gregtechceu.gtceu.api.machine.TickableSubscription;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public interface ICoverable {
    TickableSubscription subscribeServerTick(Runnable runnable);

    void unsubscribe(TickableSubscription current);

    CoverBehavior getCoverAtSide(Direction side);

    void setCoverAtSide(CoverBehavior coverBehavior, Direction side);

    /** The covered machine's fluid handler on a side, or null. */
    IFluidHandler getFluidHandlerCap(Direction side, boolean useCoverCapability);

    default boolean canPlaceCoverOnSide(CoverDefinition definition, Direction side) {
        return getCoverAtSide(side) == null;
    }

    /** Places a new cover of {@code definition} on a free side; false when it cannot go there. */
    default boolean placeCoverOnSide(Direction side, ItemStack itemStack, CoverDefinition definition, ServerPlayer player) {
        if (!canPlaceCoverOnSide(definition, side)) return false;
        CoverBehavior cover = definition.createCoverBehavior(this, side);
        if (!cover.canAttach()) return false;
        setCoverAtSide(cover, side);
        cover.onAttached(itemStack, player);
        cover.onLoad();
        return true;
    }
}
