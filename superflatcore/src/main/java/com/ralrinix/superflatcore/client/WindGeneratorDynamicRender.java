/*
 * GregTech dynamic renderer that draws the Mekanism wind generator model for a
 * WindGeneratorMachine, both in the world and as an item. In the world, the rotor angle is the
 * machine's stored angle plus, while the rotor moves, a height-scaled share of the partial tick.
 * As an item, one static angle advances 2 degrees each time the partial tick value changes, and it
 * is shared by every instance. The model is built on first use by either path and then reused.
 */
package com.ralrinix.superflatcore.client;

import com.gregtechceu.gtceu.client.renderer.machine.DynamicRender;
import com.gregtechceu.gtceu.client.renderer.machine.DynamicRenderType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.serialization.Codec;
import com.ralrinix.superflatcore.machine.WindGeneratorMachine;

import mekanism.client.render.MekanismRenderer;
import mekanism.generators.client.model.ModelWindGenerator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class WindGeneratorDynamicRender extends DynamicRender<WindGeneratorMachine, WindGeneratorDynamicRender> {
    /**
     * A unit codec stores no fields, so decoding always yields a fresh renderer with no model yet.
     */
    public static final Codec<WindGeneratorDynamicRender> CODEC = Codec.unit(WindGeneratorDynamicRender::new);
    public static final DynamicRenderType<WindGeneratorMachine, WindGeneratorDynamicRender> TYPE =
            new DynamicRenderType(CODEC);

    /**
     * Static, so every renderer instance and every item stack show the same item angle.
     */
    private static float lastItemFrameTime;
    private static int itemAngle;

    /**
     * Created on the first call of either render method and reused after that.
     */
    private ModelWindGenerator model;

    public DynamicRenderType<WindGeneratorMachine, WindGeneratorDynamicRender> getType() {
        return TYPE;
    }

    @Override
    public void render(
            WindGeneratorMachine machine,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay) {
        if (model == null)
            model = new ModelWindGenerator(Minecraft.m_91087_().m_167973_());

        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 1.5D, 0.5D);
        // Turns the model to match the machine's front facing, then flips it 180 degrees.
        MekanismRenderer.rotate(poseStack, machine.getFrontFacing(), 0.0F, 180.0F, 90.0F, 270.0F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        double angle = machine.getRotorAngle();
        if (machine.isRotorMoving()) {
            // The extra angle grows with height: at y = 60 it is (60 + 4) / 8 = 8 per tick, so a
            // partial tick of 0.5 adds 4. At y = -4 it adds nothing, and below that it is
            // negative.
            angle += (machine.getHolder().pos().m_123342_() + 4.0D) / 8.0D * partialTick;
        }
        model.render(poseStack, buffer, angle, packedLight, packedOverlay, false);
        poseStack.m_85849_();
    }

    public void renderByItem(
            ItemStack stack,
            ItemDisplayContext displayContext,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay) {
        if (model == null)
            model = new ModelWindGenerator(Minecraft.m_91087_().m_167973_());

        Minecraft minecraft = Minecraft.m_91087_();
        float partialTick = minecraft.m_91296_();
        // Advancing only when the partial tick value changes means several item renders in one
        // frame share a single step. The step is skipped when no world is loaded. The angle wraps,
        // so 358 goes to 0.
        if (lastItemFrameTime != partialTick) {
            if (minecraft.f_91073_ != null) {
                itemAngle = (itemAngle + 2) % 360;
            }
            lastItemFrameTime = partialTick;
        }

        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        model.render(poseStack, buffer, itemAngle, packedLight, packedOverlay, stack.m_41790_());
        poseStack.m_85849_();
    }

    @Override
    public boolean shouldRenderOffScreen(WindGeneratorMachine machine) {
        // Returning true keeps this renderer drawing even when the machine itself is out of view.
        return true;
    }

    @Override
    public AABB getRenderBoundingBox(WindGeneratorMachine machine) {
        BlockPos position = machine.getHolder().pos();
        // Spans five blocks on x and z, centred on the machine's column, and seven blocks up from
        // its position, enclosing the rotor.
        return new AABB(position.m_7918_(-2, 0, -2), position.m_7918_(3, 7, 3));
    }
}
