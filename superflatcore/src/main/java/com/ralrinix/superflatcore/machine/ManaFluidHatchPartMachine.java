/*
 * Stores Botania mana as a fluid in a single filtered tank of a GregTech fluid hatch, and lets an
 * input hatch fill it in two ways. It fills from mana bursts through the ManaReceiver methods, and
 * on every server tick it pulls from pools reached by sparks of the chosen color. Both paths need
 * the Botania spark item in the one-item spark slot, and both stop at CAPACITY. The tick hook is
 * subscribed in onLoad and removed in onUnload. Changing the slot or the network resets the
 * logging state, so the next transfer and the next probe state are logged again.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.gui.fancy.ConfiguratorPanel;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.TickableSubscription;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableFluidTank;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;
import com.gregtechceu.gtceu.api.transfer.fluid.CustomFluidTank;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;
import com.gregtechceu.gtceu.common.machine.multiblock.part.FluidHatchPartMachine;
import com.lowdragmc.lowdraglib.syncdata.annotation.DescSynced;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;
import com.ralrinix.superflatcore.integration.botania.ManaSparkSlotConfigurator;
import com.ralrinix.superflatcore.integration.mana.ManaFluidPolicy;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import vazkii.botania.api.mana.ManaPool;
import vazkii.botania.api.mana.ManaReceiver;
import vazkii.botania.api.mana.spark.ManaSpark;
import vazkii.botania.api.mana.spark.SparkHelper;
import vazkii.botania.api.mana.spark.SparkUpgradeType;
import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.item.BotaniaItems;

public final class ManaFluidHatchPartMachine extends FluidHatchPartMachine implements ManaReceiver {
    /**
     * Chained to the parent holder so the persisted and synced fields of both classes are managed
     * together.
     */
    private static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(
            ManaFluidHatchPartMachine.class, FluidHatchPartMachine.MANAGED_FIELD_HOLDER);

    public static final int CAPACITY = 512_000;
    /**
     * Upper bound on the mana pulled from each distinct pool per tick.
     */
    private static final int SPARK_TRANSFER_RATE = 1_000;
    private static final Logger LOGGER = LogManager.getLogger();

    private final IO io;

    @Persisted
    private final NotifiableItemStackHandler sparkSlot;

    private TickableSubscription sparkSubscription;
    /**
     * Set after the first transfer that is logged, so only one transfer line is written until the
     * slot or the network changes.
     */
    private boolean sparkTransferLogged;
    /**
     * Last probe state that was logged, or null after a reset, which forces the next state to be
     * logged.
     */
    private String sparkTransferStatus;

    /**
     * Stored as an int and converted back to a DyeColor by getSparkNetwork; it defaults to white.
     */
    @Persisted
    @DescSynced
    private int sparkNetwork = DyeColor.WHITE.m_41060_();

    public ManaFluidHatchPartMachine(IMachineBlockEntity holder, IO io) {
        super(holder, 5, io, CAPACITY, 1, io);
        this.io = io;

        // One slot with a limit of one item per slot, and a filter that admits only the Botania
        // spark item.
        this.sparkSlot = new NotifiableItemStackHandler(this, 1, IO.NONE, IO.NONE,
                (slots) -> new CustomItemStackHandler(slots) {
                    @Override
                    public int getSlotLimit(int slot) {
                        return 1;
                    }
                }).setFilter(item -> item.m_150930_(BotaniaItems.spark));

        // Wraps the existing change handler so the base notification still runs before the extra
        // server-side work.
        Runnable originalChangeHandler = this.sparkSlot.storage.getOnContentsChanged();
        this.sparkSlot.storage.setOnContentsChanged(() -> {
            originalChangeHandler.run();
            if (!this.isRemote()) {
                this.markDirty();
                this.sparkTransferLogged = false;
                this.sparkTransferStatus = null;
                ItemStack installed = this.sparkSlot.getStackInSlot(0);
                LOGGER.info("Mana input hatch spark catalyst changed: pos={}, item={}, count={}",
                        this.getPos(),
                        installed.m_41619_() ? "empty" : itemId(installed),
                        installed.m_41613_());
            }
        });
        this.attachTraits(this.sparkSlot);
    }

    public boolean isInputHatch() {
        return this.io == IO.IN;
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    public DyeColor getSparkNetwork() {
        return DyeColor.m_41053_(this.sparkNetwork);
    }

    /**
     * Does nothing when the color is unchanged; otherwise it clears the logging state and marks
     * the machine dirty so the new color is saved.
     */
    public void setSparkNetwork(DyeColor color) {
        if (this.sparkNetwork != color.m_41060_()) {
            this.sparkNetwork = color.m_41060_();
            this.sparkTransferLogged = false;
            this.sparkTransferStatus = null;
            this.markDirty();
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only input hatches on the server pull from sparks; output hatches never install the
        // tick.
        if (this.isInputHatch() && !this.isRemote()) {
            this.sparkSubscription = this.subscribeServerTick(this::pullManaFromSparkNetwork);
            LOGGER.info("Mana input hatch spark tick hook installed: pos={}, network={}, installed={}, stored={}",
                    this.getPos(), this.getSparkNetwork().m_41065_(),
                    this.sparkSlot.getStackInSlot(0).m_41613_(), this.getCurrentMana());
        }
    }

    @Override
    public void onUnload() {
        // Clears the field so a later onLoad can subscribe again without leaving an old
        // subscription behind.
        if (this.sparkSubscription != null) {
            this.sparkSubscription.unsubscribe();
            this.sparkSubscription = null;
        }
        super.onUnload();
    }

    @Override
    public void onMachineRemoved() {
        super.onMachineRemoved();
        // Empties the spark slot after the base removal logic has run.
        clearInventory(this.sparkSlot.storage);
    }

    @Override
    public void attachConfigurators(ConfiguratorPanel configuratorPanel) {
        super.attachConfigurators(configuratorPanel);
        // The spark slot and color picker are offered only on input hatches, the only kind that
        // uses them.
        if (this.isInputHatch()) {
            configuratorPanel.attachConfigurators(
                    new ManaSparkSlotConfigurator(this.sparkSlot.storage, this::getSparkNetwork, this::setSparkNetwork));
        }
    }

    @Override
    protected NotifiableFluidTank createTank(int ignoredCapacity, int slots, Object... args) {
        // Ignores the capacity given by the caller and always builds one ManaTank of CAPACITY. Its
        // IO comes from the first extra argument, or is IO.NONE when that argument is missing or
        // is not an IO.
        IO tankIo = args.length > 0 && args[0] instanceof IO configuredIo ? configuredIo : IO.NONE;
        return new NotifiableFluidTank(this, List.of(new ManaTank(CAPACITY)), tankIo, tankIo);
    }

    @Override
    public Level getManaReceiverLevel() {
        return this.getLevel();
    }

    @Override
    public BlockPos getManaReceiverPos() {
        return this.getPos();
    }

    @Override
    public int getCurrentMana() {
        // Any fluid that the mana policy rejects, such as an empty tank, counts as zero mana.
        FluidStack stored = this.tank.getFluidInTank(0);
        return ManaFluidPolicy.isMana(stored) ? stored.getAmount() : 0;
    }

    @Override
    public boolean isFull() {
        // Also reports full whenever bursts are refused, so the hatch is treated as full when it
        // has no spark or is not an input.
        return !this.canReceiveManaFromBursts() || this.getCurrentMana() >= CAPACITY;
    }

    @Override
    public void receiveMana(int mana) {
        // Client calls are ignored, and so are calls while bursts are refused.
        if (this.isRemote() || !this.canReceiveManaFromBursts()) {
            return;
        }

        if (mana > 0) {
            var manaFluid = ForgeRegistries.FLUIDS.getValue(ManaFluidPolicy.MANA_FLUID_ID);
            if (manaFluid != null) {
                // The tank takes at most its remaining room; the offered and accepted amounts are
                // only logged.
                int accepted = this.tank.fillInternal(new FluidStack(manaFluid, mana), IFluidHandler.FluidAction.EXECUTE);
                LOGGER.debug("Mana input hatch received burst: pos={}, offered={}, accepted={}, stored={}",
                        this.getPos(), mana, accepted, this.getCurrentMana());
            }
        }
    }

    @Override
    public boolean canReceiveManaFromBursts() {
        return this.isInputHatch() &&
                this.sparkSlot.getStackInSlot(0).m_150930_(BotaniaItems.spark) &&
                this.getCurrentMana() < CAPACITY;
    }

    private void pullManaFromSparkNetwork() {
        var level = this.getLevel();
        // Returns when there is no level, or when the level's flag marks a side on which no
        // transfer should run.
        if (level == null || level.f_46443_) {
            return;
        }

        if (!this.sparkSlot.getStackInSlot(0).m_150930_(BotaniaItems.spark)) {
            this.logSparkTransferStatus("no_installed_spark", 0, 0, 0);
            return;
        }

        if (this.getCurrentMana() >= CAPACITY) {
            this.logSparkTransferStatus("full", 0, 0, 0);
            return;
        }

        Fluid manaFluid = ForgeRegistries.FLUIDS.getValue(ManaFluidPolicy.MANA_FLUID_ID);
        if (manaFluid == null) {
            this.logSparkTransferStatus("missing_mana_fluid", 0, 0, 0);
            return;
        }

        BlockPos pos = this.getPos();
        // Searches around the center of the block directly above the hatch, for sparks of the
        // hatch's network color only.
        List<ManaSpark> sparks = SparkHelper.getSparksAround(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5,
                pos.m_123343_() + 0.5, this.getSparkNetwork());
        // An identity set, so a pool reached by several sparks is drained at most once per tick.
        Set<ManaPool> visitedPools = Collections.newSetFromMap(new IdentityHashMap<>());
        int received = 0;

        for (ManaSpark spark : sparks) {
            // Skips a spark if its entity fails the check, if it has the isolated upgrade, or if
            // it has no attached tile. It also skips one whose receiver is not a mana pool, or
            // whose pool was already visited.
            if (!spark.entity().m_6084_() ||
                    spark.getUpgrade() == SparkUpgradeType.ISOLATED ||
                    spark.getAttachedTile() == null ||
                    !(spark.getAttachedManaReceiver() instanceof ManaPool pool) ||
                    !visitedPools.add(pool)) {
                continue;
            }

            int available = pool.getCurrentMana();
            // For example, a pool holding 700 gives a request of 700, and an empty pool gives 0
            // and is skipped.
            int requested = Math.min(SPARK_TRANSFER_RATE, available);
            if (requested <= 0) {
                continue;
            }

            // The request is cut down to the room in the tank. With 511,800 stored, a request of
            // 700 becomes 200.
            requested = this.tank.fillInternal(new FluidStack(manaFluid, requested), IFluidHandler.FluidAction.SIMULATE);
            // No room is left, so later pools cannot add anything this tick.
            if (requested == 0) {
                break;
            }

            // Creative pools are never drained; other pools are drained by a negative receive
            boolean creative = level.m_8055_(pool.getManaReceiverPos()).m_60713_(BotaniaBlocks.creativePool);
            int extracted = requested;
            if (!creative) {
                pool.receiveMana(-requested);
                // Counts only what the pool really lost, clamped between zero and the request.
                // With 700 before and 500 after, a request of 200 gives 200; if the pool fell only
                // to 600, it gives 100.
                extracted = Math.min(requested, Math.max(0, available - pool.getCurrentMana()));
            }
            if (extracted == 0) {
                continue;
            }

            int accepted = this.tank.fillInternal(new FluidStack(manaFluid, extracted), IFluidHandler.FluidAction.EXECUTE);
            // Return whatever the tank did not take back to the pool
            if (!creative && accepted < extracted) {
                // Gives back the part that was taken from the pool but not stored, so no mana is
                // lost between the two fills.
                pool.receiveMana(extracted - accepted);
            }
            received += accepted;
        }

        if (received > 0 && !this.sparkTransferLogged) {
            this.sparkTransferLogged = true;
            LOGGER.info("Mana input hatch spark network transfer: pos={}, network={}, sparks={}, received={}, stored={}",
                    pos, this.getSparkNetwork().m_41065_(), sparks.size(), received, this.getCurrentMana());
        }
        // Priority: any transfer, then no sparks found, then sparks but no eligible pool, and
        // otherwise pools that yielded nothing.
        String status = received > 0 ? "transferring" :
                sparks.isEmpty() ? "no_matching_sparks" :
                        visitedPools.isEmpty() ? "no_eligible_pools" : "no_mana_transferred";
        this.logSparkTransferStatus(status, sparks.size(), visitedPools.size(), received);
    }

    private void logSparkTransferStatus(String status, int sparks, int pools, int received) {
        // Logs only when the state changes, so a hatch that stays full or keeps transferring does
        // not write a line every tick.
        if (!status.equals(this.sparkTransferStatus)) {
            this.sparkTransferStatus = status;
            LOGGER.info("Mana input hatch spark network probe: pos={}, state={}, network={}, sparks={}, pools={}, received={}, stored={}",
                    this.getPos(), status, this.getSparkNetwork().m_41065_(), sparks, pools, received, this.getCurrentMana());
        }
    }

    private static ResourceLocation itemId(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }

    private static final class ManaTank extends CustomFluidTank {
        /**
         * The validator lets only fluids accepted by the mana policy into the tank.
         */
        private ManaTank(int capacity) {
            super(capacity, ManaFluidPolicy::isMana);
        }

        @Override
        public void setFluid(FluidStack stack) {
            // Any non-mana stack set directly, for example when loading, is replaced with an empty
            // stack.
            super.setFluid(ManaFluidPolicy.isMana(stack) ? stack : FluidStack.EMPTY);
        }
    }
}
