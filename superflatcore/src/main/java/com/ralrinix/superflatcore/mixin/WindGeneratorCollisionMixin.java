/*
 * Serves the wind generator's block shape from Mekanism's BlockShapes.WIND_GENERATOR array in
 * place of the shape MachineDefinition would give. This applies only to the definition with id
 * superflatcore:wind_generator; every other definition falls through to the original getShape.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.MachineDefinition;

import mekanism.generators.common.content.blocktype.BlockShapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MachineDefinition.class)
public abstract class WindGeneratorCollisionMixin {

    @Inject(method = "getShape(Lnet/minecraft/core/Direction;)Lnet/minecraft/world/phys/shapes/VoxelShape;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$useMekanismWindShape(Direction direction, CallbackInfoReturnable<VoxelShape> cir) {
        MachineDefinition definition = (MachineDefinition) (Object) this;
        // Matched by the namespace and path strings of the id, so any definition carrying that id
        // gets the Mekanism shape.
        if (!definition.getId().m_135827_().equals("superflatcore") ||
                !definition.getId().m_135815_().equals("wind_generator")) {
            return;
        }

        // Horizontal directions map onto the four rotated shapes; vertical ones fall back to the first
        int shapeIndex = direction.m_122434_().m_122479_() ? direction.ordinal() - 2 : 0;
        // Direction ordinals run DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5, so subtracting 2
        // maps NORTH to 0 and EAST to 3, and the array must hold at least four shapes.
        cir.setReturnValue(BlockShapes.WIND_GENERATOR[shapeIndex]);
    }
}
