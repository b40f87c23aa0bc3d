/*
 * After GTNN's ComponentAssemblyLineRecipeHandler fills its componentItems map, overwrites the
 * tier of each item for which ComponentAssemblyRecipeRules reports a tier, looking it up by the
 * item's registry id. Items whose rule result is negative keep the tier the handler gave them. No
 * entries are added or removed, so the map's insertion order is unchanged.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.recipe.ComponentAssemblyRecipeRules;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.ObjectBidirectionalIterator;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The target class is named by string, so this class needs no compile-time reference to GTNN.
 */
@Mixin(targets = "dev.arbor.gtnn.data.recipes.handler.ComponentAssemblyLineRecipeHandler", remap = false)
public abstract class GTNNComponentAssemblyLineRecipeHandlerMixin {

    @Shadow
    @Final
    private static Object2IntLinkedOpenHashMap<Item> componentItems;

    @Inject(method = "initComponentList", at = @At("TAIL"), remap = false)
    private void superflatcore$restoreComponentTiers(CallbackInfo ci) {
        // Values are written through the entry iterator, which changes no keys and so does not
        // disturb the iteration.
        ObjectBidirectionalIterator<Object2IntMap.Entry<Item>> iterator = componentItems.object2IntEntrySet().iterator();
        while (iterator.hasNext()) {
            Object2IntMap.Entry<Item> entry = iterator.next();
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(entry.getKey());
            int tier = ComponentAssemblyRecipeRules.getComponentTier(id.m_135827_(), id.m_135815_());
            // A negative result means no rule applies: -1 leaves the handler's value in place,
            // while 3 replaces it with tier 3.
            if (tier >= 0) {
                entry.setValue(tier);
            }
        }
    }
}
