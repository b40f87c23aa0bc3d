/*
 * Redirects every Supplier.get() call inside the targeted CraftingBlockItem method through one
 * hook, so that a single item type can return a different object while every other crafting block
 * item keeps the supplier's own result.
 */
package com.ralrinix.superflatcore.mixin;

import appeng.block.crafting.CraftingBlockItem;
import appeng.core.definitions.AEBlocks;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = CraftingBlockItem.class, remap = false)
public abstract class AE2CraftingBlockItemMixin {
    /**
     * Resource location in the kubejs namespace. It is resolved against the Forge item registry
     * each time the redirect fires, not once when the class loads, so it always reflects the
     * registry's current contents.
     */
    @Unique
    private static final ResourceLocation SUPERFLATCORE$EV_CIRCUIT =
            new ResourceLocation("kubejs", "general_circuit_ev");

    @Redirect(
            method = "m_7203_",
            at = @At(value = "INVOKE", target = "Ljava/util/function/Supplier;get()Ljava/lang/Object;"),
            remap = false)
    private Object superflatcore$acceleratorDisassemblyExtra(Supplier<?> original) {
        // Disassembling a crafting accelerator yields an EV circuit instead of the default extra item
        if ((Object) this == AEBlocks.CRAFTING_ACCELERATOR.m_5456_()) {
            return ForgeRegistries.ITEMS.getValue(SUPERFLATCORE$EV_CIRCUIT);
        }
        // For every other crafting block item, the original supplier is still invoked, so its
        // default extra item is unchanged.
        return original.get();
    }
}
