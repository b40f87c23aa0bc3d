/*
 * Runs component assembly recipes on a multiblock that may start and keep working only while a
 * muffler part is unblocked, has a slot with room in its inventory, and is of a high enough tier
 * for the recipe. The same muffler check runs at three points: when a recipe is chosen
 * (getRealRecipe), just before it starts (beforeWorking), and on every working tick
 * (handleRecipeWorking). Each point records the failure text in its own way. The static modifier
 * functions change recipes only for this machine and return ModifierFunction.NULL for any other
 * machine. They scale the EU voltage, run up to 32 parallels limited by the supply voltage, and
 * double the duration.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.ingredient.EnergyStack;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;
import com.gregtechceu.gtceu.common.machine.multiblock.part.MufflerPartMachine;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;
import com.ralrinix.superflatcore.recipe.ComponentAssemblyRecipeRules;
import com.ralrinix.superflatcore.recipe.ComponentAssemblyRecipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class SteelComponentAssemblyLineMachine extends WorkableElectricMultiblockMachine {

    public static final int MAX_PARALLELS = 32;

    private static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(SteelComponentAssemblyLineMachine.class, WorkableElectricMultiblockMachine.MANAGED_FIELD_HOLDER);

    public SteelComponentAssemblyLineMachine(IMachineBlockEntity holder) {
        super(holder);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    /**
     * Returns the first muffler among the formed parts, or null if there is none.
     */
    private MufflerPartMachine getMuffler() {
        for (IMultiPart part : getParts()) {
            if (part instanceof MufflerPartMachine muffler) {
                return muffler;
            }
        }
        return null;
    }

    @Override
    protected GTRecipe getRealRecipe(GTRecipe recipe) {
        var failure = getMufflerFailure(recipe);
        if (failure != null) {
            // Rejecting the recipe here stops it from being chosen and stores the reason for
            // display.
            RecipeLogic.putFailureReason(this, recipe, failure);
            return null;
        }
        return super.getRealRecipe(recipe);
    }

    public static ModifierFunction energyModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof SteelComponentAssemblyLineMachine)) {
            return ModifierFunction.NULL;
        }
        return original -> {
            // Works on a copy, so the recipe passed in keeps its own EU inputs.
            GTRecipe result = original.copy();
            List<Content> energyInputs = result.tickInputs.get(EURecipeCapability.CAP);
            if (energyInputs != null) {
                var scaled = new ArrayList<Content>(energyInputs.size());
                for (Content input : energyInputs) {
                    EnergyStack energy = EURecipeCapability.CAP.of(input.content);
                    // Each tick EU input is rebuilt with its voltage passed through
                    // scaleMachineVoltage, and its chance fields are kept as they were.
                    scaled.add(new Content(
                            energy.withVoltage(ComponentAssemblyRecipeRules.scaleMachineVoltage(energy.voltage())),
                            input.chance,
                            input.maxChance,
                            input.tierChanceBoost));
                }
                result.tickInputs.put(EURecipeCapability.CAP, scaled);
            }
            return result;
        };
    }

    public static ModifierFunction parallelModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof SteelComponentAssemblyLineMachine line)) {
            return ModifierFunction.NULL;
        }

        // First limits parallels by the available inputs, up to 32, ignoring energy, then by
        // supply voltage divided by recipe EU/t. For example, a supply of 2048 and a recipe of 128
        // EU/t allow 16 parallels, so 16 are used even if the inputs allow 32.
        int parallels = ParallelLogic.getParallelAmountWithoutEU(machine, recipe, MAX_PARALLELS);
        long recipeEUt = recipe.getInputEUt().getTotalEU();
        if (recipeEUt > 0) {
            long availableEUt = line.getParallelSupplyVoltage();
            parallels = (int) Math.min(parallels, availableEUt / recipeEUt);
        }
        // This happens when the recipe draws more EU/t than the supply, for example 512 against
        // 256.
        if (parallels <= 0) {
            return ModifierFunction.NULL;
        }

        // Item and fluid amounts and EU/t are all multiplied by the same parallel count.
        return ModifierFunction.builder()
                .modifyAllContents(ContentModifier.multiplier(parallels))
                .eutMultiplier(parallels)
                .parallels(parallels)
                .build();
    }

    public static ModifierFunction durationModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof SteelComponentAssemblyLineMachine)) {
            return ModifierFunction.NULL;
        }
        return ModifierFunction.builder()
                .durationMultiplier(2.0)
                .build();
    }

    private long getParallelSupplyVoltage() {
        // Uses the base class overclock voltage as the EU/t budget for parallels.
        return super.getOverclockVoltage();
    }

    private Component getMufflerFailure() {
        MufflerPartMachine muffler = getMuffler();
        // A missing muffler and one with a blocked front face give the same message.
        if (muffler == null || !muffler.isFrontFaceFree()) {
            return Component.m_237115_("gtceu.multiblock.universal.muffler_obstructed");
        }

        CustomItemStackHandler inventory = muffler.getInventory();
        // Passes as soon as one slot is empty or holds fewer than the smaller of its stack size
        // limit and the slot limit. For example, 63 of an item that stacks to 64 passes. The
        // muffler counts as full only when every slot is at its limit.
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            var stack = inventory.getStackInSlot(slot);
            if (stack.m_41619_() || stack.m_41613_() < Math.min(stack.m_41741_(), inventory.getSlotLimit(slot))) {
                return null;
            }
        }
        return Component.m_237115_("superflatcore.multiblock.muffler_full");
    }

    private Component getMufflerFailure(GTRecipe recipe) {
        var failure = getMufflerFailure();
        // The tier check runs only after the basic muffler check has passed, so getMuffler is not
        // null here. A null recipe skips the tier check.
        if (failure == null && recipe != null) {
            var muffler = getMuffler();
            int requiredTier = ComponentAssemblyRecipes.getRequiredComponentTier(recipe);
            if (!ComponentAssemblyRecipeRules.isMufflerTierSufficient(muffler.getTier(), requiredTier)) {
                // The required tier indexes VNF to name that tier in the message.
                return Component.m_237110_("superflatcore.multiblock.insufficient_component_muffler_tier",
                        GTValues.VNF[requiredTier]);
            }
            return null;
        }
        return failure;
    }

    @Override
    public boolean beforeWorking(GTRecipe recipe) {
        var failure = getMufflerFailure(recipe);
        if (failure != null) {
            RecipeLogic.putFailureReason(this, recipe, failure);
            return false;
        }
        return super.beforeWorking(recipe);
    }

    @Override
    public boolean keepSubscribing() {
        // The machine stays subscribed to ticks only while the structure is formed.
        return isFormed();
    }

    @Override
    protected RecipeLogic createRecipeLogic(Object... args) {
        return new RecipeLogic(this) {
            @Override
            public void handleRecipeWorking() {
                // Checks the running recipe again on every tick. If the muffler fails mid-run, the
                // machine waits with the reason and this tick's progress is skipped.
                var failure = getMufflerFailure(this.lastRecipe);
                if (failure != null) {
                    setWaiting(failure);
                    return;
                }
                super.handleRecipeWorking();
            }
        };
    }

    @Override
    public void addDisplayText(List<Component> textList) {
        super.addDisplayText(textList);
        if (isFormed()) {
            // Shows the cap of 32 parallels, not the count worked out for the current recipe.
            textList.add(Component.m_237110_("superflatcore.multiblock.fixed_parallel", MAX_PARALLELS));
        }
    }
}
