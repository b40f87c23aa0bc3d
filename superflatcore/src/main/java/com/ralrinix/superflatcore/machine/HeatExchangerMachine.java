package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.gui.fancy.FancyMachineUIWidget;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyUIProvider;
import com.gregtechceu.gtceu.api.gui.fancy.TooltipsPanel;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IFancyUIMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IDisplayUIMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableMultiblockMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.RecipeHelper;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.ingredient.FluidIngredient;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.gregtechceu.gtceu.data.recipe.builder.GTRecipeBuilder;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.widget.ComponentPanelWidget;
import com.lowdragmc.lowdraglib.gui.widget.DraggableScrollableWidgetGroup;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;

/**
 * Multiblock with two recipe paths. A water coolant just scales the recipe by parallel. Any other
 * coolant is replaced by a hot-fluid-only recipe, with distilled water charged separately.
 */
public class HeatExchangerMachine extends WorkableMultiblockMachine implements IFancyUIMachine, IDisplayUIMachine {

    private static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(
            HeatExchangerMachine.class, WorkableMultiblockMachine.MANAGED_FIELD_HOLDER);

    private static final String DISTILLED_WATER_AMOUNT = "superflatcore:heat_exchanger_distilled_water";

    public HeatExchangerMachine(IMachineBlockEntity holder, Object... args) {
        super(holder, args);
    }

