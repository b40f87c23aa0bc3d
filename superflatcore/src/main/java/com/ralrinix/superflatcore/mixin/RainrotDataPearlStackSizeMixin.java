/*
 * Forces a maximum stack size of 64 for the item registered as rainrot:data_pearl, checked at the
 * head of Item.getMaxStackSize; every other item falls through to the original method.
 */
package com.ralrinix.superflatcore.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class RainrotDataPearlStackSizeMixin {

    private static final ResourceLocation DATA_PEARL_ID = new ResourceLocation("rainrot", "data_pearl");

    @Inject(method = "getMaxStackSize", at = @At("HEAD"), cancellable = true)
    private void superflatcore$setDataPearlStackSize(CallbackInfoReturnable<Integer> callback) {
        // The registry lookup runs on every call; on a match, setting the return value cancels the
        // original body so no other size applies.
        if (DATA_PEARL_ID.equals(BuiltInRegistries.f_257033_.m_7981_((Item) (Object) this))) {
            callback.setReturnValue(64);
        }
    }
}
