/*
 * Runs a multiblock controller in one of two modes, chosen by a base block found near the
 * controller. When that block is Botania's mana void, it uses the oppression recipe type and
 * scales runs through a parallel hatch. Otherwise it runs Botania mana infusion recipes, scaled by
 * how much mana the hatches hold. Mana is a fluid held in ManaFluidHatchPartMachine input hatches.
 * recipeModifier writes each run's total mana cost into the recipe data under MANA_DATA_KEY, and
 * beforeWorking drains that amount before the run may start. The UI and display text show the
 * mode, a mana meter and the recipe progress.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.gui.fancy.FancyMachineUIWidget;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyUIProvider;
import com.gregtechceu.gtceu.api.gui.fancy.TooltipsPanel;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IFancyUIMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IDisplayUIMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.pattern.MultiblockState;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.texture.ProgressTexture;
import com.lowdragmc.lowdraglib.gui.texture.ResourceTexture;
import com.lowdragmc.lowdraglib.gui.widget.ImageWidget;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.ProgressWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;
import com.ralrinix.superflatcore.recipe.SFRecipeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

import vazkii.botania.api.recipe.ManaInfusionRecipe;
import vazkii.botania.api.recipe.StateIngredient;
import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.crafting.BotaniaRecipeTypes;

/**
 * The mode is not stored anywhere; isOppressionMode scans the world again on each call, so
 * replacing the base block changes the recipe type on the next lookup.
 */
public class ManaOppressorMachine extends WorkableMultiblockMachine implements IFancyUIMachine, IDisplayUIMachine {
    /**
     * Recipe data key for the mana a recipe needs; written by recipeModifier and
     * getInfusionGTRecipes, read and drained by beforeWorking.
     */
    public static final String MANA_DATA_KEY = "superflatcore:mana";

    /**
     * Sub-textures are regions of Botania's mana HUD sheet given as fractions of a 256-pixel
     * sheet: the frame is 102x5 pixels, and the empty and fill bars share one 100x3 strip that
     * differs only by tint.
     */
    private static final ResourceTexture MANA_BAR_TEXTURE = new ResourceTexture(
            new ResourceLocation("botania", "textures/gui/mana_hud.png"));
    private static final ResourceTexture MANA_BAR_FRAME = MANA_BAR_TEXTURE
            .getSubTexture(0, 0, 102 / 256.0, 5 / 256.0);
    private static final ResourceTexture MANA_BAR_EMPTY = MANA_BAR_TEXTURE
            .getSubTexture(0, 5 / 256.0, 100 / 256.0, 3 / 256.0)
            .setColor(0xBF26333D);
    private static final ResourceTexture MANA_BAR_FILL = MANA_BAR_TEXTURE
            .getSubTexture(0, 5 / 256.0, 100 / 256.0, 3 / 256.0)
            .setColor(0xBF55B9FF);
    /**
     * Chained to the parent holder so the superclass's managed fields keep syncing alongside this
     * class's.
     */
    private static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(ManaOppressorMachine.class,
            WorkableMultiblockMachine.MANAGED_FIELD_HOLDER);

    public ManaOppressorMachine(IMachineBlockEntity holder, Object... args) {
        super(holder, args);
    }

