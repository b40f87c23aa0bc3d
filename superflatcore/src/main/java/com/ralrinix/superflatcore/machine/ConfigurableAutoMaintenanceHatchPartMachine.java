/*
 * A maintenance hatch part that reports no maintenance problems and lets players scale recipe
 * durations, optionally also acting as a cleanroom for its multiblock. GUI clicks on the server go
 * through addDurationMultiplier or setDurationMultiplier, are clamped to this instance's bounds
 * and stored in the persisted durationMultiplier field, which modifyRecipe then applies to each
 * recipe. When built with a cleanroom type, the constructor creates one DummyCleanroom provider.
 * That provider is handed to a cleanroom-receiving controller on attach and withdrawn on detach.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.ICleanroomReceiver;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.feature.ICleanroomProvider;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.machine.multiblock.DummyCleanroom;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.common.machine.multiblock.part.MaintenanceHatchPartMachine;
import com.gregtechceu.gtceu.config.ConfigHolder;
import com.lowdragmc.lowdraglib.gui.widget.ComponentPanelWidget;
import com.lowdragmc.lowdraglib.gui.widget.DraggableScrollableWidgetGroup;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ConfigurableAutoMaintenanceHatchPartMachine extends MaintenanceHatchPartMachine {

    /**
     * Chained to the parent holder so the inherited synced and persisted fields are kept alongside
     * durationMultiplier.
     */
    protected static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(
            ConfigurableAutoMaintenanceHatchPartMachine.class,
            MaintenanceHatchPartMachine.MANAGED_FIELD_HOLDER);

    private static final float DEFAULT_MAX_DURATION_MULTIPLIER = 1.5f;

    private static final float DEFAULT_MIN_DURATION_MULTIPLIER = 0.5f;

    /**
     * Creative bounds give a much wider range than the default 0.5 to 1.5.
     */
    private static final float CREATIVE_MAX_DURATION_MULTIPLIER = 100f;

    private static final float CREATIVE_MIN_DURATION_MULTIPLIER = 0.001f;
    /**
     * Base step per click; getStepMultiplier scales it to 0.01, 0.1 or 1.0.
     */
    private static final float DURATION_ACTION_AMOUNT = 0.01f;

    private final float minDurationMultiplier;
    private final float maxDurationMultiplier;
    private final CleanroomType cleanroomType;
    private final ICleanroomProvider cleanroomProvider;

    /**
     * Starts at 1.0, which lies inside both the default and creative ranges, so no clamping is
     * needed before the first change.
     */
    @Persisted
    private float durationMultiplier = 1.0f;

    public ConfigurableAutoMaintenanceHatchPartMachine(IMachineBlockEntity holder) {
        this(holder, null, DEFAULT_MIN_DURATION_MULTIPLIER, DEFAULT_MAX_DURATION_MULTIPLIER);
    }

    public ConfigurableAutoMaintenanceHatchPartMachine(IMachineBlockEntity holder, CleanroomType cleanroomType) {
        this(holder, cleanroomType, DEFAULT_MIN_DURATION_MULTIPLIER, DEFAULT_MAX_DURATION_MULTIPLIER);
    }

    public static ConfigurableAutoMaintenanceHatchPartMachine creativeSterile(IMachineBlockEntity holder) {
        return new ConfigurableAutoMaintenanceHatchPartMachine(holder, CleanroomType.STERILE_CLEANROOM,
                CREATIVE_MIN_DURATION_MULTIPLIER, CREATIVE_MAX_DURATION_MULTIPLIER);
    }

    private ConfigurableAutoMaintenanceHatchPartMachine(IMachineBlockEntity holder, CleanroomType cleanroomType,
                                                        float minDurationMultiplier, float maxDurationMultiplier) {
        super(holder, true);
        this.cleanroomType = cleanroomType;
        this.minDurationMultiplier = minDurationMultiplier;
        this.maxDurationMultiplier = maxDurationMultiplier;
        // A null type leaves the hatch without a cleanroom, and every cleanroom check and hook
        // below then does nothing.
        this.cleanroomProvider = cleanroomType == null ? null :
                DummyCleanroom.createForTypes(getSupportedCleanroomTypes(cleanroomType));
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public boolean isFullAuto() {
        return true;
    }

    /**
     * startProblems and getMaintenanceProblems both return NO_PROBLEMS, and the setters for
     * problems and active time discard their input, so no maintenance state ever accumulates.
     */
    @Override
    public byte startProblems() {
        return NO_PROBLEMS;
    }

    @Override
    public byte getMaintenanceProblems() {
        return NO_PROBLEMS;
    }

    @Override
    public void setMaintenanceProblems(byte problems) {}

    @Override
    public int getTimeActive() {
        return 0;
    }

    @Override
    public void setTimeActive(int time) {}

    public void setTaped(boolean ignored) {}

    public boolean isTaped() {
        return false;
    }

    @Override
    public void addedToController(IMultiController controller) {
        super.addedToController(controller);
        // Only controllers that accept a cleanroom receive this hatch's dummy provider.
        if (cleanroomProvider != null && controller instanceof ICleanroomReceiver receiver) {
            receiver.setCleanroom(cleanroomProvider);
        }
    }

    @Override
    public void removedFromController(IMultiController controller) {
        super.removedFromController(controller);
        // Clears the controller's cleanroom only if it is still this hatch's provider, so a
        // cleanroom assigned from elsewhere is left in place.
        if (cleanroomProvider != null && controller instanceof ICleanroomReceiver receiver &&
                receiver.getCleanroom() == cleanroomProvider) {
            receiver.setCleanroom(null);
        }
    }

    @Override
    public int getTier() {
        // A cleanroom hatch reports UV and a sterile one UHV; other hatches keep the inherited
        // tier.
        if (cleanroomType == CleanroomType.CLEANROOM) {
            return GTValues.UV;
        }
        if (cleanroomType == CleanroomType.STERILE_CLEANROOM) {
            return GTValues.UHV;
        }
        return super.getTier();
    }

    public float getDurationMultiplier() {
        return durationMultiplier;
    }

    public void setDurationMultiplier(float durationMultiplier) {
        // Every write passes through the clamp, so out-of-range values from clicks or callers are
        // pinned to this instance's bounds.
        this.durationMultiplier = clampDurationMultiplier(durationMultiplier);
    }

    public boolean supportsCleanroom(CleanroomType requiredType) {
        // True only if a provider exists, reports clean, and lists the required type; a sterile
        // hatch also satisfies a plain cleanroom requirement.
        return cleanroomProvider != null && cleanroomProvider.isClean() &&
                cleanroomProvider.getTypes().contains(requiredType);
    }

    public float getTimeMultiplier() {
        // Two linear pieces meet at 1.0 when the multiplier is 1. Examples: 0.5 gives -10 + 21 =
        // 11.0; 1.5 gives -12 + 9 = -3, raised to the 0.01 floor; the creative minimum 0.001 gives
        // 20.98.
        return BigDecimal.valueOf(Math.max(0.01f, durationMultiplier < 1
                        ? -20f * durationMultiplier + 21f
                        : -8f * durationMultiplier + 9f))
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
    }

    @Override
    public GTRecipe modifyRecipe(GTRecipe recipe) {
        // With maintenance disabled in the config, the recipe passes through unchanged and the
        // multiplier has no effect.
        if (ConfigHolder.INSTANCE.machines.enableMaintenance) {
            // Returning null here rejects the recipe.
            if (hasMaintenanceProblems()) return null;
            if (durationMultiplier != 1) {
                // Scaling is done on a copy, so the original recipe object is not changed.
                recipe = recipe.copy();
                // Example: duration 200 at 0.5 becomes 100; at the creative minimum 0.001, 200
                // gives 0.2, which rounds to 0 and is raised to 1 so no recipe finishes instantly.
                recipe.duration = Math.max(1, Math.round(recipe.duration * durationMultiplier));
            }
        }
        return recipe;
    }

    @Override
    public Widget createUIWidget() {
        WidgetGroup group = new WidgetGroup(0, 0, 150, 70);

        group.addWidget(new DraggableScrollableWidgetGroup(4, 4, 142, 62)
                .setBackground(GuiTextures.DISPLAY)
                .addWidget(new ComponentPanelWidget(4, 5, list -> {
                    // The method reference makes the line read the current multiplier each time
                    // the panel is built.
                    list.add(getDurationText(this::getDurationMultiplier));

                    MutableComponent controls = Component.m_237115_("gtceu.maintenance.configurable_duration.modify");
                    controls.m_130946_(" ");
                    // The ids "sub" and "add" tie these buttons to the branches of the click
                    // handler.
                    controls.m_7220_(ComponentPanelWidget.withButton(Component.m_237113_("[-]"), "sub"));
                    controls.m_130946_(" ");
                    controls.m_7220_(ComponentPanelWidget.withButton(Component.m_237113_("[+]"), "add"));
                    list.add(controls);
                }).setMaxWidthLimit(130).clickHandler((componentData, clickData) -> {
                    // Changes are applied only on the server side, where the persisted field is
                    // owned.
                    if (clickData.isRemote) return;

                    if ("sub".equals(componentData)) {
                        // Ctrl+Shift jumps straight to the minimum; otherwise the step is
                        // subtracted as 1, 10 or 100 hundredths.
                        if (clickData.isCtrlClick && clickData.isShiftClick) {
                            setDurationMultiplier(minDurationMultiplier);
                        } else {
                            addDurationMultiplier(-getStepMultiplier(clickData.isShiftClick, clickData.isCtrlClick));
                        }
                    } else if ("add".equals(componentData)) {
                        // Mirrors the subtract branch: Ctrl+Shift jumps to the maximum, otherwise
                        // the step is added.
                        if (clickData.isCtrlClick && clickData.isShiftClick) {
                            setDurationMultiplier(maxDurationMultiplier);
                        } else {
                            addDurationMultiplier(getStepMultiplier(clickData.isShiftClick, clickData.isCtrlClick));
                        }
                    }
                })));

        group.setBackground(GuiTextures.BACKGROUND_INVERSE);
        return group;
    }

    private void addDurationMultiplier(int stepMultiplier) {
        // Example: at 1.0, a shift-click on add gives 1.0 + 0.01 * 10 = 1.1; a ctrl-click gives
        // 2.0, which the default bounds clamp to 1.5.
        setDurationMultiplier(durationMultiplier + DURATION_ACTION_AMOUNT * stepMultiplier);
    }

    private int getStepMultiplier(boolean isShiftClick, boolean isCtrlClick) {
        // Ctrl takes precedence over Shift when choosing the step size.
        return isCtrlClick ? 100 : (isShiftClick ? 10 : 1);
    }

    private float clampDurationMultiplier(float durationMultiplier) {
        if (durationMultiplier > maxDurationMultiplier) {
            return maxDurationMultiplier;
        } else if (durationMultiplier < minDurationMultiplier) {
            return minDurationMultiplier;
        }
        return durationMultiplier;
    }

    private static java.util.List<CleanroomType> getSupportedCleanroomTypes(CleanroomType cleanroomType) {
        // A sterile cleanroom also covers plain cleanroom recipes, so it lists both types.
        if (cleanroomType == CleanroomType.STERILE_CLEANROOM) {
            return java.util.List.of(CleanroomType.CLEANROOM, CleanroomType.STERILE_CLEANROOM);
        }
        return java.util.List.of(cleanroomType);
    }

    private static Component getDurationText(Supplier<Float> multiplier) {
        // An exact 1 selects the unchanged tooltip; any other value selects the changed tooltip,
        // which also shows the value.
        Component tooltip = multiplier.get() == 1
                ? Component.m_237115_("gtceu.maintenance.configurable_duration.unchanged_description")
                : Component.m_237110_("gtceu.maintenance.configurable_duration.changed_description", multiplier.get());
        // The duration line shows the multiplier and displays the chosen tooltip on hover.
        return Component.m_237110_("gtceu.maintenance.configurable_duration", multiplier.get()).m_6270_(Style.f_131099_
                .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, tooltip)));
    }
}
