/*
 * Replaces GregTech's one-recipe-at-a-time search with a batching pass. Candidate recipes are
 * modified and checked one by one, and each accepted one is added into a BatchAccumulator. The
 * combined inputs, outputs, energy and mana then become a single synthetic recipe, which runs as
 * lastRecipe. A candidate is kept only if it matches the machine on its own and if a preview of
 * the batch with it added still matches. The whole batch must then pass a tick check and
 * beforeWorking before inputs are consumed recipe by recipe. A ManaOppressorMachine in oppression
 * mode takes the single-recipe path instead, and onRecipeFinish emits the synthetic outputs and
 * searches again.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.feature.IOverclockMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.feature.ITieredMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.ActionResult;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.RecipeHelper;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.ingredient.EnergyStack;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/**
 * Combines several matching recipes into one bounded synthetic batch recipe.
 */
public class MultipleRecipesLogic extends RecipeLogic {

    /**
     * Caps how many recipes one batch can hold; the search loop stops as soon as this many are
     * selected.
     */
    private static final int MAX_SELECTED_RECIPES = 64;
    /**
     * Bounds how many candidates one search pulls from the iterator, counting rejected ones as
     * well as selected ones.
     */
    private static final int MAX_SCANNED_RECIPES = 1024;
    /**
     * Floor for the synthetic duration, used both for energy-free batches and when total energy
     * divided by per-tick voltage comes out small.
     */
    private static final int MIN_SYNTHETIC_DURATION = 20;
    /**
     * Not a hard cap on duration: the loop breaks only after the selection that pushes the
     * energy-based duration past this value, so the final batch can exceed it.
     */
    private static final int MAX_SYNTHETIC_DURATION = 10000;
    /**
     * Every synthetic batch recipe carries this same id, so batches cannot be told apart by id.
     */
    private static final ResourceLocation SYNTHETIC_RECIPE_ID = SuperFlatCore.id("multiple_recipe_batch");

    /**
     * Direction of EU flow for a recipe or a batch; a batch never mixes INPUT and OUTPUT.
     */
    private enum EnergyMode {
        NONE,
        INPUT,
        OUTPUT
    }

    /**
     * A candidate after machine modification, carrying its total EU over its whole duration (not
     * per tick) and a run count of at least 1.
     */
    private record Selection(
        GTRecipe origin,
        GTRecipe modified,
        long inputEnergy,
        long outputEnergy,
        int totalRuns
    ) {

        /**
         * Input is tested first, but createSelection already rejects recipes with both energies
         * positive, so at most one of them is non-zero here.
         */
        EnergyMode energyMode() {
            if (inputEnergy > 0L) return EnergyMode.INPUT;
            if (outputEnergy > 0L) return EnergyMode.OUTPUT;
            return EnergyMode.NONE;
        }
    }

    /**
     * Running totals for a batch being built. accept mutates it in place, so the search loop
     * accepts into a copy and swaps it in only when the copy passes the output match.
     */
    private final class BatchAccumulator {

        /**
         * Contents keyed by capability; each recipe's entries are appended as copies and never
         * merged, so two recipes needing the same thing give two Content entries.
         */
        private final Map<RecipeCapability<?>, List<Content>> inputs;
        private final Map<RecipeCapability<?>, List<Content>> outputs;
        private long inputEnergy;
        private long outputEnergy;
        private int selectedRecipes;
        private int totalRuns;
        /**
         * Longest modified duration among accepted recipes; it sets the duration only when the
         * batch has no energy.
         */
        private int maxDuration;
        /**
         * Sum of the superflatcore:mana data values of accepted recipes; it changes only on a
         * ManaOppressorMachine.
         */
        private long mana;
        /**
         * Taken from the first accepted recipe that has a direction; stays NONE for an energy-free
         * batch.
         */
        private EnergyMode energyMode;
        /**
         * First accepted modified recipe; only its category and group color are carried into
         * synthetic recipes.
         */
        private GTRecipe displayRecipe;

        private BatchAccumulator() {
            this(new HashMap<>(), new HashMap<>(), 0L, 0L, 0, 0, 0, 0L, EnergyMode.NONE, null);
        }