    /**
     * Returns ModifierFunction.NULL for any machine of another class, and in each branch where a
     * needed piece is absent; otherwise returns a function that scales the recipe and records its
     * total mana cost.
     */
    public static ModifierFunction recipeModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof ManaOppressorMachine manaMachine)) {
            return ModifierFunction.NULL;
        }

        if (manaMachine.isOppressionMode()) {
            // In oppression mode the parallel hatch modifier decides the parallel count, and
            // without one the whole modifier is NULL.
            ModifierFunction parallelModifier = GTRecipeModifiers.PARALLEL_HATCH.getModifier(machine, recipe);
            if (parallelModifier == ModifierFunction.NULL) {
                return ModifierFunction.NULL;
            }
            return modified -> {
                GTRecipe result = parallelModifier.apply(modified);
                if (result == null) {
                    return null;
                }
                // Read from the unmodified recipe so it is the per-run amount; negative values
                // clamp to 0 and runs to at least 1, e.g. 500 mana over 4 runs stores 2000.
                long mana = Math.max(0L, recipe.data.m_128454_(MANA_DATA_KEY));
                long runs = Math.max(1, result.getTotalRuns());
                result.data.m_128356_(MANA_DATA_KEY, saturatedMultiply(mana, runs));
                return result;
            };
        }

        ManaInfusionRecipe sourceRecipe = manaMachine.findInfusionRecipe(recipe);
        // Infusion mode needs a Botania infusion recipe with the same id, a registered mana fluid,
        // and no parallel hatch in the structure.
        if (sourceRecipe == null || manaMachine.getManaFluid() == null || manaMachine.getParallelHatch().isPresent()) {
            return ModifierFunction.NULL;
        }
        return modified -> {
            long manaPerRun = sourceRecipe.getManaToConsume();
            // The mana limit is stored mana divided by the per-run cost, capped at int range, e.g.
            // 2500 stored at 1000 per run allows at most 2; a cost of zero or less sets no mana
            // limit, and ParallelLogic may still return fewer.
            int parallel = ParallelLogic.getParallelAmountWithoutEU(machine, modified, manaPerRun <= 0 ? Integer.MAX_VALUE :
                    (int) Math.min(Integer.MAX_VALUE, manaMachine.getStoredMana() / manaPerRun));
            // Zero happens when stored mana is below one run's cost, and returning null keeps the
            // recipe from running.
            if (parallel <= 0) {
                return null;
            }
            // All contents are multiplied by the parallel count, the duration is fixed at 40 ticks
            // whatever the source recipe says, and the mana cost is scaled by the same count.
            GTRecipe result = modified.copy(ContentModifier.multiplier(parallel), false);
            result.duration = 40;
            result.data.m_128356_(MANA_DATA_KEY, saturatedMultiply(sourceRecipe.getManaToConsume(), parallel));
            return result;
        };
    }

    /**
     * The recipe type follows the current base block, so the two modes search separate recipe
     * sets.
     */
    @Override
    public GTRecipeType getRecipeType() {
        return isOppressionMode() ? SFRecipeTypes.MANA_OPPRESSION_RECIPES : SFRecipeTypes.MANA_INFUSION_RECIPES;
    }

    @Override
    public boolean beforeWorking(GTRecipe recipe) {
        // The parent checks run first; mana is drained only once they pass, and a failed drain
        // stops the recipe from starting.
        if (!super.beforeWorking(recipe)) {
            return false;
        }
        // A null recipe, or one whose data carries no mana, asks for 0 and so always passes.
        return consumeMana(recipe == null ? 0L : recipe.data.m_128454_(MANA_DATA_KEY));
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public Widget createUIWidget() {
        // The progress bar sits one pixel inside its frame (7,61 against 6,60), so its 100x3 area
        // fits inside the 102x5 frame.
        WidgetGroup group = new WidgetGroup(0, 0, 190, 125);
        group.addWidget(new LabelWidget(6, 6, Component.m_237115_("block.superflatcore.mana_oppressor")));
        group.addWidget(new LabelWidget(6, 24, () -> getModeText().getString()));
        group.addWidget(new LabelWidget(6, 44, this::getManaMeterLabelText));
        group.addWidget(new ImageWidget(6, 60, 102, 5, MANA_BAR_FRAME));
        group.addWidget(new ProgressWidget(this::getManaProgress, 7, 61, 100, 3,
                new ProgressTexture(MANA_BAR_EMPTY, MANA_BAR_FILL)
                        .setFillDirection(ProgressTexture.FillDirection.LEFT_TO_RIGHT)));
        group.addWidget(new LabelWidget(6, 80, () -> getProgressText().getString()));
        return group;
    }

    @Override
    public ModularUI createUI(Player player) {
        return new ModularUI(198, 208, this, player).widget(new FancyMachineUIWidget(this, 198, 208));
    }

    @Override
    public void addDisplayText(List<Component> textList) {
        // The default text comes first, then mode, mana meter and progress, and the definition's
        // extra lines come last.
        IDisplayUIMachine.super.addDisplayText(textList);
        textList.add(getModeText());
        textList.add(Component.m_237113_(getManaMeterText()));
        textList.add(getProgressText());
        getDefinition().getAdditionalDisplay().accept(this, textList);
    }

    @Override
    public List<IFancyUIProvider> getSubTabs() {
        // Each part that can provide its own fancy UI becomes a sub-tab of the controller's
        // screen.
        return getParts().stream()
                .filter(IFancyUIProvider.class::isInstance)
                .map(IFancyUIProvider.class::cast)
                .toList();
    }

    @Override
    public void attachTooltips(TooltipsPanel tooltipsPanel) {
        for (IMultiPart part : getParts()) {
            part.attachFancyTooltipsToController(this, tooltipsPanel);
        }
    }

    public boolean isOppressionMode() {
        return getBaseState().m_60713_(BotaniaBlocks.manaVoid);
    }

    /**
     * Static form for places that only hold a MultiblockState; it is false when the controller
     * position holds no ManaOppressorMachine.
     */
    public static boolean isOppressionMode(MultiblockState state) {
        MetaMachine controller = MetaMachine.getMachine(state.getWorld(), state.controllerPos);
        return controller instanceof ManaOppressorMachine manaMachine && manaMachine.isOppressionMode();
    }

    /**
     * Returns the first valid base block found, or a fallback state from Blocks when there is no
     * level or nothing matches.
     */
    public BlockState getBaseState() {
        Level level = getLevel();
        if (level == null) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockPos controller = getPos();
        Direction facing = getFrontFacing();
        // Candidates are checked in this order, each first at vertical offset 1 and then -1, two
        // steps out from the controller; if several valid bases exist, the earliest one decides
        // the mode.
        Direction[] directions = {
                facing,
                facing.m_122424_(),
                facing.m_122427_(),
                facing.m_122428_()
        };
        for (Direction direction : directions) {
            for (int verticalOffset : new int[] { 1, -1 }) {
                BlockState candidate = level.m_8055_(
                        controller.m_5484_(direction, 2).m_7918_(0, verticalOffset, 0));
                if (isValidBaseBlock(candidate, level)) {
                    return candidate;
                }
            }
        }
        return Blocks.f_50016_.m_49966_();
    }

    /**
     * Uses the current level, so with no level only the fixed block list in isValidBaseBlock is
     * accepted.
     */
    public boolean acceptsBaseState(BlockState state) {
        return isValidBaseBlock(state, getLevel());
    }

    /**
     * Decides whether an infusion recipe may run on the current base; used alongside getBaseState
     * so the base block acts as the catalyst.
     */
    public boolean isInfusionRecipeAllowed(GTRecipe candidate) {
        ManaInfusionRecipe infusionRecipe = findInfusionRecipe(candidate);
        if (infusionRecipe == null) {
            return false;
        }

        BlockState base = getBaseState();
        // A mana diamond block base allows only recipes that have no catalyst.
        if (base.m_60713_(BotaniaBlocks.manaDiamondBlock)) {
            return infusionRecipe.getRecipeCatalyst() == null;
        }
        if (base.m_60713_(BotaniaBlocks.manaVoid) || base.m_60795_()) {
            return false;
        }

        boolean hasMatchingCatalystRecipe = false;
        // Only the first input stack that matches the recipe is examined, thanks to the outer
        // break; it checks whether any catalyst recipe for that stack also accepts the base.
        for (ItemStack stack : getInputItemStacks()) {
            if (!infusionRecipe.matches(stack)) {
                continue;
            }
            for (ManaInfusionRecipe recipe : getInfusionRecipes()) {
                StateIngredient recipeCatalyst = recipe.getRecipeCatalyst();
                if (recipe.matches(stack) && recipeCatalyst != null && recipeCatalyst.test(base)) {
                    hasMatchingCatalystRecipe = true;
                    break;
                }
            }
            break;
        }

        // A recipe with a catalyst needs that catalyst to accept the base; a recipe without one is
        // refused when a catalyst recipe for the same input fits, so catalyst recipes win over
        // plain ones.
        StateIngredient catalyst = infusionRecipe.getRecipeCatalyst();
        if (catalyst != null) {
            return catalyst.test(base);
        }
        return !hasMatchingCatalystRecipe;
    }

    /**
     * Accepts the four listed Botania blocks, occultism's otherstone when it is registered, and
     * any block accepted by some mana infusion recipe's catalyst; the recipe scan needs a level.
     */
    public static boolean isValidBaseBlock(BlockState state, Level level) {
        if (state.m_60713_(BotaniaBlocks.manaVoid)
                || state.m_60713_(BotaniaBlocks.manaDiamondBlock)
                || state.m_60713_(BotaniaBlocks.alchemyCatalyst)
                || state.m_60713_(BotaniaBlocks.conjurationCatalyst)) {
            return true;
        }
        Block otherstone = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("occultism", "otherstone"));
        if (otherstone != null && state.m_60713_(otherstone)) {
            return true;
        }
        if (level == null) {
            return false;
        }
        for (ManaInfusionRecipe recipe : BotaniaRecipeTypes.getRecipes(level, BotaniaRecipeTypes.MANA_INFUSION_TYPE)
                .values()) {
            StateIngredient catalyst = recipe.getRecipeCatalyst();
            if (catalyst != null && catalyst.test(state)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums only fluid that is the mana fluid, across every tank of every input mana hatch; returns
     * 0 when the mana fluid is not found.
     */
    public long getStoredMana() {
        Fluid manaFluid = getManaFluid();
        if (manaFluid == null) {
            return 0L;
        }
        long total = 0L;
        for (var hatch : getManaHatches()) {
            for (int tank = 0; tank < hatch.tank.getTanks(); tank++) {
                FluidStack fluid = hatch.tank.getFluidInTank(tank);
                if (fluid.getFluid() == manaFluid) {
                    total += fluid.getAmount();
                }
            }
        }
        return total;
    }

    /**
     * Counts every tank's capacity, including tanks holding other fluids.
     */
    public long getManaCapacity() {
        long total = 0L;
        for (var hatch : getManaHatches()) {
            for (int tank = 0; tank < hatch.tank.getTanks(); tank++) {
                total += hatch.tank.getTankCapacity(tank);
            }
        }
        return total;
    }

    /**
     * Returns true for zero or negative requests without draining anything.
     */
    private boolean consumeMana(long required) {
        if (required <= 0L) {
            return true;
        }

        Fluid manaFluid = getManaFluid();
        // Amounts above Integer.MAX_VALUE are refused because the FluidStack amount in the drain
        // is an int, and the total is checked first so a short supply fails before any tank is
        // touched.
        if (manaFluid == null || required > Integer.MAX_VALUE || getStoredMana() < required) {
            return false;
        }

        int remaining = (int) required;
        for (var hatch : getManaHatches()) {
            // Tanks are drained in hatch order, each asked for whatever is still missing; success
            // means the whole amount was drained.
            for (int tank = 0; tank < hatch.tank.getTanks() && remaining > 0; tank++) {
                FluidStack stored = hatch.tank.getFluidInTank(tank);
                if (stored.getFluid() == manaFluid) {
                    FluidStack drained = hatch.tank.drainInternal(new FluidStack(manaFluid, remaining),
                            IFluidHandler.FluidAction.EXECUTE);
                    remaining -= drained.getAmount();
                }
            }
        }
        return remaining == 0;
    }

    /**
     * Finds the level's recipe whose id equals the GT recipe's id, keeping it only when it is a
     * ManaInfusionRecipe; null with no level or no match.
     */
    private ManaInfusionRecipe findInfusionRecipe(GTRecipe recipe) {
        Level level = getLevel();
        if (level == null || recipe == null) {
            return null;
        }
        return level.m_7465_().m_44043_(recipe.id)
                .filter(ManaInfusionRecipe.class::isInstance)
                .map(ManaInfusionRecipe.class::cast)
                .orElse(null);
    }

    private List<ManaInfusionRecipe> getInfusionRecipes() {
        Level level = getLevel();
        if (level == null) {
            return List.of();
        }
        // Copied into a new list; returns an empty list when there is no level.
        return new ArrayList<>(BotaniaRecipeTypes.getRecipes(level, BotaniaRecipeTypes.MANA_INFUSION_TYPE).values());
    }

    public List<GTRecipe> getInfusionGTRecipes() {
        return getInfusionRecipes().stream()
                .map(recipe -> {
                    GTRecipe converted = SFRecipeTypes.MANA_INFUSION_RECIPES.toGTrecipe(recipe.m_6423_(), recipe);
                    // Stores the per-run cost; in infusion mode recipeModifier replaces it with
                    // the cost scaled by the parallel count.
                    converted.data.m_128356_(MANA_DATA_KEY, recipe.getManaToConsume());
                    return converted;
                })
                .toList();
    }

    private List<ItemStack> getInputItemStacks() {
        List<ItemStack> stacks = new ArrayList<>();
        // Missing input or item capability maps give empty defaults, so an unformed machine yields
        // an empty list.
        Map<RecipeCapability<?>, List<IRecipeHandler<?>>> handlers = getCapabilitiesFlat().getOrDefault(IO.IN, Map.of());
        List<IRecipeHandler<?>> itemHandlers = handlers.getOrDefault(ItemRecipeCapability.CAP, List.of());
        for (IRecipeHandler<?> handler : itemHandlers) {
            for (Object content : handler.getContents()) {
                // Handler contents are filtered to non-empty ItemStacks before use.
                if (content instanceof ItemStack stack && !stack.m_41619_()) {
                    stacks.add(stack);
                }
            }
        }
        return stacks;
    }

    /**
     * Only input hatches count toward stored mana, capacity and draining.
     */
    private List<ManaFluidHatchPartMachine> getManaHatches() {
        return getParts().stream()
                .filter(ManaFluidHatchPartMachine.class::isInstance)
                .map(ManaFluidHatchPartMachine.class::cast)
                .filter(ManaFluidHatchPartMachine::isInputHatch)
                .toList();
    }

    private Fluid getManaFluid() {
        // Looked up in the registry on each call rather than cached.
        return ForgeRegistries.FLUIDS.getValue(new ResourceLocation("technicalflowers", "mana"));
    }

    private Component getModeText() {
        return Component.m_237110_(
                "gui.superflatcore.mana_oppressor.mode",
                Component.m_237115_(isOppressionMode()
                        ? "gui.superflatcore.mana_oppressor.mode.oppression"
                        : "gui.superflatcore.mana_oppressor.mode.infusion").getString());
    }

    private String getManaMeterText() {
        long current = getStoredMana();
        long capacity = getManaCapacity();
        // The percentage is clamped to 100 and is 0 with no capacity, e.g. 2500 of 8000 mB shows
        // 31%.
        int percent = capacity <= 0 ? 0 : (int) Math.min(100L, current * 100L / capacity);
        return Component.m_237115_("gui.superflatcore.mana_oppressor.mana").getString() + ": "
                + String.format(Locale.ROOT, "%d/%d mB (%d%%)", current, capacity, percent);
    }

    // LabelWidget formats its text, so literal percent signs are escaped
    private String getManaMeterLabelText() {
        return getManaMeterText().replace("%", "%%");
    }

    private double getManaProgress() {
        long capacity = getManaCapacity();
        // Gives the bar a fraction from 0.0 to 1.0, with 0.0 when there is no capacity.
        return capacity <= 0 ? 0.0 : Math.min(1.0, (double) getStoredMana() / capacity);
    }

    private Component getProgressText() {
        RecipeLogic logic = getRecipeLogic();
        // An unformed structure is reported before activity; an active recipe at 0.456 progress
        // shows 45.
        if (!isFormed()) {
            return Component.m_237115_("gtceu.multiblock.invalid_structure").m_130940_(ChatFormatting.RED);
        }
        if (logic.isActive()) {
            return Component.m_237110_("gtceu.multiblock.progress", (int) (logic.getProgressPercent() * 100));
        }
        return Component.m_237115_("gtceu.multiblock.idling");
    }

    /**
     * Any non-positive input gives 0, and a product that would overflow long gives Long.MAX_VALUE
     * instead of wrapping.
     */
    private static long saturatedMultiply(long value, long multiplier) {
        if (value <= 0L || multiplier <= 0L) {
            return 0L;
        }
        return value > Long.MAX_VALUE / multiplier ? Long.MAX_VALUE : value * multiplier;
    }
}
