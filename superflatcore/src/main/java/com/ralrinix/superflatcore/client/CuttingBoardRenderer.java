/*
 * Draws the item stored on a cutting board block entity, either standing upright or lying flat on
 * the board. Each frame it reads the board's stored item, turns it to match the board's FACING
 * state, and hands it to the game's item renderer in the FIXED display context. Every transform
 * sits between one pushPose and one popPose, so nothing leaks into later block entities.
 */
package com.ralrinix.superflatcore.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.ralrinix.superflatcore.block.CuttingBoardBlock;
import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class CuttingBoardRenderer implements BlockEntityRenderer<CuttingBoardBlockEntity> {
    /**
     * The context is not needed; the renderer keeps no state.
     */
    public CuttingBoardRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(CuttingBoardBlockEntity board, float partialTick, PoseStack poseStack,
            MultiBufferSource buffers, int packedLight, int packedOverlay) {
        ItemStack stack = board.getStoredItem();
        // An empty board returns before pushPose, so the pose stack stays balanced.
        if (stack.m_41619_()) {
            return;
        }

        Direction facing = board.m_58900_().m_61143_(CuttingBoardBlock.FACING);
        poseStack.m_85836_();
        if (board.isItemCarvingBoard()) {
            // A carving tool stands in the board, blade down
            poseStack.m_85837_(0.5D, 0.23D, 0.5D);
            // The Y turn undoes the facing's yaw and then adds a half turn; a board facing north
            // (yaw 180) gets -180 + 180 = 0 degrees.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_() + 180.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(225.0F));
            poseStack.m_85841_(0.6F, 0.6F, 0.6F);
        } else {
            // Anything else lies flat on the board
            poseStack.m_85837_(0.5D, 0.08D, 0.5D);
            // Here only the facing's yaw is undone, and the next turn lays the item on its side.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            poseStack.m_85841_(0.6F, 0.6F, 0.6F);
        }
        // The board's level and seed 0 go to the item renderer, with the light and overlay passed
        // in from the block.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, buffers, board.m_58904_(), 0);
        poseStack.m_85849_();
    }
}