        private BatchAccumulator(Map<RecipeCapability<?>, List<Content>> inputs,
                                 Map<RecipeCapability<?>, List<Content>> outputs,
                                 long inputEnergy,
                                 long outputEnergy,
                                 int selectedRecipes,
                                 int totalRuns,
                                 int maxDuration,
                                 long mana,
                                 EnergyMode energyMode,
                                 GTRecipe displayRecipe) {
            this.inputs = inputs;
            this.outputs = outputs;
            this.inputEnergy = inputEnergy;
            this.outputEnergy = outputEnergy;
            this.selectedRecipes = selectedRecipes;
            this.totalRuns = totalRuns;
            this.maxDuration = maxDuration;
            this.mana = mana;
            this.energyMode = energyMode;
            this.displayRecipe = displayRecipe;
        }

        /**
         * Content lists are rebuilt through Content.copy, so accepting into the copy leaves this
         * accumulator's maps unchanged; displayRecipe is shared by reference.
         */
        private BatchAccumulator copy() {
            return new BatchAccumulator(copyContents(inputs), copyContents(outputs), inputEnergy, outputEnergy,
                selectedRecipes, totalRuns, maxDuration, mana, energyMode, displayRecipe);
        }

        /**
         * A NONE recipe joins any batch and a NONE batch takes any recipe; only INPUT against
         * OUTPUT is refused.
         */
        private boolean canAcceptEnergy(Selection selection) {
            EnergyMode selectionMode = selection.energyMode();
            return energyMode == EnergyMode.NONE ||
                selectionMode == EnergyMode.NONE ||
                energyMode == selectionMode;
        }

        /**
         * Non-mana machines always pass. Otherwise the batch's mana plus this recipe's
         * non-negative requirement must fit in stored mana, tested by subtraction: stored 1000,
         * batch 700, recipe 400 fails because 400 > 300.
         */
        private boolean canAcceptMana(Selection selection) {
            if (!(machine instanceof ManaOppressorMachine manaMachine)) return true;
            long storedMana = manaMachine.getStoredMana();
            long requiredMana = Math.max(0L, selection.modified().data.m_128454_("superflatcore:mana"));
            return mana <= storedMana && requiredMana <= storedMana - mana;
        }

        /**
         * Energy and mana totals saturate at Long.MAX_VALUE and runs at Integer.MAX_VALUE instead
         * of wrapping.
         */
        private void accept(Selection selection) {
            addContents(inputs, selection.modified().inputs);
            addContents(outputs, selection.modified().outputs);
            inputEnergy = saturatedAdd(inputEnergy, selection.inputEnergy());
            outputEnergy = saturatedAdd(outputEnergy, selection.outputEnergy());
            selectedRecipes++;
            totalRuns = saturatedAddInt(totalRuns, selection.totalRuns());
            maxDuration = Math.max(maxDuration, selection.modified().duration);
            if (machine instanceof ManaOppressorMachine) {
                mana = saturatedAdd(mana, selection.modified().data.m_128454_("superflatcore:mana"));
            }

            if (displayRecipe == null) {
                displayRecipe = selection.modified();
            }
            if (energyMode == EnergyMode.NONE) {
                energyMode = selection.energyMode();
            }
        }

        /**
         * Built like createSyntheticRecipe(false), with no regular inputs, so matching it tests
         * the combined outputs; each recipe's inputs were already matched on their own.
         */
        private GTRecipe createOutputPreviewRecipe() {
            int recipeDuration = syntheticDuration();
            Map<RecipeCapability<?>, List<Content>> tickInputs = new HashMap<>();
            Map<RecipeCapability<?>, List<Content>> tickOutputs = new HashMap<>();
            // Total batch energy is spread over the duration, rounded up and at least 1: 25,000 EU
            // over 20 ticks gives 1,250 EU/t, and 25,001 gives 1,251.
            if (energyMode == EnergyMode.INPUT && inputEnergy > 0L) {
                EURecipeCapability.putEUContent(tickInputs, new EnergyStack(Math.max(1L,
                    ceilDiv(inputEnergy, recipeDuration))));
            } else if (energyMode == EnergyMode.OUTPUT && outputEnergy > 0L) {
                EURecipeCapability.putEUContent(tickOutputs, new EnergyStack(Math.max(1L,
                    ceilDiv(outputEnergy, recipeDuration))));
            }

            GTRecipe recipe = new GTRecipe(machine.getRecipeType(), SYNTHETIC_RECIPE_ID, new HashMap<>(),
                copyContents(outputs), tickInputs, tickOutputs, new HashMap<>(), new HashMap<>(),
                new HashMap<>(), new HashMap<>(), Collections.emptyList(), Collections.emptyList(),
                new CompoundTag(), recipeDuration,
                displayRecipe == null ? null : displayRecipe.recipeCategory,
                displayRecipe == null ? 0 : displayRecipe.groupColor);
            // parallels records the summed runs of the selected recipes, at least 1, while subtick
            // and batch parallels are pinned to 1.
            recipe.parallels = Math.max(1, totalRuns);
            recipe.subtickParallels = 1;
            recipe.batchParallels = 1;
            if (machine instanceof ManaOppressorMachine) {
                recipe.data.m_128356_("superflatcore:mana", mana);
            }
            return recipe;
        }

