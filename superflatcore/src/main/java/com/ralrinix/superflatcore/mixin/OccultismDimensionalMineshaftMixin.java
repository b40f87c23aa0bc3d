/*
 * Hands the dimensional mineshaft's mining step to OccultismGtnnMiningIntegration.handleMine and
 * then cancels the original mine method. The call passes the block entity's level, its input and
 * output handlers and its rolls per operation.
 */
package com.ralrinix.superflatcore.mixin;

import com.klikli_dev.occultism.common.blockentity.DimensionalMineshaftBlockEntity;
import com.ralrinix.superflatcore.integration.occultism.OccultismGtnnMiningIntegration;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DimensionalMineshaftBlockEntity.class, remap = false)
public abstract class OccultismDimensionalMineshaftMixin {

    /**
     * The handlers are passed as LazyOptional wrappers without being resolved, so handleMine
     * decides whether and how to read them.
     */
    @Shadow
    public LazyOptional<ItemStackHandler> inputHandler;

    @Shadow
    public LazyOptional<ItemStackHandler> outputHandler;

    /**
     * Read fresh on each mining call, so a change takes effect at the next operation.
     */
    @Shadow
    public int rollsPerOperation;

    // Replaces the original mining entirely
    @Inject(method = "mine()V", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$useGtnnOrePool(CallbackInfo callback) {
        // The cast through Object is needed because the mixin class is not a BlockEntity at
        // compile time.
        BlockEntity blockEntity = (BlockEntity) (Object) this;
        OccultismGtnnMiningIntegration.handleMine(
                blockEntity.m_58904_(),
                this.inputHandler,
                this.outputHandler,
                this.rollsPerOperation);
        // If handleMine throws, the exception leaves mine before this line, so the original body
        // does not run in that case either.
        callback.cancel();
    }
}
