// Stand-in for GTCEu's RecipeLogic: on each server tick searches the machine's recipe type for a recipe its
// handlers can run, modifies it through the machine, checks it, takes its inputs, counts its progress (per-tick
// EU), and gives its outputs when done.
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.IControllable;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.recipe.ActionResult;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.RecipeHelper;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class RecipeLogic extends MachineTrait implements IControllable {
    public enum Status {
        IDLE, WORKING, WAITING, SUSPEND
    }

    public static final EnumProperty<Status> STATUS_PROPERTY = EnumProperty.m_61587_("recipe_logic_status", Status.class);

    protected final IRecipeLogicMachine machine;
    protected GTRecipe lastRecipe;
    protected GTRecipe lastOriginRecipe;
    protected List<GTRecipe> lastFailedMatches;
    protected final Map<GTRecipe, Component> failureReasonMap = new HashMap<>();
    protected final Map<RecipeCapability<?>, Object2IntMap<?>> chanceCaches = new HashMap<>();
    protected Status status = Status.IDLE;
    protected Component waitingReason;
    protected int progress, duration, runAttempt, runDelay, consecutiveRecipes;
    protected boolean isActive, recipeDirty, suspendAfterFinish;

    public RecipeLogic(IRecipeLogicMachine machine) {
        super(machine.self());
        this.machine = machine;
    }

    @Override
    public void onMachineLoad() {
        getMachine().subscribeServerTick(this::serverTick);
    }

    public void serverTick() {
        if (isSuspend()) return;
        if (lastRecipe != null && !isIdle()) {
            if (progress < duration) handleRecipeWorking();
            if (progress >= duration) onRecipeFinish();
        } else {
            findAndHandleRecipe();
        }
    }

    public void findAndHandleRecipe() {
        lastFailedMatches = null;
        if (!recipeDirty && lastRecipe != null && checkRecipe(lastRecipe).isSuccess()) {
            GTRecipe recipe = lastRecipe;
            lastRecipe = null;
            lastOriginRecipe = null;
            setupRecipe(recipe);
        } else {
            failureReasonMap.clear();
            lastRecipe = null;
            lastOriginRecipe = null;
            handleSearchingRecipes(searchRecipe());
        }
        recipeDirty = false;
    }

    /** The recipes of the machine's recipe type (and its proxied types) whose contents the machine can handle. */
    protected Iterator<GTRecipe> searchRecipe() {
        GTRecipeType type = machine.getRecipeType();
        if (type == null || !machine.hasCapabilityProxies()) return null;
        // This stub streams every recipe of the type and of its proxy types and runs a full
        // simulated match on each one. GTCEu's RecipeLogic instead asks the type's recipe lookup
        // for candidates built from the contents of the machine's handlers.
        return Stream.concat(type.getLookup().getRecipes().stream(),
                        type.getProxyRecipes().values().stream().flatMap(List::stream))
                .filter(recipe -> RecipeHelper.matchRecipe(machine, recipe).isSuccess()).iterator();
    }

    protected void handleSearchingRecipes(Iterator<GTRecipe> matches) {
        while (matches != null && matches.hasNext()) {
            GTRecipe match = matches.next();
            if (match == null) continue;
            if (checkMatchedRecipeAvailable(match)) break;
            if (lastFailedMatches == null) lastFailedMatches = new ArrayList<>();
            lastFailedMatches.add(match);
        }
    }

    public boolean checkMatchedRecipeAvailable(GTRecipe match) {
        GTRecipe modified = machine.fullModifyRecipe(match.copy());
        if (modified != null) {
            ActionResult result = checkRecipe(modified);
            if (result.isSuccess()) setupRecipe(modified);
            else putFailureReason(this, match, result.reason());
            if (lastRecipe != null && status == Status.WORKING) {
                lastOriginRecipe = match;
                lastFailedMatches = null;
                return true;
            }
        }
        return false;
    }

    /** Contents, per-tick contents and conditions all pass (simulated). */
    public ActionResult checkRecipe(GTRecipe recipe) {
        ActionResult result = RecipeHelper.matchRecipe(machine, recipe);
        if (!result.isSuccess()) return result;
        result = RecipeHelper.matchTickRecipe(machine, recipe);
        return result.isSuccess() ? RecipeHelper.checkConditions(recipe, this) : result;
    }

    public void setupRecipe(GTRecipe recipe) {
        if (!machine.beforeWorking(recipe)) {
            setStatus(Status.IDLE);
            progress = 0;
            duration = 0;
            isActive = false;
            return;
        }
        if (handleRecipeIO(recipe, IO.IN).isSuccess()) {
            recipeDirty = false;
            lastRecipe = recipe;
            setStatus(Status.WORKING);
            progress = 0;
            duration = recipe.duration;
            isActive = true;
        }
    }

    public void handleRecipeWorking() {
        ActionResult result = RecipeHelper.checkConditions(lastRecipe, this);
        if (result.isSuccess()) result = RecipeHelper.matchTickRecipe(machine, lastRecipe);
        if (result.isSuccess()) {
            RecipeHelper.handleTickRecipeIO(machine, lastRecipe);
            setStatus(Status.WORKING);
            if (!machine.onWorking()) {
                interruptRecipe();
                return;
            }
            progress++;
        } else {
            setWaiting(result.reason());
        }
    }

    public void onRecipeFinish() {
        machine.afterWorking();
        if (lastRecipe == null) return;
        consecutiveRecipes++;
        handleRecipeIO(lastRecipe, IO.OUT);
        if (suspendAfterFinish) {
            setStatus(Status.SUSPEND);
            suspendAfterFinish = false;
            progress = 0;
            duration = 0;
            isActive = false;
            return;
        }
        GTRecipe next = lastRecipe;
        if (machine.alwaysTryModifyRecipe() && lastOriginRecipe != null) {
            next = machine.fullModifyRecipe(lastOriginRecipe.copy());
        }
        if (next != null && !recipeDirty && checkRecipe(next).isSuccess()) {
            setupRecipe(next);
        } else {
            setStatus(Status.IDLE);
            consecutiveRecipes = 0;
            progress = 0;
            duration = 0;
            isActive = false;
        }
    }

    public void interruptRecipe() {
        machine.afterWorking();
        setStatus(Status.IDLE);
        progress = 0;
        duration = 0;
        isActive = false;
    }

    protected ActionResult handleRecipeIO(GTRecipe recipe, IO io) {
        return RecipeHelper.handleRecipeIO(machine, recipe, io, chanceCaches);
    }

    public static void putFailureReason(Object owner, GTRecipe recipe, Component reason) {
        RecipeLogic logic = owner instanceof RecipeLogic recipeLogic ? recipeLogic :
                owner instanceof IRecipeLogicMachine machine ? machine.getRecipeLogic() : null;
        if (logic != null && recipe != null) logic.failureReasonMap.put(recipe, reason);
    }

    public void setStatus(Status status) {
        this.status = status;
        if (status != Status.WAITING) waitingReason = null;
    }

    public void setWaiting(Component reason) {
        setStatus(Status.WAITING);
        waitingReason = reason;
    }

    public Status getStatus() {
        return status;
    }

    public Component getWaitingReason() {
        return waitingReason;
    }

    public boolean isIdle() {
        return status == Status.IDLE;
    }

    public boolean isWorking() {
        return status == Status.WORKING;
    }

    public boolean isWaiting() {
        return status == Status.WAITING;
    }

    public boolean isSuspend() {
        return status == Status.SUSPEND;
    }

    public boolean isActive() {
        return isActive;
    }

    public GTRecipe getLastRecipe() {
        return lastRecipe;
    }

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }

    public double getProgressPercent() {
        return duration == 0 ? 0 : progress / (double) duration;
    }

    public Map<RecipeCapability<?>, Object2IntMap<?>> getChanceCaches() {
        return chanceCaches;
    }

    public Map<GTRecipe, Component> getFailureReasonMap() {
        return failureReasonMap;
    }

    public void setSuspendAfterFinish(boolean suspendAfterFinish) {
        this.suspendAfterFinish = suspendAfterFinish;
    }

    @Override
    public boolean isWorkingEnabled() {
        return !isSuspend() && !suspendAfterFinish;
    }

    /** Disabling a running recipe lets it finish first (suspend after finish). */
    @Override
    public void setWorkingEnabled(boolean isWorkingAllowed) {
        if (!isWorkingAllowed) {
            if (isWorking()) setSuspendAfterFinish(true);
            else setStatus(Status.SUSPEND);
        } else {
            if (isSuspend()) setStatus(lastRecipe == null ? Status.IDLE : Status.WORKING);
            setSuspendAfterFinish(false);
        }
    }
}
