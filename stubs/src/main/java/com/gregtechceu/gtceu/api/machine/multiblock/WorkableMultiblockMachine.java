// Stand-in for GTCEu's WorkableMultiblockMachine: a multiblock run by a RecipeLogic over the recipe handlers of its
// parts; its parts may change each recipe before the definition's modifiers do.
package com.gregtechceu.gtceu.api.machine.multiblock;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.ICleanroomProvider;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.machine.trait.IRecipeHandlerTrait;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkableMultiblockMachine extends MultiblockControllerMachine implements IRecipeLogicMachine {
    public static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(WorkableMultiblockMachine.class, MetaMachine.MANAGED_FIELD_HOLDER);

    protected final RecipeLogic recipeLogic;
    protected final GTRecipeType[] recipeTypes;
    protected int activeRecipeType;
    protected final Map<IO, Map<RecipeCapability<?>, List<IRecipeHandler<?>>>> capabilitiesProxy = new EnumMap<>(IO.class);
    private ICleanroomProvider cleanroom;

    public WorkableMultiblockMachine(IMachineBlockEntity holder, Object... args) {
        super(holder);
        this.recipeTypes = getDefinition().getRecipeTypes();
        this.recipeLogic = createRecipeLogic(args);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    protected RecipeLogic createRecipeLogic(Object... args) {
        return new RecipeLogic(this);
    }

    @Override
    public RecipeLogic getRecipeLogic() {
        return recipeLogic;
    }

    @Override
    public GTRecipeType getRecipeType() {
        return recipeTypes[activeRecipeType];
    }

    @Override
    public Map<IO, Map<RecipeCapability<?>, List<IRecipeHandler<?>>>> getCapabilitiesFlat() {
        return capabilitiesProxy;
    }

    public ICleanroomProvider getCleanroom() {
        return cleanroom;
    }

    public void setCleanroom(ICleanroomProvider cleanroom) {
        this.cleanroom = cleanroom;
    }

    @Override
    public void onStructureFormed() {
        super.onStructureFormed();
        capabilitiesProxy.clear();
        for (IMultiPart part : getParts()) {
            for (IRecipeHandlerTrait<?> handler : part.getRecipeHandlers()) {
                if (handler.getHandlerIO() == IO.NONE) continue;
                capabilitiesProxy.computeIfAbsent(handler.getHandlerIO(), io -> new LinkedHashMap<>())
                        .computeIfAbsent(handler.getCapability(), cap -> new ArrayList<>()).add(handler);
            }
        }
    }

    @Override
    public void onStructureInvalid() {
        super.onStructureInvalid();
        capabilitiesProxy.clear();
        recipeLogic.interruptRecipe();
    }

    @Override
    public GTRecipe fullModifyRecipe(GTRecipe recipe) {
        return getRealRecipe(recipe);
    }

    /** The parts' changes, then the definition's modifiers. */
    protected GTRecipe getRealRecipe(GTRecipe recipe) {
        GTRecipe modified = recipe;
        for (IMultiPart part : getParts()) {
            modified = part.modifyRecipe(modified);
            if (modified == null) return null;
        }
        return doModifyRecipe(modified);
    }
}
