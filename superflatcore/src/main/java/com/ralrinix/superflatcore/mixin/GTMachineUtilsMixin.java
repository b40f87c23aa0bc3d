/*
 * Widens GregTech's dual hatch tiers and doubles the output voltage shown on five generators. At
 * the end of the static initialiser, DUAL_HATCH_TIERS is reassigned to span LV up to MAX when high
 * tiers are on, and LV up to UHV otherwise. Each workableTiered call for an output machine of a
 * listed gtceu generator type gets its first tooltip rewritten to show twice the voltage.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.gregtechceu.gtceu.utils.FormattingUtil;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GTMachineUtils.class, remap = false)
public class GTMachineUtilsMixin {

    @Mutable
    @Shadow
    @Final
    public static int[] DUAL_HATCH_TIERS;

    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void superflatcore$expandDualHatchTiers(CallbackInfo ci) {
        // Runs at the tail of <clinit>, so anything GTMachineUtils built from the old array during
        // initialisation keeps the old tier list.
        DUAL_HATCH_TIERS = GTValues.tiersBetween(GTValues.LV, GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV);
    }

    @Inject(method = "workableTiered", at = @At("RETURN"), remap = false)
    private static void superflatcore$twoAmpGeneratorTooltip(int tier, long voltage,
            long energyCapacity, GTRecipeType recipeType, long tankCapacity,
            boolean input, CallbackInfoReturnable<Component[]> cir) {
        // Only output machines qualify: the registry name's m_135827_ part must equal gtceu, and
        // its m_135815_ part must be one of the five names below.
        if (!input && recipeType.registryName.m_135827_().equals("gtceu")) {
            boolean twoAmpGenerator = switch (recipeType.registryName.m_135815_()) {
                case "combustion_generator", "gas_turbine", "steam_turbine", "rocket_engine",
                        "naquadah_reactor" -> true;
                default -> false;
            };
            if (twoAmpGenerator) {
                // The returned array is edited in place, so the caller sees the change. Element 0
                // is taken as the voltage line, and a voltage of 32 is shown as 64.
                Component[] tooltips = cir.getReturnValue();
                tooltips[0] = Component.m_237110_("gtceu.universal.tooltip.voltage_out",
                        FormattingUtil.formatNumbers(voltage * 2L),
                        GTValues.VNF[tier]);
            }
        }
    }
}
