// Stand-in for GTCEu's GTValues: the voltage tiers, their voltages and names.
package com.gregtechceu.gtceu.api;

import net.minecraft.ChatFormatting;

public final class GTValues {
    public static final int ULV = 0, LV = 1, MV = 2, HV = 3, EV = 4, IV = 5, LuV = 6, ZPM = 7, UV = 8, UHV = 9,
            UEV = 10, UIV = 11, UXV = 12, OpV = 13, MAX = 14;
    public static final int TIER_COUNT = MAX + 1;
    /** The material amount of one ingot (or dust). */
    public static final long M = 3628800;
    public static final long[] V = {8, 32, 128, 512, 2048, 8192, 32768, 131072, 524288, 2097152, 8388608, 33554432,
            134217728, 536870912, Integer.MAX_VALUE};
    public static final int[] VA = {7, 30, 120, 480, 1920, 7680, 30720, 122880, 491520, 1966080, 7864320, 31457280,
            125829120, 503316480, 2013265920};
    public static final String[] VN = {"ULV", "LV", "MV", "HV", "EV", "IV", "LuV", "ZPM", "UV", "UHV", "UEV", "UIV",
            "UXV", "OpV", "MAX"};
    public static final String[] VNF = {
            ChatFormatting.DARK_GRAY + "ULV", ChatFormatting.GRAY + "LV", ChatFormatting.AQUA + "MV",
            ChatFormatting.GOLD + "HV", ChatFormatting.DARK_PURPLE + "EV", ChatFormatting.DARK_BLUE + "IV",
            ChatFormatting.LIGHT_PURPLE + "LuV", ChatFormatting.RED + "ZPM", ChatFormatting.DARK_AQUA + "UV",
            ChatFormatting.DARK_RED + "UHV", ChatFormatting.GREEN + "UEV", ChatFormatting.DARK_GREEN + "UIV",
            ChatFormatting.YELLOW + "UXV", ChatFormatting.BLUE + "OpV", ChatFormatting.RED + "MAX"};

    private GTValues() {
    }

    public static int[] tiersBetween(int low, int high) {
        int[] tiers = new int[high - low + 1];
        for (int i = 0; i < tiers.length; i++) tiers[i] = low + i;
        return tiers;
    }

    /** The lowest tier whose voltage reaches the given voltage. */
    public static int tierByVoltage(long voltage) {
        for (int tier = 0; tier < MAX; tier++) if (voltage <= V[tier]) return tier;
        return MAX;
    }

    /** The highest tier whose voltage the given voltage reaches (ULV at least). */
    public static int floorTierByVoltage(long voltage) {
        for (int tier = MAX; tier > 0; tier--) if (voltage >= V[tier]) return tier;
        return ULV;
    }
}
