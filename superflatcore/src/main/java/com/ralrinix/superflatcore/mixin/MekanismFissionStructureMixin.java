/*
 * Cancels Mekanism's multiblock structure tick at its start whenever the ticking tile or the
 * structure's controller is a fission reactor casing; all other structures tick as before.
 */
package com.ralrinix.superflatcore.mixin;

import mekanism.common.lib.multiblock.IMultiblock;
import mekanism.common.lib.multiblock.Structure;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Structure.class, remap = false)
public abstract class MekanismFissionStructureMixin {

    /**
     * Shadowed so the injection can call the target's own controller getter.
     */
    @Shadow
    public abstract IMultiblock<?> getController();

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void superflatcore$stopFissionStructureChecks(BlockEntity tile, boolean needsStateUpdate,
                                                         CallbackInfo ci) {
        // Both checks count: the passed tile may be any block of the structure, and the controller
        // test also catches structures ticked from a tile that is not a casing.
        if (tile instanceof TileEntityFissionReactorCasing || this.getController() instanceof TileEntityFissionReactorCasing) {
            ci.cancel();
        }
    }
}
