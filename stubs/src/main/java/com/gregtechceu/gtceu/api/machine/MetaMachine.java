// Stand-in for GTCEu's MetaMachine: the machine logic of a machine block entity, with its traits and server ticks.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.capability.IControllable;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.trait.ICapabilityTrait;
import com.gregtechceu.gtceu.api.machine.trait.MachineTrait;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class MetaMachine {
    protected static final ManagedFieldHolder MANAGED_FIELD_HOLDER = new ManagedFieldHolder(MetaMachine.class);

    public final IMachineBlockEntity holder;
    protected final List<MachineTrait> traits = new ArrayList<>();
    private final List<TickableSubscription> serverTicks = new ArrayList<>();
    private Direction frontFacing = Direction.NORTH;
    private MachineRenderState renderState;
    private final MachineCoverContainer coverContainer = new MachineCoverContainer(this);

    public MetaMachine(IMachineBlockEntity holder) {
        this.holder = holder;
    }

    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    public IMachineBlockEntity getHolder() {
        return holder;
    }

    public MachineDefinition getDefinition() {
        return holder.getDefinition();
    }

    public Level getLevel() {
        return holder.level();
    }

    public BlockPos getPos() {
        return holder.pos();
    }

    public BlockState getBlockState() {
        return getLevel().m_8055_(getPos());
    }

    public boolean isRemote() {
        return getLevel() != null && getLevel().f_46443_;
    }

    /**
     * This returns the plain game time. GTCEu's MetaMachine adds a small random per-machine offset
     * to the game time, so that periodic work is spread across ticks.
     */
    public long getOffsetTimer() {
        return getLevel() == null ? 0 : getLevel().m_46467_();
    }

    /**
     * The body is empty here, so nothing is flagged for saving. In GTCEu this marks the holder
     * block entity as changed.
     */
    public void markDirty() {
    }

    public Direction getFrontFacing() {
        return frontFacing;
    }

    public void setFrontFacing(Direction facing) {
        this.frontFacing = facing;
    }

    public MachineRenderState getRenderState() {
        return renderState == null ? getDefinition().defaultRenderState() : renderState;
    }

    public void setRenderState(MachineRenderState renderState) {
        this.renderState = renderState;
    }

    public void attachTraits(MachineTrait... newTraits) {
        for (MachineTrait trait : newTraits) if (!traits.contains(trait)) traits.add(trait);
    }

    public void onLoad() {
        traits.forEach(MachineTrait::onMachineLoad);
    }

    public void onUnload() {
        traits.forEach(MachineTrait::onMachineUnLoad);
    }

    public void onMachineRemoved() {
    }

    public MachineCoverContainer getCoverContainer() {
        return coverContainer;
    }

    /** The fluid handler pipes and covers see: every fluid trait open to the outside; fills go IN, drains come OUT. */
    public IFluidHandler getFluidHandlerCap(Direction side, boolean useCoverCapability) {
        // Both arguments are ignored here, so every side sees the same handler and covers have no
        // effect. GTCEu also takes covers on that side into account.
        List<IFluidHandler> handlers = new ArrayList<>();
        for (MachineTrait trait : traits) {
            if (trait instanceof IFluidHandler handler && trait instanceof ICapabilityTrait capability
                    && capability.getCapabilityIO() != IO.NONE) handlers.add(handler);
        }
        if (handlers.isEmpty()) return null;
        return new IFluidHandler() {
            private IO io(IFluidHandler handler) {
                return ((ICapabilityTrait) handler).getCapabilityIO();
            }

            private IFluidHandler handler(int[] tank) {
                for (IFluidHandler handler : handlers) {
                    if (tank[0] < handler.getTanks()) return handler;
                    tank[0] -= handler.getTanks();
                }
                throw new IndexOutOfBoundsException();
            }

            public int getTanks() {
                return handlers.stream().mapToInt(IFluidHandler::getTanks).sum();
            }

            public FluidStack getFluidInTank(int tank) {
                int[] index = {tank};
                return handler(index).getFluidInTank(index[0]);
            }

            public int getTankCapacity(int tank) {
                int[] index = {tank};
                return handler(index).getTankCapacity(index[0]);
            }

            public boolean isFluidValid(int tank, FluidStack stack) {
                int[] index = {tank};
                return handler(index).isFluidValid(index[0], stack);
            }

            public int fill(FluidStack resource, FluidAction action) {
                int filled = 0;
                for (IFluidHandler handler : handlers) {
                    if (filled >= resource.getAmount()) break;
                    if (io(handler).support(IO.IN)) filled += handler.fill(new FluidStack(resource, resource.getAmount() - filled), action);
                }
                return filled;
            }

            public FluidStack drain(FluidStack resource, FluidAction action) {
                for (IFluidHandler handler : handlers) {
                    FluidStack drained = io(handler).support(IO.OUT) ? handler.drain(resource, action) : FluidStack.EMPTY;
                    if (!drained.isEmpty()) return drained;
                }
                return FluidStack.EMPTY;
            }

            public FluidStack drain(int maxDrain, FluidAction action) {
                for (IFluidHandler handler : handlers) {
                    FluidStack drained = io(handler).support(IO.OUT) ? handler.drain(maxDrain, action) : FluidStack.EMPTY;
                    if (!drained.isEmpty()) return drained;
                }
                return FluidStack.EMPTY;
            }
        };
    }

    public TickableSubscription subscribeServerTick(Runnable runnable) {
        TickableSubscription subscription = new TickableSubscription(runnable);
        serverTicks.add(subscription);
        return subscription;
    }

    /** Runs the subscribed server ticks (called by the block entity's ticker). */
    public void serverTick() {
        for (TickableSubscription subscription : List.copyOf(serverTicks)) subscription.run();
        serverTicks.removeIf(subscription -> !subscription.isStillSubscribed());
    }

    public static MetaMachine getMachine(BlockGetter level, BlockPos pos) {
        return level != null && level.m_7702_(pos) instanceof IMachineBlockEntity holder ? holder.getMetaMachine() : null;
    }

    /** Soft mallet: pauses or resumes a controllable machine. */
    public InteractionResult onSoftMalletClick(Player player, InteractionHand hand, Direction side, BlockHitResult hit) {
        if (this instanceof IControllable controllable) {
            if (!isRemote()) {
                controllable.setWorkingEnabled(!controllable.isWorkingEnabled());
                player.m_213846_(Component.m_237115_(controllable.isWorkingEnabled() ?
                        "behaviour.soft_hammer.enabled" : "behaviour.soft_hammer.disabled_cycle"));
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    public static void clearInventory(IItemHandlerModifiable inventory) {
        for (int slot = 0; slot < inventory.getSlots(); slot++) inventory.setStackInSlot(slot, ItemStack.f_41583_);
    }

    /** The item handler pipes and hoppers see: every item trait open to the outside, slots in trait order. */
    public IItemHandler getItemHandlerCap(Direction side, boolean useCoverCapability) {
        // As with fluids, side and useCoverCapability are ignored here. GTCEu takes covers on that
        // side into account.
        List<IItemHandlerModifiable> handlers = new ArrayList<>();
        for (MachineTrait trait : traits) {
            if (trait instanceof IItemHandlerModifiable handler && trait instanceof ICapabilityTrait capability
                    && capability.getCapabilityIO() != IO.NONE) handlers.add(handler);
        }
        return new IItemHandler() {
            private IItemHandlerModifiable handler(int[] slot) {
                for (IItemHandlerModifiable handler : handlers) {
                    if (slot[0] < handler.getSlots()) return handler;
                    slot[0] -= handler.getSlots();
                }
                throw new IndexOutOfBoundsException();
            }

            private IO io(IItemHandlerModifiable handler) {
                return ((ICapabilityTrait) handler).getCapabilityIO();
            }

            public int getSlots() {
                return handlers.stream().mapToInt(IItemHandler::getSlots).sum();
            }

            public ItemStack getStackInSlot(int slot) {
                int[] index = {slot};
                return handler(index).getStackInSlot(index[0]);
            }

            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                int[] index = {slot};
                IItemHandlerModifiable handler = handler(index);
                return io(handler).support(IO.IN) ? handler.insertItem(index[0], stack, simulate) : stack;
            }

            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                int[] index = {slot};
                IItemHandlerModifiable handler = handler(index);
                return io(handler).support(IO.OUT) ? handler.extractItem(index[0], amount, simulate) : ItemStack.f_41583_;
            }

            public int getSlotLimit(int slot) {
                int[] index = {slot};
                return handler(index).getSlotLimit(index[0]);
            }

            public boolean isItemValid(int slot, ItemStack stack) {
                int[] index = {slot};
                return handler(index).isItemValid(index[0], stack);
            }
        };
    }
}
