/*
 * Tool behaviour that, on the server, checks the multi-block machine a player clicks and reports
 * why its structure is not formed. onItemUseFirst clears the stored positions, looks up the
 * MetaMachine at the clicked position, and either reports a formed structure or hands the
 * controller's current pattern error to showError. showError sends chat lines describing the error
 * and records its position through addErrorPosition in the stack's error_pos compound.
 * getErrorPositions reads that list back into BlockPos values, and isItem tells whether a stack is
 * the registered STRUCTURE_DETECT item.
 */
package com.ralrinix.superflatcore.item;

import com.gregtechceu.gtceu.api.item.component.IInteractionItem;
import com.gregtechceu.gtceu.api.item.tool.behavior.IToolBehavior;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.pattern.MultiblockState;
import com.gregtechceu.gtceu.api.pattern.error.PatternError;
import com.gregtechceu.gtceu.api.pattern.error.PatternStringError;
import com.gregtechceu.gtceu.api.pattern.error.SinglePredicateError;
import com.gregtechceu.gtceu.common.item.TooltipBehavior;
import com.ralrinix.superflatcore.registry.SFItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class StructureDetectBehavior extends TooltipBehavior implements IToolBehavior, IInteractionItem {

    /**
     * Single shared instance; the private constructor means no other instances are created, and
     * the tooltip is the three translation keys below.
     */
    public static final StructureDetectBehavior INSTANCE = new StructureDetectBehavior(list -> {
        list.add(Component.m_237115_("item.superflatcore.structure_detect.tooltip.0"));
        list.add(Component.m_237115_("item.superflatcore.structure_detect.tooltip.1"));
        list.add(Component.m_237115_("item.superflatcore.structure_detect.tooltip.2"));
    });

    /**
     * Stack tag layout: error_pos is a compound holding a list under pos, and each list entry is a
     * compound with integer x, y and z.
     */
    private static final String ERROR_POS_TAG = "error_pos";
    private static final String POSITIONS_TAG = "pos";
    private static final String X_TAG = "x";
    private static final String Y_TAG = "y";
    private static final String Z_TAG = "z";

    private StructureDetectBehavior(Consumer<List<Component>> tooltips) {
        super(tooltips);
    }

    /**
     * Returns null, not an empty array, when the tag, the compound (NBT type 10), the list (NBT
     * type 9) is absent or the list is empty, so callers must null-check; entries come back in the
     * order they were added.
     */
    public static BlockPos[] getErrorPositions(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_(ERROR_POS_TAG, 10)) {
            return null;
        }

        CompoundTag errorPos = tag.m_128469_(ERROR_POS_TAG);
        if (!errorPos.m_128425_(POSITIONS_TAG, 9)) {
            return null;
        }

        ListTag list = errorPos.m_128437_(POSITIONS_TAG, 10);
        if (list.isEmpty()) {
            return null;
        }

        BlockPos[] errorPositions = new BlockPos[list.size()];
        for (int i = 0; i < list.size(); i++) {
            CompoundTag pos = list.m_128728_(i);
            errorPositions[i] = new BlockPos(
                    pos.m_128451_(X_TAG),
                    pos.m_128451_(Y_TAG),
                    pos.m_128451_(Z_TAG)
            );
        }
        return errorPositions;
    }

    public static boolean isItem(ItemStack itemStack) {
        // Empty stacks are rejected before the item comparison, so an empty stack never counts as
        // the detector.
        return !itemStack.m_41619_() && itemStack.m_150930_(SFItems.STRUCTURE_DETECT.get());
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack itemStack, UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.PASS;
        }

        Level level = context.m_43725_();
        // When f_46443_ is set the method returns PASS before touching the stack, so positions and
        // messages are handled only on the other side.
        if (level.f_46443_) {
            return InteractionResult.PASS;
        }

        // Positions are cleared before the machine lookup, so using the item anywhere, even on a
        // block that is not a controller, wipes the previous result.
        clearErrorPositions(itemStack);
        var machine = MetaMachine.getMachine(level, context.m_8083_());
        if (!(machine instanceof IMultiController controller)) {
            return InteractionResult.PASS;
        }

        // A formed controller gets the green valid-structure message and no position is recorded.
        if (controller.isFormed()) {
            player.m_213846_(Component.m_237115_("gtceu.top.valid_structure").m_130940_(ChatFormatting.GREEN));
            return InteractionResult.SUCCESS;
        }

        MultiblockState state = controller.getMultiblockState();
        // An unformed controller without an error still returns SUCCESS, leaving the position list
        // empty.
        if (state.error != null) {
            showError(player, state.error, itemStack);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * PatternStringError sends only its own info text; any other error sends a red header with the
     * coordinates, then the first item of each non-empty candidate list, and for
     * SinglePredicateError also its info text. Both branches then record the error position.
     */
    private static void showError(Player player, PatternError error, ItemStack itemStack) {
        if (error instanceof PatternStringError) {
            player.m_213846_(error.getErrorInfo());
        } else {
            BlockPos pos = error.getPos();
            player.m_213846_(Component.m_237110_(
                    "item.superflatcore.structure_detect.error.header",
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_()
            ).m_130940_(ChatFormatting.RED));
            for (List<ItemStack> candidates : error.getCandidates()) {
                if (!candidates.isEmpty()) {
                    // Only the first stack of each candidate list is named, so a list with several
                    // alternatives shows a single line.
                    player.m_213846_(Component.m_237113_(" - ").m_7220_(candidates.get(0).m_41786_()));
                }
            }
            if (error instanceof SinglePredicateError) {
                player.m_213846_(error.getErrorInfo());
            }
        }

        // addErrorPosition ignores a null position, so an error without one adds nothing to the
        // list.
        addErrorPosition(itemStack, error.getPos());
    }

    private static void clearErrorPositions(ItemStack stack) {
        // Writes a new empty list into the error_pos compound, so getErrorPositions returns null
        // until a position is added.
        CompoundTag errorPos = stack.m_41698_(ERROR_POS_TAG);
        errorPos.m_128365_(POSITIONS_TAG, new ListTag());
    }

    private static void addErrorPosition(ItemStack stack, BlockPos pos) {
        if (pos == null) {
            return;
        }

        CompoundTag tag = stack.m_41698_(ERROR_POS_TAG);
        // The list is written back after the entry is added, so the new entry is kept even if
        // m_128437_ returned a fresh list rather than the stored one.
        ListTag positions = tag.m_128437_(POSITIONS_TAG, 10);
        CompoundTag created = new CompoundTag();
        created.m_128405_(X_TAG, pos.m_123341_());
        created.m_128405_(Y_TAG, pos.m_123342_());
        created.m_128405_(Z_TAG, pos.m_123343_());
        positions.add(created);
        tag.m_128365_(POSITIONS_TAG, positions);
    }
}
