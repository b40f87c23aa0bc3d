/*
 * Builds GTCEu cover definitions for one super infinite water cover and five air intake tiers as
 * static constants, then passes them to a GTCEu register event. All five air intake tiers come
 * from airIntake, which derives each id and renderer texture from the tier name and passes that
 * tier's rate into every AirIntakeCover it creates. The definitions exist once the class loads,
 * and they reach GTCEu only when registerCovers is called with the event.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.client.renderer.cover.SimpleCoverRenderer;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.cover.AirIntakeCover;
import com.ralrinix.superflatcore.cover.SuperInfiniteWaterCover;

import net.minecraft.resources.ResourceLocation;

/**
 * All covers owned by superflatcore.
 */
public final class SFCovers {
    /**
     * Rates rise by tier and go only into AirIntakeCover.
     */
    public static final int BASIC_AIR_INTAKE_RATE = 30;
    public static final int ADVANCED_AIR_INTAKE_RATE = 150;
    public static final int ELITE_AIR_INTAKE_RATE = 500;
    public static final int ULTIMATE_AIR_INTAKE_RATE = 1000;
    /**
     * The creative tier takes the largest int value as its rate.
     */
    public static final int CREATIVE_AIR_INTAKE_RATE = Integer.MAX_VALUE;

    public static final ResourceLocation SUPER_INFINITE_WATER_ID = SuperFlatCore.id("super_infinite_water");

    /**
     * Behaviour comes from SuperInfiniteWaterCover, but the texture is GTCEu's own infinite water
     * cover under the gtceu namespace.
     */
    public static final CoverDefinition SUPER_INFINITE_WATER = new CoverDefinition(
            SUPER_INFINITE_WATER_ID,
            (definition, coverable, side) -> new SuperInfiniteWaterCover(definition, coverable, side),
            () -> () -> new SimpleCoverRenderer(new ResourceLocation("gtceu", "block/cover/infinite_water")));

    public static final CoverDefinition BASIC_AIR_INTAKE = airIntake("basic", BASIC_AIR_INTAKE_RATE);
    public static final CoverDefinition ADVANCED_AIR_INTAKE = airIntake("advanced", ADVANCED_AIR_INTAKE_RATE);
    public static final CoverDefinition ELITE_AIR_INTAKE = airIntake("elite", ELITE_AIR_INTAKE_RATE);
    public static final CoverDefinition ULTIMATE_AIR_INTAKE = airIntake("ultimate", ULTIMATE_AIR_INTAKE_RATE);
    public static final CoverDefinition CREATIVE_AIR_INTAKE = airIntake("creative", CREATIVE_AIR_INTAKE_RATE);

    private SFCovers() {
    }

    /**
     * The water cover registers under its stored id constant, while each air intake reads its id
     * back from its definition, which is the id that airIntake built.
     */
    public static void registerCovers(GTCEuAPI.RegisterEvent<ResourceLocation, CoverDefinition> event) {
        event.register(SUPER_INFINITE_WATER_ID, SUPER_INFINITE_WATER);
        event.register(BASIC_AIR_INTAKE.getId(), BASIC_AIR_INTAKE);
        event.register(ADVANCED_AIR_INTAKE.getId(), ADVANCED_AIR_INTAKE);
        event.register(ELITE_AIR_INTAKE.getId(), ELITE_AIR_INTAKE);
        event.register(ULTIMATE_AIR_INTAKE.getId(), ULTIMATE_AIR_INTAKE);
        event.register(CREATIVE_AIR_INTAKE.getId(), CREATIVE_AIR_INTAKE);
    }

    /**
     * For example, tier "elite" with rate 500 gives the id elite_air_intake under the mod
     * namespace and the texture block/cover/elite_air_intake_cover.
     */
    private static CoverDefinition airIntake(String tier, int transferRate) {
        ResourceLocation id = SuperFlatCore.id(tier + "_air_intake");
        // The renderer sits inside two suppliers, so a SimpleCoverRenderer is only built when the
        // outer and inner suppliers are called.
        return new CoverDefinition(
                id,
                (definition, coverable, side) -> new AirIntakeCover(definition, coverable, side, transferRate),
                () -> () -> new SimpleCoverRenderer(SuperFlatCore.id("block/cover/" + tier + "_air_intake_cover")));
    }
}
