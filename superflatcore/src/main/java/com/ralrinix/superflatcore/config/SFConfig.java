/*
 * Declares the mod's common Forge config entries on one shared builder and builds them into a
 * single spec, which register() hands to the mod loading context.
 */
package com.ralrinix.superflatcore.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class SFConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Static fields run top to bottom, so each define adds its entry to BUILDER before SPEC is
     * built. The base production range is 1 to 32768 (1 << 15).
     */
    public static final ForgeConfigSpec.IntValue WIND_GENERATOR_BASE_PRODUCTION = BUILDER
            .comment("Base wind generator output in EU/t. Changes apply to newly placed generators.")
            .defineInRange("windGeneratorBaseProduction", 64, 1, 1 << 15);

    /**
     * Zero is allowed here and for the full-buffer wear below, which turns that wear off entirely.
     */
    public static final ForgeConfigSpec.IntValue WIND_GENERATOR_ACTIVE_ROTOR_WEAR = BUILDER
            .comment("Wind rotor durability lost per second while generating.")
            .defineInRange("windGeneratorActiveRotorWear", 6, 0, 1 << 15);

    public static final ForgeConfigSpec.IntValue WIND_GENERATOR_FULL_ROTOR_WEAR = BUILDER
            .comment("Wind rotor durability lost per second while the energy buffer is full.")
            .defineInRange("windGeneratorFullRotorWear", 2, 0, 1 << 15);

    public static final ForgeConfigSpec.BooleanValue INT_SIZED_ME_INTERFACE = BUILDER
            .comment("int大小的ME接口。启用后，物品容量上限为 2,147,483,647；关闭后恢复 AE2 原版的最大物品堆叠数量。保存配置后立即生效，无需重启。")
            .define("intSizedMEInterface", true);

    /**
     * SPEC must stay after every define. If it were built earlier, the entries defined after it
     * would not be part of the registered spec.
     */
    private static final ForgeConfigSpec SPEC = BUILDER.build();

    private SFConfig() {
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
