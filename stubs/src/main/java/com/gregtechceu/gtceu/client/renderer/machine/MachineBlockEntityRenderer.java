// Stand-in for GTCEu's block entity renderer of a machine with a BER: draws the dynamic renders of its model.
package com.gregtechceu.gtceu.client.renderer.machine;

import com.gregtechceu.gtceu.api.blockentity.MetaMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class MachineBlockEntityRenderer implements BlockEntityRenderer<MetaMachineBlockEntity> {
    private final List<DynamicRender<?, ?>> renders;

    public MachineBlockEntityRenderer(List<DynamicRender<?, ?>> renders) {
        this.renders = renders;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_6922_(MetaMachineBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                        int packedLight, int packedOverlay) {
        for (DynamicRender<?, ?> render : renders) {
            ((DynamicRender<MetaMachine, ?>) render).render(blockEntity.getMetaMachine(), partialTick, poseStack, buffers,
                    packedLight, packedOverlay);
        }
    }
}
