// Stand-in for GTCEu's WorkableElectricMultiblockMachine: a multiblock powered through energy hatches; its voltage
// (and tier) is that of its highest input hatch.
package com.gregtechceu.gtceu.api.machine.multiblock;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.feature.IFancyUIMachine;
import com.gregtechceu.gtceu.api.machine.feature.IOverclockMachine;
import com.gregtechceu.gtceu.api.machine.feature.ITieredMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IDisplayUIMachine;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.List;

public class WorkableElectricMultiblockMachine extends WorkableMultiblockMachine
        implements IFancyUIMachine, IDisplayUIMachine, ITieredMachine, IOverclockMachine {
    public static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(WorkableElectricMultiblockMachine.class, WorkableMultiblockMachine.MANAGED_FIELD_HOLDER);

    protected int tier;

    public WorkableElectricMultiblockMachine(IMachineBlockEntity holder, Object... args) {
        super(holder, args);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    /** Whether its definition makes energy rather than using it. */
    public boolean isGenerator() {
        return getDefinition().isGenerator();
    }

    @Override
    public void onStructureFormed() {
        super.onStructureFormed();
        tier = GTValues.floorTierByVoltage(getMaxVoltage());
    }

    protected List<IEnergyContainer> getEnergyContainers(IO io) {
        return getCapabilitiesFlat(io, EURecipeCapability.CAP).stream()
                .filter(IEnergyContainer.class::isInstance).map(IEnergyContainer.class::cast).toList();
    }

    private long highestVoltage(IO io) {
        long highest = 0;
        for (IEnergyContainer container : getEnergyContainers(io)) {
            highest = Math.max(highest, io == IO.IN ? container.getInputVoltage() : container.getOutputVoltage());
        }
        return highest;
    }

    /** The highest input voltage; a tier higher when several hatches have it. */
    @Override
    public long getMaxVoltage() {
        // The choice here rests on whether any input hatch has voltage. GTCEu instead checks
        // isGenerator() and uses the output voltage for generators.
        long highest = highestVoltage(IO.IN);
        if (highest == 0) return highestVoltage(IO.OUT);
        long count = getEnergyContainers(IO.IN).stream().filter(c -> c.getInputVoltage() == highest).count();
        return count > 1 ? GTValues.V[Math.min(GTValues.tierByVoltage(highest) + 1, GTValues.MAX)] : highest;
    }

    /** The voltage recipes overclock to: the highest input (or, for generators, output) hatch voltage. */
    @Override
    public long getOverclockVoltage() {
        long input = highestVoltage(IO.IN);
        return input > 0 ? input : highestVoltage(IO.OUT);
    }

    @Override
    public int getTier() {
        return tier;
    }

    @Override
    public boolean keepSubscribing() {
        return false;
    }
}
