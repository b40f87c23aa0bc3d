// Stand-in for GTCEu's MachineCoverContainer: the covers on a machine's six sides; covers tick with the machine.
package com.gregtechceu.gtceu.api.machine;

import java.util.EnumMap;
import java.util.Map;

import com.gregtechceu.gtceu.api.cover.CoverBehavior;
import com.gregtechceu.gtceu.api.cover.ICoverable;
import net.minecraft.core.Direction;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class MachineCoverContainer implements ICoverable {
    private final MetaMachine machine;
    private final Map<Direction, CoverBehavior> covers = new EnumMap<>(Direction.class);

    public MachineCoverContainer(MetaMachine machine) {
        this.machine = machine;
    }

    @Override
    public TickableSubscription subscribeServerTick(Runnable runnable) {
        return machine.subscribeServerTick(runnable);
    }

    @Override
    public void unsubscribe(TickableSubscription current) {
        if (current != null) current.unsubscribe();
    }

    @Override
    public CoverBehavior getCoverAtSide(Direction side) {
        return covers.get(side);
    }

    @Override
    public void setCoverAtSide(CoverBehavior coverBehavior, Direction side) {
        if (coverBehavior == null) covers.remove(side);
        else covers.put(side, coverBehavior);
    }

    @Override
    public IFluidHandler getFluidHandlerCap(Direction side, boolean useCoverCapability) {
        return machine.getFluidHandlerCap(side, useCoverCapability);
    }
}
