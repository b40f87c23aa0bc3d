/*
 * Item form of a fluid tank block that, after a successful superclass call on a BlockPlaceContext,
 * tries to complete a full square layer matching the width of an existing multi-block tank next to
 * the new block. m_7274_ strips the Luminosity, Size, Height and Controller keys from the stack's
 * BlockEntityTag and caps any stored fluid at CAPACITY_PER_TANK before the superclass runs.
 * tryMultiPlace passes several guard checks and counts the free spots in a size-by-size square.
 * Only then does it call the superclass once per gap with a derived context, wrapping each call in
 * a SilenceTankSound flag in the player's persistent data.
 */
package com.ralrinix.superflatcore.item;

import com.ralrinix.superflatcore.block.entity.RadioactiveFluidTankBlockEntity;
import com.ralrinix.superflatcore.registry.SFBlockEntities;
import com.simibubi.create.api.connectivity.ConnectivityHandler;
import com.simibubi.create.content.equipment.symmetryWand.SymmetryWandItem;
import com.simibubi.create.content.fluids.tank.FluidTankBlock;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;

public final class RadioactiveFluidTankItem extends BlockItem {

    public RadioactiveFluidTankItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext context) {
        // The extra layer is only attempted when the superclass result passes m_19077_, so a
        // failed first placement never spreads to neighbouring spots.
        InteractionResult result = super.m_40576_(context);
        if (result.m_19077_()) {
            this.tryMultiPlace(context);
        }
        return result;
    }

    /**
     * Edits the tag it reads from the stack before delegating, so the superclass sees the trimmed
     * keys and the capped fluid amount.
     */
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        CompoundTag nbt = stack.m_41737_("BlockEntityTag");
        if (nbt != null) {
            // Dropping these keys means the new block does not start with the stored Luminosity,
            // Size, Height and Controller values.
            nbt.m_128473_("Luminosity");
            nbt.m_128473_("Size");
            nbt.m_128473_("Height");
            nbt.m_128473_("Controller");
            if (nbt.m_128441_("TankContent")) {
                FluidStack tank = FluidStack.loadFluidStackFromNBT(nbt.m_128469_("TankContent"));
                // An empty fluid leaves TankContent as it was; a non-empty one is rewritten even
                // when its amount was already within the cap.
                if (!tank.isEmpty()) {
                    // An amount above CAPACITY_PER_TANK is cut down to exactly that value, and a
                    // smaller amount keeps its value.
                    tank.setAmount(Math.min(RadioactiveFluidTankBlockEntity.CAPACITY_PER_TANK, tank.getAmount()));
                    nbt.m_128365_("TankContent", tank.writeToNBT(new CompoundTag()));
                }
            }
        }
        return super.m_7274_(pos, level, player, stack, state);
    }

    private void tryMultiPlace(BlockPlaceContext context) {
        Player player = context.m_43723_();
        // A missing player ends the attempt, and so does a player that passes m_6144_.
        if (player == null || player.m_6144_()) {
            return;
        }
        Direction face = context.m_43719_();
        // The start position below handles only DOWN or a shift by the controller's height, so
        // faces whose axis fails m_122478_ stop here.
        if (!face.m_122434_().m_122478_()) {
            return;
        }
        Level level = context.m_43725_();
        BlockPos origin = context.m_8083_();
        // above is one step from origin against the face, which is where the existing tank must
        // be.
        BlockPos above = origin.m_121945_(face.m_122424_());
        // Stops when that block is not a tank or when SymmetryWandItem.presentInHotbar reports
        // true for this player.
        if (!FluidTankBlock.isTank(level.m_8055_(above)) || SymmetryWandItem.presentInHotbar(player)) {
            return;
        }
        FluidTankBlockEntity neighbour = (FluidTankBlockEntity) ConnectivityHandler
                .partAt(
                SFBlockEntities.RADIOACTIVE_FLUID_TANK.get(),
                level,
                above);
        // A missing controller or a controller of width 1 leaves nothing wider to complete, so
        // only the single block placed by the superclass remains.
        if (neighbour == null || neighbour.getControllerBE() == null || neighbour.getControllerBE().getWidth() == 1) {
            return;
        }
        FluidTankBlockEntity controller = neighbour.getControllerBE();
        int size = controller.getWidth();
        // start is the corner of the layer to fill: m_7495_ of the controller for DOWN, otherwise
        // the controller position shifted by m_6630_ with the controller's height.
        BlockPos start = face == Direction.DOWN ? controller.m_58899_().m_7495_() : controller.m_58899_().m_6630_(controller.getHeight());
        // If start is not on the same m_123342_ level as origin, the new block is not in the layer
        // next to the tank, so nothing more happens.
        if (start.m_123342_() != origin.m_123342_()) {
            return;
        }
        // This first pass only counts; any spot that is neither a tank nor passes m_247087_
        // aborts, so nothing is placed unless the whole square can be finished. Example: width 3
        // with two tanks already present gives blocksMissing 7.
        int blocksMissing = 0;
        for (int localX = 0; localX < size; localX++) {
            for (int localZ = 0; localZ < size; localZ++) {
                BlockState state = level.m_8055_(start.m_7918_(localX, 0, localZ));
                if (FluidTankBlock.isTank(state)) {
                    continue;
                }
                if (!state.m_247087_()) {
                    return;
                }
                blocksMissing++;
            }
        }
        ItemStack stack = context.m_43722_();
        // Players passing m_7500_ skip this check; other players need at least blocksMissing items
        // in the stack from the context.
        if (!player.m_7500_() && stack.m_41613_() < blocksMissing) {
            return;
        }
        for (int localX = 0; localX < size; localX++) {
            for (int localZ = 0; localZ < size; localZ++) {
                BlockPos pos = start.m_7918_(localX, 0, localZ);
                if (FluidTankBlock.isTank(level.m_8055_(pos))) {
                    continue;
                }
                // Each gap gets its own context at pos with the original face.
                BlockPlaceContext ctx = BlockPlaceContext.m_43644_(context, pos, face);
                // The flag exists only around the nested superclass call and is removed right
                // after, so only these extra placements see SilenceTankSound.
                player.getPersistentData().m_128379_("SilenceTankSound", true);
                super.m_40576_(ctx);
                player.getPersistentData().m_128473_("SilenceTankSound");
            }
        }
    }
}