    /**
     * The first fluid input must be the hot fluid and the second the coolant. With fewer than two
     * fluid inputs, nothing runs.
     */
    public static ModifierFunction recipeModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof HeatExchangerMachine)) return ModifierFunction.NULL;

        List<Content> fluidInputs = recipe.inputs.get(FluidRecipeCapability.CAP);
        if (fluidInputs == null || fluidInputs.size() < 2) return ModifierFunction.NULL;

        FluidIngredient hotFluid = FluidRecipeCapability.CAP.of(fluidInputs.get(0).getContent());
        FluidIngredient coolant = FluidRecipeCapability.CAP.of(fluidInputs.get(1).getContent());
        if (hotFluid.isEmpty() || coolant.isEmpty() || coolant.getStacks().length == 0) {
            return ModifierFunction.NULL;
        }

        // Only the coolant ingredient's first stack is checked for water.
        if (coolant.getStacks()[0].getFluid() == GTMaterials.Water.getFluid()) {
            int parallel = ParallelLogic.getParallelAmountWithoutEU(machine, recipe, Integer.MAX_VALUE);
            return parallel > 0 ?
                    params -> recipe.copy(ContentModifier.multiplier(parallel), false) :
                    ModifierFunction.NULL;
        }

        // The cooling recipe keeps the original fluid outputs, drops the coolant input, and is
        // fixed at 200 ticks.
        FluidIngredient[] outputs = recipe.outputs.getOrDefault(FluidRecipeCapability.CAP, List.of()).stream()
                .map(content -> FluidRecipeCapability.CAP.of(content.getContent()))
                .toArray(FluidIngredient[]::new);
        GTRecipe coolingRecipe = new GTRecipeBuilder(SuperFlatCore.id("heat_exchanger_cooling"),
                GTRecipeTypes.DUMMY_RECIPES)
                .inputFluids(hotFluid)
                .outputFluids(outputs)
                .duration(200)
                .buildRawRecipe();

        // Parallel is capped first by hot fluid and outputs, then by distilled water. Example:
        // coolant amount 100 with 1,000 stored gives at most 10.
        int parallel = ParallelLogic.getParallelAmountWithoutEU(machine, coolingRecipe, Integer.MAX_VALUE);
        // No more runs than the distilled water pays for
        parallel = ParallelLogic.getParallelAmountWithoutEU(machine, new GTRecipeBuilder(
                SuperFlatCore.id("heat_exchanger_distilled_water"), GTRecipeTypes.DUMMY_RECIPES)
                .inputFluids(GTMaterials.DistilledWater.getFluid(coolant.getAmount()))
                .buildRawRecipe(), parallel);
        if (parallel <= 0) return ModifierFunction.NULL;

        // Multiplied as long so overflow is caught. Example: 30,000 × 100,000 = 3e9 exceeds
        // Integer.MAX_VALUE and is rejected.
        long distilledWaterAmount = (long) parallel * coolant.getAmount();
        if (distilledWaterAmount <= 0 || distilledWaterAmount > Integer.MAX_VALUE) {
            return ModifierFunction.NULL;
        }

        GTRecipe modified = coolingRecipe.copy(ContentModifier.multiplier(parallel), false);
        // The stored amount is drained in beforeWorking
        CompoundTag data = modified.data == null ? new CompoundTag() : modified.data.m_6426_();
        // The range check above guarantees the int cast is exact.
        data.m_128405_(DISTILLED_WATER_AMOUNT, (int) distilledWaterAmount);
        modified.data = data;
        return params -> modified;
    }

    @Override
    public boolean beforeWorking(GTRecipe recipe) {
        if (!super.beforeWorking(recipe)) {
            return false;
        }
        // Only cooling recipes carry this tag, so water-coolant recipes skip the extra input. The
        // water is drawn only after super.beforeWorking agrees, and the run does not start if
        // drawing fails.
        if (recipe != null && recipe.data != null && recipe.data.m_128441_(DISTILLED_WATER_AMOUNT)) {
            int amount = recipe.data.m_128451_(DISTILLED_WATER_AMOUNT);
            GTRecipe waterRecipe = new GTRecipeBuilder(SuperFlatCore.id("heat_exchanger_distilled_water"),
                    GTRecipeTypes.DUMMY_RECIPES)
                    .inputFluids(GTMaterials.DistilledWater.getFluid(amount))
                    .buildRawRecipe();
            return RecipeHelper.handleRecipeIO(this, waterRecipe, IO.IN, getRecipeLogic().getChanceCaches())
                    .isSuccess();
        }
        return true;
    }

    @Override
    public void addDisplayText(List<Component> textList) {
        IDisplayUIMachine.super.addDisplayText(textList);

        if (isFormed()) {
            textList.add(Component.m_237115_(getRecipeType().registryName.m_214298_())
                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.AQUA).m_131144_(new HoverEvent(
                            HoverEvent.Action.f_130831_,
                            Component.m_237115_("gtceu.gui.machinemode.title")))));
            if (!isWorkingEnabled()) {
                textList.add(Component.m_237115_("gtceu.multiblock.work_paused"));
            } else if (isActive()) {
                textList.add(Component.m_237115_("gtceu.multiblock.running"));
                // The progress fraction is shown as a truncated whole percent.
                int progress = (int) (recipeLogic.getProgressPercent() * 100);
                textList.add(Component.m_237110_("gtceu.multiblock.progress", progress));
            } else {
                textList.add(Component.m_237115_("gtceu.multiblock.idling"));
            }
            // The waiting state is shown on top of whichever running, paused or idle line came
            // before.
            if (recipeLogic.isWaiting()) {
                textList.add(Component.m_237115_("gtceu.multiblock.waiting")
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)));
                Component waitingReason = recipeLogic.getWaitingReason();
                if (waitingReason != null) {
                    textList.add(waitingReason.m_6881_().m_130940_(ChatFormatting.RED));
                }
            }
        } else {
            Component tooltip = Component.m_237115_("gtceu.multiblock.invalid_structure.tooltip")
                    .m_130940_(ChatFormatting.GRAY);
            textList.add(Component.m_237115_("gtceu.multiblock.invalid_structure").m_6270_(Style.f_131099_
                    .m_131140_(ChatFormatting.RED)
                    .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, tooltip))));
        }

        // The definition's extra lines always come last, whether the structure is formed or not.
        getDefinition().getAdditionalDisplay().accept(this, textList);
    }

    @Override
    public Widget createUIWidget() {
        WidgetGroup group = new WidgetGroup(0, 0, 190, 125);
        group.addWidget(new DraggableScrollableWidgetGroup(4, 4, 182, 117)
                .setBackground(getScreenTexture())
                .addWidget(new LabelWidget(4, 5, getBlockState().m_60734_().m_7705_()))
                .addWidget(new ComponentPanelWidget(4, 17, this::addDisplayText)
                        .setMaxWidthLimit(150)
                        .clickHandler(this::handleDisplayClick)));
        group.setBackground(GuiTextures.BACKGROUND_INVERSE);
        return group;
    }

    @Override
    public ModularUI createUI(Player player) {
        return new ModularUI(198, 208, this, player)
                .widget(new FancyMachineUIWidget(this, 198, 208));
    }

    @Override
    public List<IFancyUIProvider> getSubTabs() {
        // Only parts that are IFancyUIProvider become sub-tabs.
        return getParts().stream().filter(IFancyUIProvider.class::isInstance)
                .map(IFancyUIProvider.class::cast).toList();
    }

    @Override
    public void attachTooltips(TooltipsPanel tooltipsPanel) {
        for (IMultiPart part : getParts()) {
            part.attachFancyTooltipsToController(this, tooltipsPanel);
        }
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }
}
