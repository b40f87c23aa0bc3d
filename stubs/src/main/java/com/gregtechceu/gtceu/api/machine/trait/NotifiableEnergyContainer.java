// Stand-in for GTCEu's NotifiableEnergyContainer: a machine's EU buffer; as a recipe handler it pays a recipe's
// EU/t (receivers) or stores what it produces (emitters).
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.IEnergyContainer;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.ingredient.EnergyStack;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Direction;

public class NotifiableEnergyContainer extends NotifiableRecipeHandlerTrait<EnergyStack> implements IEnergyContainer {
    protected final IO handlerIO;
    protected long energyStored;
    protected final long energyCapacity, inputVoltage, inputAmperage, outputVoltage, outputAmperage;
    protected Predicate<Direction> sideOutputCondition = side -> true;

    public NotifiableEnergyContainer(MetaMachine machine, long maxCapacity, long maxInputVoltage, long maxInputAmperage,
                                     long maxOutputVoltage, long maxOutputAmperage) {
        super(machine);
        this.energyCapacity = maxCapacity;
        this.inputVoltage = maxInputVoltage;
        this.inputAmperage = maxInputAmperage;
        this.outputVoltage = maxOutputVoltage;
        this.outputAmperage = maxOutputAmperage;
        this.handlerIO = maxInputVoltage > 0 ? IO.IN : IO.OUT;
    }

    public static NotifiableEnergyContainer emitterContainer(MetaMachine machine, long maxCapacity,
                                                             long maxOutputVoltage, long maxOutputAmperage) {
        return new NotifiableEnergyContainer(machine, maxCapacity, 0, 0, maxOutputVoltage, maxOutputAmperage);
    }

    public static NotifiableEnergyContainer receiverContainer(MetaMachine machine, long maxCapacity,
                                                              long maxInputVoltage, long maxInputAmperage) {
        return new NotifiableEnergyContainer(machine, maxCapacity, maxInputVoltage, maxInputAmperage, 0, 0);
    }

    public void setSideOutputCondition(Predicate<Direction> condition) {
        this.sideOutputCondition = condition;
    }

    @Override
    public IO getHandlerIO() {
        return handlerIO;
    }

    @Override
    public RecipeCapability<EnergyStack> getCapability() {
        return EURecipeCapability.CAP;
    }

    @Override
    public List<EnergyStack> handleRecipeInner(IO io, GTRecipe recipe, List<EnergyStack> left, boolean simulate) {
        if (io != handlerIO) return left;
        long sum = left.stream().mapToLong(EnergyStack::getTotalEU).sum();
        long handled = io == IO.IN ? Math.min(sum, energyStored) : Math.min(sum, energyCapacity - energyStored);
        if (!simulate) energyStored += io == IO.IN ? -handled : handled;
        return sum - handled <= 0 ? null : List.of(new EnergyStack(sum - handled));
    }

    @Override
    public List<Object> getContents() {
        return List.of(energyStored);
    }

    @Override
    public long acceptEnergyFromNetwork(Direction side, long voltage, long amperage) {
        // Over-voltage just returns 0 here. In GTCEu, voltage above the input rating makes the
        // machine explode.
        if (!inputsEnergy(side) || voltage <= 0 || voltage > inputVoltage) return 0;
        long amps = Math.min(Math.min(amperage, inputAmperage), (energyCapacity - energyStored) / voltage);
        if (amps <= 0) return 0;
        energyStored += voltage * amps;
        return amps;
    }

    @Override
    public boolean inputsEnergy(Direction side) {
        return inputVoltage > 0;
    }

    @Override
    public boolean outputsEnergy(Direction side) {
        return outputVoltage > 0 && (side == null || sideOutputCondition.test(side));
    }

    @Override
    public long changeEnergy(long differenceAmount) {
        // Changes here notify no listeners. In GTCEu, changes to stored energy notify the
        // handler's listeners.
        long old = energyStored;
        long updated = energyCapacity - old < differenceAmount ? energyCapacity : old + differenceAmount;
        energyStored = Math.max(0, updated);
        return energyStored - old;
    }

    public void setEnergyStored(long energyStored) {
        this.energyStored = energyStored;
    }

    @Override
    public long getEnergyStored() {
        return energyStored;
    }

    @Override
    public long getEnergyCapacity() {
        return energyCapacity;
    }

    @Override
    public long getInputAmperage() {
        return inputAmperage;
    }

    @Override
    public long getInputVoltage() {
        return inputVoltage;
    }

    @Override
    public long getOutputAmperage() {
        return outputAmperage;
    }

    @Override
    public long getOutputVoltage() {
        return outputVoltage;
    }
}