        /**
         * Ticks the batch needs at the machine's maximum per-tick energy, without the 20-tick
         * floor: 2,048,000 EU at 512 EU/t gives 4,000. The search loop stops adding once this
         * exceeds MAX_SYNTHETIC_DURATION.
         */
        private long energyDuration() {
            long totalEnergy = energyMode == EnergyMode.OUTPUT ? outputEnergy : inputEnergy;
            if (totalEnergy <= 0L) return 0L;
            return ceilDiv(totalEnergy, maxEnergyPerTick());
        }

        /**
         * includeInputs is true for the batch that is tick-checked and given to beforeWorking. It
         * is false for the recipe that actually runs, because handleRecipeIO has by then consumed
         * each selected recipe's inputs separately.
         */
        private GTRecipe createSyntheticRecipe(boolean includeInputs) {
            int recipeDuration = syntheticDuration();
            Map<RecipeCapability<?>, List<Content>> tickInputs = new HashMap<>();
            Map<RecipeCapability<?>, List<Content>> tickOutputs = new HashMap<>();
            if (energyMode == EnergyMode.INPUT && inputEnergy > 0L) {
                EURecipeCapability.putEUContent(tickInputs, new EnergyStack(Math.max(1L,
                    ceilDiv(inputEnergy, recipeDuration))));
            } else if (energyMode == EnergyMode.OUTPUT && outputEnergy > 0L) {
                EURecipeCapability.putEUContent(tickOutputs, new EnergyStack(Math.max(1L,
                    ceilDiv(outputEnergy, recipeDuration))));
            }

            GTRecipe recipe = new GTRecipe(machine.getRecipeType(), SYNTHETIC_RECIPE_ID,
                includeInputs ? copyContents(inputs) : new HashMap<>(), copyContents(outputs),
                tickInputs, tickOutputs, new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(),
                Collections.emptyList(), Collections.emptyList(), new CompoundTag(), recipeDuration,
                displayRecipe == null ? null : displayRecipe.recipeCategory,
                displayRecipe == null ? 0 : displayRecipe.groupColor);
            recipe.parallels = Math.max(1, totalRuns);
            recipe.subtickParallels = 1;
            recipe.batchParallels = 1;
            if (machine instanceof ManaOppressorMachine) {
                recipe.data.m_128356_("superflatcore:mana", mana);
            }
            return recipe;
        }

        /**
         * A mana machine outside oppression mode always gets 40 ticks. Otherwise an energy-free
         * batch lasts as long as its longest recipe, at least 20 ticks. An energy batch lasts
         * ceil(total EU / max EU per tick), at least 20 and clamped to int: 30,000 EU at 128 EU/t
         * gives 235 ticks.
         */
        private int syntheticDuration() {
            if (machine instanceof ManaOppressorMachine manaMachine && !manaMachine.isOppressionMode()) {
                return 40;
            }
            long totalEnergy = energyMode == EnergyMode.OUTPUT ? outputEnergy : inputEnergy;
            if (totalEnergy <= 0L) {
                return Math.max(MIN_SYNTHETIC_DURATION, maxDuration);
            }
            long ticks = Math.max(MIN_SYNTHETIC_DURATION, ceilDiv(totalEnergy, maxEnergyPerTick()));
            return ticks > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ticks;
        }
    }

    public MultipleRecipesLogic(IRecipeLogicMachine machine) {
        super(machine);
    }

