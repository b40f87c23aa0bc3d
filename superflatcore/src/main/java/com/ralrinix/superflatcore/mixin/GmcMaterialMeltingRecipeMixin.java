/*
 * Chooses the melting temperature given to MaterialMeltingRecipe's five-argument constructor,
 * keyed by the input material id. The precedence matches the casting-side counterpart: a
 * temperature specified in GmcSmelteryRules first, then the unchanged value for native Tinker
 * materials, then a value GmcSmelteryRecipes derives from the result fluid.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.recipe.GmcSmelteryRecipes;
import com.ralrinix.superflatcore.recipe.GmcSmelteryRules;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;
import slimeknights.tconstruct.library.recipe.melting.MaterialMeltingRecipe;

@Mixin(value = MaterialMeltingRecipe.class, remap = false)
public abstract class GmcMaterialMeltingRecipeMixin {
    /**
     * The full descriptor limits the hook to the constructor taking id, material, int, result and
     * byproducts. Ordinal 0 picks its only int argument, which is also bound to
     * originalTemperature.
     */
    @ModifyVariable(method = "<init>(Lnet/minecraft/resources/ResourceLocation;Lslimeknights/tconstruct/library/materials/definition/MaterialVariantId;ILslimeknights/mantle/recipe/helper/FluidOutput;Ljava/util/List;)V", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private static int superflatcore$setMaterialTemperature(final int temperature,
                                                            final ResourceLocation id,
                                                            final MaterialVariantId input,
                                                            final int originalTemperature,
                                                            final FluidOutput result,
                                                            final List<FluidOutput> byproducts) {
        // A negative value signals that no rule exists. Any value from 0 upward is used as the
        // temperature directly.
        int specified = GmcSmelteryRules.specifiedTemperature(input.getId().toString());
        if (specified >= 0) {
            return specified;
        }
        if (GmcSmelteryRules.isNativeTinkerMaterial(input.getId().toString())) {
            return temperature;
        }
        // This side looks up by the result's fluid, whereas the casting side passes the fluid
        // ingredient.
        return GmcSmelteryRecipes.meltingTemperature(result.get().getFluid(), temperature);
    }
}
