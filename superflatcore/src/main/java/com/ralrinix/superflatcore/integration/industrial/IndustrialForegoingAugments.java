/*
 * Fills in a missing TitaniumAugment compound on an item stack from the stack's registry id, so
 * that known addon items carry fixed stat values. initializeMissingData filters the stack,
 * resolves its id through BuiltInRegistries and routes it: ids in the ifeu namespace go to
 * initializeExtraUpgrade, industrialforegoing ids are mapped in place, and all others are left
 * alone. Each path builds one fresh compound with a single float stat and stores it only after a
 * case matched.
 */
package com.ralrinix.superflatcore.integration.industrial;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class IndustrialForegoingAugments {
    private static final String AUGMENT_NBT = "TitaniumAugment";

    private IndustrialForegoingAugments() {
    }

    public static void initializeMissingData(ItemStack stack) {
        // Because && binds tighter than ||, this reads as first check || (tag present && m_128425_
        // check). A stack whose tag passes the m_128425_ check for AUGMENT_NBT with 10 is left
        // untouched, while a null tag falls through to the lookup.
        if (stack.m_41619_() || stack.m_41783_() != null && stack.m_41783_().m_128425_(AUGMENT_NBT, 10)) {
            return;
        }

        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (itemId == null) {
            return;
        }

        // The ifeu check has to come before the namespace filter below, which would otherwise
        // reject these ids.
        if ("ifeu".equals(itemId.m_135827_())) {
            initializeExtraUpgrade(stack, itemId.m_135815_());
            return;
        }
        if (!"industrialforegoing".equals(itemId.m_135827_())) {
            return;
        }

        CompoundTag augment = new CompoundTag();
        switch (itemId.m_135815_()) {
            case "speed_addon_1" -> augment.m_128350_("Speed", 2.0F);
            case "speed_addon_2" -> augment.m_128350_("Speed", 3.0F);
            case "efficiency_addon_1" -> augment.m_128350_("Efficiency", 0.9F);
            case "efficiency_addon_2" -> augment.m_128350_("Efficiency", 0.8F);
            case "processing_addon_1" -> augment.m_128350_("Processing", 2.0F);
            case "processing_addon_2" -> augment.m_128350_("Processing", 3.0F);
            default -> {
                String path = itemId.m_135815_();
                if (!path.startsWith("range_addon")) {
                    return;
                }

                int tier;
                try {
                    // The suffix after range_addon must be a bare integer. range_addon3 gives 3,
                    // while range_addon_3 or a plain range_addon fails to parse and leaves the
                    // stack unchanged.
                    tier = Integer.parseInt(path.substring("range_addon".length()));
                } catch (NumberFormatException exception) {
                    return;
                }
                // Only tiers 0 through 11 are accepted, so range_addon-1 parses to -1 and is
                // dropped here.
                if (tier < 0 || tier > 11) {
                    return;
                }
                // The int tier is widened to a float, so range_addon11 stores Range 11.0.
                augment.m_128350_("Range", tier);
            }
        }
        stack.m_41784_().m_128365_(AUGMENT_NBT, augment);
    }

    private static void initializeExtraUpgrade(ItemStack stack, String path) {
        CompoundTag augment = new CompoundTag();
        // Tiers 3 to 6 continue the base pattern: Speed and Processing are the tier plus one, and
        // Efficiency drops by about 0.1 per tier from 0.7. Unknown paths return before anything is
        // stored.
        switch (path) {
            case "speed_addon_3" -> augment.m_128350_("Speed", 4.0F);
            case "speed_addon_4" -> augment.m_128350_("Speed", 5.0F);
            case "speed_addon_5" -> augment.m_128350_("Speed", 6.0F);
            case "speed_addon_6" -> augment.m_128350_("Speed", 7.0F);
            case "efficiency_addon_3" -> augment.m_128350_("Efficiency", 0.7F);
            case "efficiency_addon_4" -> augment.m_128350_("Efficiency", 0.6F);
            case "efficiency_addon_5" -> augment.m_128350_("Efficiency", 0.5F);
            case "efficiency_addon_6" -> augment.m_128350_("Efficiency", 0.39999998F);
            case "processing_addon_3" -> augment.m_128350_("Processing", 4.0F);
            case "processing_addon_4" -> augment.m_128350_("Processing", 5.0F);
            case "processing_addon_5" -> augment.m_128350_("Processing", 6.0F);
            case "processing_addon_6" -> augment.m_128350_("Processing", 7.0F);
            default -> {
                return;
            }
        }
        stack.m_41784_().m_128365_(AUGMENT_NBT, augment);
    }
}
