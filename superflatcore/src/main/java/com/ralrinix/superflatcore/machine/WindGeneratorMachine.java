/*
 * Generates energy as a single-block wind machine driven by its own server tick subscription
 * rather than by recipes. Each tick it checks for wind: the machine must be at or above y=0, and
 * the block four above must have no fluid and see the sky. It also checks for a usable rotor in
 * the one slot and whether the energy buffer is full. From those checks it sets the synced flags
 * used for rendering, advances the rotor angle, wears the rotor every 20 ticks, and adds energy.
 * The energy is scaled by height efficiency and rotor power, and fractions carry over between
 * ticks. Energy is emitted only from the front face.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.IControllable;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.TickableSubscription;
import com.gregtechceu.gtceu.api.machine.TieredEnergyMachine;
import com.gregtechceu.gtceu.api.machine.feature.IFancyUIMachine;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableEnergyContainer;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.syncdata.annotation.DescSynced;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;
import com.ralrinix.superflatcore.block.WindGeneratorCollisionBlock;
import com.ralrinix.superflatcore.config.SFConfig;
import com.ralrinix.superflatcore.item.WindRotorItem;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WindGeneratorMachine extends TieredEnergyMachine implements IControllable, IFancyUIMachine {

    private static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(WindGeneratorMachine.class, TieredEnergyMachine.MANAGED_FIELD_HOLDER);
    /**
     * The LV voltage serves as both the output voltage and the size of one amp.
     */
    private static final long ENERGY_PER_AMP = GTValues.V[GTValues.LV];

    public final NotifiableItemStackHandler rotorSlot;
    private final int baseProduction;
    @Persisted
    @DescSynced
    private boolean workingEnabled = true;

    @DescSynced
    private boolean windAvailable;
    @DescSynced
    private boolean generating;
    @DescSynced
    private boolean rotorMoving;
    @Persisted
    @DescSynced
    private double rotorAngle;

    /**
     * Carries the fractional energy left over between ticks, always in the range 0 to 1.
     */
    private double productionRemainder;
    /**
     * The wear mode is 0 for idle, 1 for generating, and 2 for spinning with a full buffer, and
     * the tick counter starts again whenever the mode changes.
     */
    private int rotorWearMode;
    private int rotorWearTicks;
    private TickableSubscription windGeneratorSubscription;

    public WindGeneratorMachine(IMachineBlockEntity holder, int tier) {
        super(holder, tier);
        this.baseProduction = SFConfig.WIND_GENERATOR_BASE_PRODUCTION.get();
        // Energy leaves only through the face the machine is pointing toward.
        this.energyContainer.setSideOutputCondition(side -> side == getFrontFacing());

        // The slot takes only wind rotors. It is not used by recipes but can be filled and emptied
        // from outside.
        this.rotorSlot = new NotifiableItemStackHandler(this, 1, IO.NONE, IO.BOTH)
                .setFilter(WindGeneratorMachine::isWindRotor);

        attachTraits(this.rotorSlot);
    }

    @Override
    protected NotifiableEnergyContainer createEnergyContainer(Object... args) {
        long output = SFConfig.WIND_GENERATOR_BASE_PRODUCTION.get();
        // Rounds up to whole amps. With LV voltage at 32, a production of 100 needs (100 + 31) /
        // 32 = 4 amps, and any production of 32 or less needs 1. The buffer holds 64 times the
        // base production.
        long outputAmperage = Math.max(1L, (output + ENERGY_PER_AMP - 1L) / ENERGY_PER_AMP);
        return NotifiableEnergyContainer.emitterContainer(
                this,
                output * 64L,
                ENERGY_PER_AMP,
                outputAmperage);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public Widget createUIWidget() {
        WidgetGroup group = new WidgetGroup(0, 0, 100, 100);
        group.setBackground(GuiTextures.BACKGROUND_INVERSE);
        group.addWidget(new LabelWidget(5, 6, Component.m_237115_("block.superflatcore.wind_generator")));
        // The labels take suppliers, so height and production are read again whenever they are
        // shown.
        group.addWidget(new LabelWidget(5, 24, () -> Component.m_237110_(
                "gui.superflatcore.wind_generator.height", getHolder().pos().m_123342_()).getString()));
        group.addWidget(new LabelWidget(5, 40, () -> Component.m_237110_(
                "gui.superflatcore.wind_generator.base_production", baseProduction).getString()));
        group.addWidget(new LabelWidget(5, 56, () -> Component.m_237110_(
                "gui.superflatcore.wind_generator.actual_production",
                String.format(Locale.ROOT, "%.1f", getActualProduction())).getString()));
        group.addWidget(new SlotWidget(rotorSlot, 0, 78, 76, true, true)
                .setBackgroundTexture(GuiTextures.SLOT));
        return group;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (!isRemote()) {
            // Server only: places the collision block and keeps the subscription so that onUnload
            // can cancel it.
            WindGeneratorCollisionBlock.placeFor(getLevel(), getHolder().pos());
            this.windGeneratorSubscription = subscribeServerTick(this::tickWindGenerator);
        }
    }

    @Override
    public void onUnload() {
        // On the client no subscription was ever made, so the field stays null.
        if (this.windGeneratorSubscription != null) {
            this.windGeneratorSubscription.unsubscribe();
            this.windGeneratorSubscription = null;
        }
        super.onUnload();
    }

    private void tickWindGenerator() {
        Level level = getLevel();
        if (level == null || level.f_46443_) return;

        BlockPos position = getHolder().pos();
        BlockPos rotorTop = position.m_6630_(4);
        boolean hasWind = position.m_123342_() >= 0
                && level.m_6425_(rotorTop).m_76178_()
                && level.m_45527_(rotorTop);
        setWindAvailable(hasWind);

        ItemStack rotor = rotorSlot.getStackInSlot(0);
        WindRotorItem rotorBehaviour = rotor.m_41720_() instanceof WindRotorItem windRotor ? windRotor : null;
        int rotorPower = rotorBehaviour == null ? 0 : rotorBehaviour.getRotorPower(rotor);
        // rotorPower is above 0 only when rotorBehaviour is set, so the durability call after it
        // never sees null.
        boolean rotorUsable = isWindRotor(rotor)
                && rotorPower > 0
                && rotorBehaviour.getRotorDurabilityPercent(rotor) > 0;

        // The buffer counts as full when stored energy reaches capacity.
        boolean full = this.energyContainer.getEnergyStored() >= this.energyContainer.getEnergyCapacity();
        boolean validOperatingConditions = this.workingEnabled
                && hasWind
                && rotorUsable;
        boolean canGenerate = validOperatingConditions && !full;

        // The rotor keeps spinning when the buffer is full, but it stops generating.
        setRotorMoving(validOperatingConditions);
        setGenerating(canGenerate);
        // Mode 2 still wears the rotor, at the rate set for a full buffer.
        int wearMode = canGenerate ? 1 : (validOperatingConditions && full ? 2 : 0);
        tickRotorWear(wearMode, rotorBehaviour, rotor);
        if (validOperatingConditions) {
            // Higher machines spin faster: at y=64 the angle grows by 68 / 8 = 8.5 degrees per
            // tick.
            this.rotorAngle = (this.rotorAngle + (position.m_123342_() + 4.0) / 8.0) % 360.0;
        }

        if (!canGenerate) {
            // Dropping the fraction keeps an old remainder from being added when generation starts
            // again.
            this.productionRemainder = 0.0;
            return;
        }
        double heightEfficiency = heightEfficiency(position.m_123342_());
        double rotorPowerMultiplier = rotorPower / 100.0;
        // For example, a base of 100 at y=64 (efficiency 0.675) with rotor power 150 gives 101.25,
        // so 101 energy is added and 0.25 is carried over.
        double energyToGenerate = this.productionRemainder
                + this.baseProduction * heightEfficiency * rotorPowerMultiplier;
        long wholeEnergy = (long) energyToGenerate;
        this.productionRemainder = energyToGenerate - wholeEnergy;

        if (wholeEnergy > 0L) {
            long accepted = this.energyContainer.changeEnergy(wholeEnergy);
            if (accepted < wholeEnergy) {
                // If the buffer takes less than offered, the fraction is dropped as well.
                this.productionRemainder = 0.0;
            }
        }
    }

    private void tickRotorWear(int mode, WindRotorItem rotorBehaviour, ItemStack rotor) {
        if (mode == 0 || rotorBehaviour == null) {
            this.rotorWearMode = 0;
            this.rotorWearTicks = 0;
            return;
        }
        if (this.rotorWearMode != mode) {
            this.rotorWearMode = mode;
            this.rotorWearTicks = 0;
        }
        // Damage comes only after 20 ticks in a row in the same mode.
        if (++this.rotorWearTicks < 20) return;

        int damage = mode == 1
                ? SFConfig.WIND_GENERATOR_ACTIVE_ROTOR_WEAR.get()
                : SFConfig.WIND_GENERATOR_FULL_ROTOR_WEAR.get();
        rotorBehaviour.applyRotorDamage(rotor, damage);
        // The damaged stack is written back through the slot handler, not only changed in place.
        this.rotorSlot.setStackInSlot(0, rotor);
        this.rotorWearTicks = 0;
    }

    /**
     * markDirty is called only when the value actually changes.
     */
    private void setWindAvailable(boolean available) {
        if (this.windAvailable != available) {
            this.windAvailable = available;
            markDirty();
        }
    }

    private void setGenerating(boolean active) {
        if (this.generating == active) return;
        this.generating = active;
        // Maps generating to the WORKING or IDLE status in the block's render state, and only on a
        // change.
        setRenderState(getRenderState().m_61124_(
                RecipeLogic.STATUS_PROPERTY,
                active ? RecipeLogic.Status.WORKING : RecipeLogic.Status.IDLE));
    }

    private void setRotorMoving(boolean active) {
        if (this.rotorMoving != active) {
            this.rotorMoving = active;
            markDirty();
        }
    }

    private static double heightEfficiency(int y) {
        if (y < 0) return 0.0;
        if (y >= 128) return 1.0;
        // Rises linearly from 0.35 at y=0 to just under 1 at y=127. For example, y=64 gives 0.35 +
        // 0.65 * 0.5 = 0.675.
        return 0.35 + 0.65 * y / 128.0;
    }

    private double getActualProduction() {
        // Gives the rate per tick for display, without the carried fraction, and 0 whenever the
        // machine is not generating.
        if (!this.generating) return 0.0;
        ItemStack rotor = rotorSlot.getStackInSlot(0);
        if (!(rotor.m_41720_() instanceof WindRotorItem windRotor)) return 0.0;
        return this.baseProduction * heightEfficiency(getHolder().pos().m_123342_())
                * Math.max(0, windRotor.getRotorPower(rotor)) / 100.0;
    }

    private static boolean isWindRotor(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() instanceof WindRotorItem;
    }

    public boolean isWindAvailable() {
        return this.windAvailable;
    }

    public boolean isGenerating() {
        return this.generating;
    }

    public boolean isRotorMoving() {
        return this.rotorMoving;
    }

    public double getRotorAngle() {
        return this.rotorAngle;
    }

    @Override
    public boolean isWorkingEnabled() {
        return this.workingEnabled;
    }

    @Override
    public void setWorkingEnabled(boolean isWorkingAllowed) {
        if (this.workingEnabled != isWorkingAllowed) {
            this.workingEnabled = isWorkingAllowed;
            markDirty();
        }
    }
}