    /**
     * Every path through here ends by starting a synthetic recipe or going idle, and every path
     * clears recipeDirty.
     */
    @Override
    public void findAndHandleRecipe() {
        if (machine instanceof ManaOppressorMachine manaMachine && manaMachine.isOppressionMode()) {
            findAndHandleSingleRecipe();
            return;
        }
        // Each search starts clean, dropping the previous failed matches, last recipe, failure
        // reasons and chance caches.
        lastFailedMatches = null;
        lastRecipe = null;
        lastOriginRecipe = null;
        failureReasonMap.clear();
        chanceCaches.clear();

        ManaOppressorMachine manaMachine = machine instanceof ManaOppressorMachine
            ? (ManaOppressorMachine) machine : null;
        // Without capability proxies there is nothing to match against, so the machine idles.
        if (!machine.hasCapabilityProxies()) {
            setIdle();
            recipeDirty = false;
            return;
        }
        // Mana machines take candidates from their own infusion recipe list instead of the recipe
        // type's search.
        List<GTRecipe> infusionRecipes = manaMachine == null ? List.of() : manaMachine.getInfusionGTRecipes();
        Iterator<GTRecipe> iterator = manaMachine != null ? infusionRecipes.iterator() : searchRecipe();
        // A null iterator is treated as having no candidates.
        if (iterator == null) {
            setIdle();
            recipeDirty = false;
            return;
        }

        BatchAccumulator accumulator = new BatchAccumulator();
        List<Selection> selections = new ArrayList<>();
        Map<String, Integer> rejections = new TreeMap<>();
        int scanned = 0;
        // scanned++ counts every candidate taken, rejected ones included, so at most 1024 are
        // examined. The loop also ends earlier once 64 are selected.
        while (iterator.hasNext() && scanned++ < MAX_SCANNED_RECIPES &&
            selections.size() < MAX_SELECTED_RECIPES) {
            GTRecipe origin = iterator.next();
            Selection selection = createSelection(origin, rejections);
            if (selection == null) continue;

            // Energy and mana are checked before matching, so a recipe refused here is not added
            // to lastFailedMatches.
            if (!accumulator.canAcceptEnergy(selection)) {
                rejections.merge("mixed-energy-modes", 1, Integer::sum);
                continue;
            }
            if (!accumulator.canAcceptMana(selection)) {
                rejections.merge("insufficient-mana", 1, Integer::sum);
                continue;
            }

            // Nothing is consumed here; inputs are taken later by handleRecipeIO, whose failures
            // are handled recipe by recipe.
            ActionResult individualResult = RecipeHelper.matchRecipe(machine, selection.modified());
            if (!individualResult.isSuccess()) {
                rejections.merge("recipe-match: " + individualResult.reason().getString(), 1, Integer::sum);
                putFailureReason(this, origin, individualResult.reason());
                addLastFailedMatch(origin);
                continue;
            }

            // Accepting into a copy means a failed output match just drops the trial, leaving the
            // real accumulator untouched.
            BatchAccumulator preview = accumulator.copy();
            preview.accept(selection);
            GTRecipe previewRecipe = preview.createOutputPreviewRecipe();
            ActionResult outputResult = RecipeHelper.matchRecipe(machine, previewRecipe);
            if (!outputResult.isSuccess()) {
                rejections.merge("output-match: " + outputResult.reason().getString(), 1, Integer::sum);
                putFailureReason(this, origin, outputResult.reason());
                addLastFailedMatch(origin);
                continue;
            }

            accumulator = preview;
            selections.add(selection);
            // The limit is tested after adding, so the recipe that crosses it stays in the batch.
            if (accumulator.energyDuration() > MAX_SYNTHETIC_DURATION) break;
        }

        if (selections.isEmpty()) {
            setIdle();
            recipeDirty = false;
            return;
        }

        // The full batch, inputs included, must pass the per-tick match and then beforeWorking
        // before anything is consumed. If either fails, every selected recipe is recorded as a
        // failed match.
        GTRecipe batchRecipe = accumulator.createSyntheticRecipe(true);
        ActionResult tickResult = RecipeHelper.matchTickRecipe(machine, batchRecipe);
        if (!tickResult.isSuccess()) {
            for (Selection selection : selections) {
                addLastFailedMatch(selection.origin());
                putFailureReason(this, selection.origin(), tickResult.reason());
            }
            setIdle();
            recipeDirty = false;
            return;
        }
        if (!machine.beforeWorking(batchRecipe)) {
            for (Selection selection : selections) {
                addLastFailedMatch(selection.origin());
            }
            setIdle();
            recipeDirty = false;
            return;
        }

        // Only recipes whose inputs were actually taken go into this fresh accumulator, so the
        // running recipe's outputs, energy and runs cover just those recipes.
        BatchAccumulator consumed = new BatchAccumulator();
        for (Selection selection : selections) {
            ActionResult result = handleRecipeIO(selection.modified(), IO.IN);
            if (result.isSuccess()) {
                consumed.accept(selection);
            } else {
                addLastFailedMatch(selection.origin());
                putFailureReason(this, selection.origin(), result.reason());
            }
        }
        // If no recipe's inputs could be consumed, nothing runs.
        if (consumed.selectedRecipes == 0) {
            setIdle();
            recipeDirty = false;
            return;
        }

        // Runs the input-free version, so finishing it only emits outputs; it is stored as
        // lastRecipe for onRecipeFinish.
        setupSyntheticRecipe(consumed.createSyntheticRecipe(false));
        recipeDirty = false;
    }

