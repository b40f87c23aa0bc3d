// Stand-in for GTCEu's WorkableTieredMachine: a single-block tiered machine running recipes of its recipe types
// from its own inventories, tanks and energy.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.trait.IRecipeHandlerTrait;
import com.gregtechceu.gtceu.api.machine.trait.MachineTrait;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableEnergyContainer;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableFluidTank;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;
import com.gregtechceu.gtceu.api.machine.trait.RecipeAmperageEnergyContainer;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GTCEu's WorkableTieredMachine also has a programmed-circuit inventory and fancy UI; this stub
 * has only the recipe logic, the four item and fluid handlers and the energy container.
 */
public class WorkableTieredMachine extends TieredEnergyMachine implements IRecipeLogicMachine {
    public final RecipeLogic recipeLogic;
    public final GTRecipeType[] recipeTypes;
    protected int activeRecipeType;
    public final NotifiableItemStackHandler importItems, exportItems;
    public final NotifiableFluidTank importFluids, exportFluids;
    protected final Int2IntFunction tankScalingFunction;

    public WorkableTieredMachine(IMachineBlockEntity holder, int tier, Int2IntFunction tankScalingFunction,
                                 Object... args) {
        super(holder, tier, args);
        this.tankScalingFunction = tankScalingFunction;
        this.recipeTypes = getDefinition().getRecipeTypes();
        this.recipeLogic = createRecipeLogic(args);
        this.importItems = createImportItemHandler(args);
        this.exportItems = createExportItemHandler(args);
        this.importFluids = createImportFluidHandler(args);
        this.exportFluids = createExportFluidHandler(args);
    }

    protected boolean isEnergyEmitter() {
        return false;
    }

    protected long getMaxInputOutputAmperage() {
        return 2L;
    }

    @Override
    protected NotifiableEnergyContainer createEnergyContainer(Object... args) {
        long tierVoltage = GTValues.V[tier];
        return isEnergyEmitter() ?
                new RecipeAmperageEnergyContainer(this, tierVoltage * 64L, 0, 0, tierVoltage, getMaxInputOutputAmperage()) :
                new RecipeAmperageEnergyContainer(this, tierVoltage * 64L, tierVoltage, getMaxInputOutputAmperage(), 0, 0);
    }

    protected RecipeLogic createRecipeLogic(Object... args) {
        return new RecipeLogic(this);
    }

    protected NotifiableItemStackHandler createImportItemHandler(Object... args) {
        return new NotifiableItemStackHandler(this, getRecipeType().getMaxInputs(ItemRecipeCapability.CAP), IO.IN);
    }

    protected NotifiableItemStackHandler createExportItemHandler(Object... args) {
        return new NotifiableItemStackHandler(this, getRecipeType().getMaxOutputs(ItemRecipeCapability.CAP), IO.OUT);
    }

    protected NotifiableFluidTank createImportFluidHandler(Object... args) {
        return new NotifiableFluidTank(this, getRecipeType().getMaxInputs(FluidRecipeCapability.CAP),
                this.tankScalingFunction.applyAsInt(getTier()), IO.IN);
    }

    protected NotifiableFluidTank createExportFluidHandler(Object... args) {
        return new NotifiableFluidTank(this, getRecipeType().getMaxOutputs(FluidRecipeCapability.CAP),
                this.tankScalingFunction.applyAsInt(getTier()), IO.OUT);
    }

    @Override
    public RecipeLogic getRecipeLogic() {
        return recipeLogic;
    }

    @Override
    public GTRecipeType getRecipeType() {
        return recipeTypes[activeRecipeType];
    }

    /** The machine's own recipe handlers, by their IO. */
    @Override
    public Map<IO, Map<RecipeCapability<?>, List<IRecipeHandler<?>>>> getCapabilitiesFlat() {
        Map<IO, Map<RecipeCapability<?>, List<IRecipeHandler<?>>>> flat = new EnumMap<>(IO.class);
        for (MachineTrait trait : traits) {
            if (trait instanceof IRecipeHandlerTrait<?> handler && handler.getHandlerIO() != IO.NONE) {
                flat.computeIfAbsent(handler.getHandlerIO(), io -> new LinkedHashMap<>())
                        .computeIfAbsent(handler.getCapability(), cap -> new ArrayList<>()).add(handler);
            }
        }
        return flat;
    }
}