    /**
     * Outside oppression mode this returns false, so a previously matched recipe is never treated
     * as still available.
     */
    @Override
    public boolean checkMatchedRecipeAvailable(GTRecipe match) {
        if (machine instanceof ManaOppressorMachine manaMachine && manaMachine.isOppressionMode()) {
            return super.checkMatchedRecipeAvailable(match);
        }
        return false;
    }

    /**
     * Oppression-mode path: reuses lastRecipe when nothing is dirty and it still checks out.
     * Otherwise it clears state and searches through the parent's handleSearchingRecipes.
     */
    private void findAndHandleSingleRecipe() {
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

    /**
     * Outputs come from lastRecipe, which for a batch is the synthetic recipe holding only the
     * consumed recipes' outputs. Afterwards the machine either suspends or starts a new search at
     * once.
     */
    @Override
    public void onRecipeFinish() {
        machine.afterWorking();
        if (lastRecipe != null) {
            runAttempt = 0;
            runDelay = 0;
            consecutiveRecipes++;
            handleRecipeIO(lastRecipe, IO.OUT);
        }
        lastRecipe = null;
        lastOriginRecipe = null;
        // A pending suspend parks the machine with progress and duration zeroed instead of
        // searching again.
        if (suspendAfterFinish) {
            setStatus(Status.SUSPEND);
            progress = 0;
            duration = 0;
            isActive = false;
        } else {
            setIdle();
            findAndHandleRecipe();
        }
    }

    /**
     * Returns null and counts a reason when any check fails. The checks run in this order:
     * modifier result, per-tick IO, infusion allowance, recipe conditions, then energy direction.
     */
    private Selection createSelection(GTRecipe origin, Map<String, Integer> rejections) {
        if (origin == null) return null;
        // Modifiers receive a copy, so the origin handed out by the iterator is not passed to
        // them.
        GTRecipe modified = machine.fullModifyRecipe(origin.copy());
        if (modified == null) {
            rejections.merge("recipe-modifier-returned-null", 1, Integer::sum);
            return null;
        }
        // Only EU may appear as per-tick IO, because the batch rebuilds its per-tick IO solely
        // from summed energy.
        if (hasUnsupportedTickIO(modified)) {
            rejections.merge("unsupported-tick-IO", 1, Integer::sum);
            return null;
        }
        if (machine instanceof ManaOppressorMachine manaMachine &&
            !manaMachine.isInfusionRecipeAllowed(origin)) {
            rejections.merge("base-or-catalyst-mismatch", 1, Integer::sum);
            return null;
        }

        ActionResult conditionResult = RecipeHelper.checkConditions(modified, this);
        if (!conditionResult.isSuccess()) {
            rejections.merge("recipe-condition: " + conditionResult.reason().getString(), 1, Integer::sum);
            putFailureReason(this, origin, conditionResult.reason());
            return null;
        }

        // Per-tick EU times duration: 30 EU/t over 200 ticks is 6,000 EU.
        long inputEnergy = recipeEnergy(modified.getInputEUt(), modified.duration);
        long outputEnergy = recipeEnergy(modified.getOutputEUt(), modified.duration);
        if (inputEnergy > 0L && outputEnergy > 0L) {
            rejections.merge("simultaneous-input-and-output-EU", 1, Integer::sum);
            return null;
        }
        // Runs are raised to 1 if the recipe reports fewer.
        return new Selection(origin, modified, inputEnergy, outputEnergy,
            Math.max(1, modified.getTotalRuns()));
    }

    /**
     * Starts the batch directly rather than through setupRecipe, taking its duration from the
     * synthetic recipe and leaving lastOriginRecipe null.
     */
    private void setupSyntheticRecipe(GTRecipe synthetic) {
        failureReasonMap.clear();
        lastRecipe = synthetic;
        lastOriginRecipe = null;
        setStatus(Status.WORKING);
        progress = 0;
        duration = synthetic.duration;
        isActive = true;
    }

    /**
     * Besides stopping work, this resets consecutiveRecipes, so any idle break ends the streak.
     */
    private void setIdle() {
        setStatus(Status.IDLE);
        consecutiveRecipes = 0;
        progress = 0;
        duration = 0;
        isActive = false;
        lastRecipe = null;
        lastOriginRecipe = null;
    }

    /**
     * The list is created lazily because each search begins with lastFailedMatches set to null.
     */
    private void addLastFailedMatch(GTRecipe recipe) {
        if (recipe == null) return;
        if (lastFailedMatches == null) {
            lastFailedMatches = new ArrayList<>();
        }
        lastFailedMatches.add(recipe);
    }

    /**
     * Prefers the overclock voltage, then the tier's max voltage, then the display voltage. A
     * non-positive result becomes Long.MAX_VALUE, so energy-based durations drop to 1 tick before
     * the 20-tick floor applies.
     */
    private long maxEnergyPerTick() {
        long voltage;
        if (machine instanceof IOverclockMachine overclockMachine) {
            voltage = overclockMachine.getOverclockVoltage();
        } else if (machine instanceof ITieredMachine tieredMachine) {
            voltage = tieredMachine.getMaxVoltage();
        } else {
            voltage = machine.getDisplayRecipeVoltage();
        }
        return voltage > 0L ? voltage : Long.MAX_VALUE;
    }

    private static boolean hasUnsupportedTickIO(GTRecipe recipe) {
        return hasUnsupportedTickCapabilities(recipe.tickInputs) ||
            hasUnsupportedTickCapabilities(recipe.tickOutputs);
    }

    private static boolean hasUnsupportedTickCapabilities(Map<RecipeCapability<?>, List<Content>> contents) {
        for (RecipeCapability<?> capability : contents.keySet()) {
            if (capability != EURecipeCapability.CAP) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty energy, or a non-positive duration, counts as no energy.
     */
    private static long recipeEnergy(EnergyStack energyStack, int duration) {
        if (energyStack == null || energyStack.isEmpty() || duration <= 0) return 0L;
        return saturatedMultiply(energyStack.getTotalEU(), duration);
    }

    /**
     * Non-positive factors give 0; a product past Long.MAX_VALUE is clamped, which is detected by
     * division before multiplying.
     */
    private static long saturatedMultiply(long left, long right) {
        if (left <= 0L || right <= 0L) return 0L;
        return left > Long.MAX_VALUE / right ? Long.MAX_VALUE : left * right;
    }

    /**
     * Non-positive right operands are ignored, so a total can never shrink.
     */
    private static long saturatedAdd(long left, long right) {
        if (right <= 0L) return left;
        return left > Long.MAX_VALUE - right ? Long.MAX_VALUE : left + right;
    }

    /**
     * The sum is taken in long range and only the upper bound is clamped.
     */
    private static int saturatedAddInt(int left, int right) {
        long sum = (long) left + right;
        return sum > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) sum;
    }

    /**
     * Ceiling division that cannot overflow: ceilDiv(10, 4) = 1 + 9/4 = 3. A non-positive value
     * gives 0, and a non-positive divisor gives Long.MAX_VALUE.
     */
    private static long ceilDiv(long value, long divisor) {
        if (value <= 0L) return 0L;
        if (divisor <= 0L) return Long.MAX_VALUE;
        return 1L + (value - 1L) / divisor;
    }

    /**
     * Appends a copy of each Content under its capability, creating the list if it is absent;
     * nothing is merged or deduplicated.
     */
    private static void addContents(Map<RecipeCapability<?>, List<Content>> target,
                                    Map<RecipeCapability<?>, List<Content>> source) {
        for (Map.Entry<RecipeCapability<?>, List<Content>> entry : source.entrySet()) {
            RecipeCapability<?> capability = entry.getKey();
            List<Content> targetContents = target.computeIfAbsent(capability, ignored -> new ArrayList<>());
            for (Content content : entry.getValue()) {
                targetContents.add(content.copy(capability));
            }
        }
    }

    /**
     * Fills a new map with new lists, so adding to either map's lists later does not affect the
     * other.
     */
    private static Map<RecipeCapability<?>, List<Content>> copyContents(
        Map<RecipeCapability<?>, List<Content>> source) {
        Map<RecipeCapability<?>, List<Content>> copy = new HashMap<>();
        addContents(copy, source);
        return copy;
    }
}
