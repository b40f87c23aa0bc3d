/*
 * Registers GregTech CEu material data for a milled-ore processing chain. The GENERATE_MILLED flag
 * marks which materials get a milled item. registerMilledPrefix builds the milled tag prefix once,
 * and its generation condition is a lambda that reads that flag whenever GregTech evaluates it.
 * registerMaterials flags twelve ore materials and makes sure NaquadahEnriched has ore data. It
 * also adds dust properties where they are missing, then registers reagent fluids and dusts plus
 * one "front" fluid for each flagged ore. Flags added to a material only count for the milled
 * prefix if they are present before that condition is checked.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.event.MaterialEvent;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlag;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialIconSet;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialIconType;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.DustProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.OreProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.common.data.GTMaterials;

/**
 * Static-only holder with a private constructor, so it is never instantiated and all state lives
 * in the static fields below.
 */
public final class SFMineralProcessingMaterials {

    /**
     * Opt-in marker: the milled prefix only generates an item for materials carrying this flag,
     * and the flag is added via addFlags in registerMaterials.
     */
    private static final MaterialFlag GENERATE_MILLED = new MaterialFlag.Builder("generate_milled").build();
    /**
     * Icon type named "milled", attached to the prefix so milled items resolve their textures
     * under that icon type.
     */
    private static final MaterialIconType MILLED_ICON = new MaterialIconType("milled");
    /**
     * Null until the first registerMilledPrefix call; the null check there uses it as a run-once
     * guard.
     */
    private static TagPrefix milledPrefix;

    private SFMineralProcessingMaterials() {
    }

    /**
     * Idempotent: only the first call builds the prefix, and later calls return at the null check,
     * so no second TagPrefix named "milled" is constructed. For Nickel the patterns give item id
     * "milled_nickel", tag path "milled/nickel" and the name "Milled Nickel". The material amount
     * of GTValues.M counts one milled item as one full material unit.
     */
    public static void registerMilledPrefix() {
        if (milledPrefix != null) {
            return;
        }

        milledPrefix = new TagPrefix("milled")
                .idPattern("milled_%s")
                .defaultTagPath("milled/%s")
                .unformattedTagPath("milled")
                .langValue("Milled %s")
                .materialAmount(GTValues.M)
                .materialIconType(MILLED_ICON)
                .unificationEnabled(true)
                .generateItem(true)
                .generationCondition(material -> material.hasFlag(GENERATE_MILLED));
    }

    /**
     * Mutates shared GTMaterials instances in place, so running it twice adds the same flags again
     * and registers the same builder ids a second time. The event argument is not read here.
     */
    public static void registerMaterials(MaterialEvent event) {
        GTMaterials.Nickel.addFlags(GENERATE_MILLED);
        GTMaterials.Platinum.addFlags(GENERATE_MILLED);
        GTMaterials.Almandine.addFlags(GENERATE_MILLED);
        GTMaterials.Grossular.addFlags(GENERATE_MILLED);
        GTMaterials.Pyrope.addFlags(GENERATE_MILLED);
        GTMaterials.Spessartine.addFlags(GENERATE_MILLED);
        GTMaterials.Chalcopyrite.addFlags(GENERATE_MILLED);
        GTMaterials.Pentlandite.addFlags(GENERATE_MILLED);
        GTMaterials.Sphalerite.addFlags(GENERATE_MILLED);
        GTMaterials.Monazite.addFlags(GENERATE_MILLED);
        GTMaterials.Redstone.addFlags(GENERATE_MILLED);
        GTMaterials.NaquadahEnriched.addFlags(GENERATE_MILLED);

        // The ore property is created only when absent, so the getProperty call below never
        // dereferences a missing property. An existing ore property is kept, and its byproducts
        // are then set to Naquadah and Sulfur.
        if (!GTMaterials.NaquadahEnriched.hasProperty(PropertyKey.ORE)) {
            GTMaterials.NaquadahEnriched.setProperty(PropertyKey.ORE, new OreProperty());
        }
        GTMaterials.NaquadahEnriched.getProperty(PropertyKey.ORE)
                .setOreByProducts(GTMaterials.Naquadah, GTMaterials.Sulfur);

        // Adds a plain DustProperty only to listed materials that lack one, so materials that
        // already have a dust form keep their settings. Nickel and Platinum also appear in the
        // flag list above, and listing them here is harmless because of that check.
        ensureDustProperties(
                GTMaterials.Aluminium,
                GTMaterials.Manganese,
                GTMaterials.Yttrium,
                GTMaterials.Ytterbium,
                GTMaterials.Copper,
                GTMaterials.Iron,
                GTMaterials.Cadmium,
                GTMaterials.Indium,
                GTMaterials.Calcium,
                GTMaterials.Tungsten,
                GTMaterials.Thallium,
                GTMaterials.Erbium,
                GTMaterials.Neodymium,
                GTMaterials.Thorium,
                GTMaterials.Lanthanum,
                GTMaterials.Lutetium,
                GTMaterials.Europium,
                GTMaterials.Nickel,
                GTMaterials.Cobalt,
                GTMaterials.Rhodium,
                GTMaterials.Platinum,
                GTMaterials.Iridium,
                GTMaterials.Osmium,
                GTMaterials.Palladium,
                GTMaterials.Magnesium,
                GTMaterials.Boron,
                GTMaterials.Silicon,
                GTMaterials.Strontium,
                GTMaterials.Zinc,
                GTMaterials.Gallium,
                GTMaterials.Bismuth,
                GTMaterials.Ruthenium,
                GTMaterials.NaquadahEnriched,
                GTMaterials.Naquadah,
                GTMaterials.Naquadria,
                GTMaterials.Trinium);

        // Each builder below registers under the GTCEu namespace through GTCEu.id, so this
        // material is gtceu:sodium_ethylate. Its components C×2, H×5, O×1 and Na×1 give the
        // chemical makeup from which GTCEu builds its formula.
        new Material.Builder(GTCEu.id("sodium_ethylate"))
                .dust()
                .color(0x9BCD9B)
                .components(
                        GTMaterials.Carbon, 2,
                        GTMaterials.Hydrogen, 5,
                        GTMaterials.Oxygen, 1,
                        GTMaterials.Sodium, 1)
                .iconSet(MaterialIconSet.DULL)
                .buildAndRegister();

        new Material.Builder(GTCEu.id("potassium_ethylate"))
                .dust()
                .color(0xCD661D)
                .components(
                        GTMaterials.Carbon, 2,
                        GTMaterials.Hydrogen, 5,
                        GTMaterials.Oxygen, 1,
                        GTMaterials.Potassium, 1)
                .iconSet(MaterialIconSet.DULL)
                .buildAndRegister();

        new Material.Builder(GTCEu.id("high_purity_calcium_carbonate"))
                .dust()
                .color(0xEEEEE0)
                .components(
                        GTMaterials.Calcium, 1,
                        GTMaterials.Carbon, 1,
                        GTMaterials.Oxygen, 3)
                .iconSet(MaterialIconSet.DULL)
                .buildAndRegister();

        // DISABLE_DECOMPOSITION stops GTCEu from auto-generating decomposition recipes from the
        // component list. Here that list is C×1, S×2.
        new Material.Builder(GTCEu.id("carbon_disulfide"))
                .fluid()
                .components(
                        GTMaterials.Carbon, 1,
                        GTMaterials.Sulfur, 2)
                .color(0x104E8B)
                .flags(MaterialFlags.DISABLE_DECOMPOSITION)
                .iconSet(MaterialIconSet.FLUID)
                .buildAndRegister();

        new Material.Builder(GTCEu.id("sodium_ethylxanthate"))
                .dust()
                .color(0xCDAD00)
                .components(
                        GTMaterials.Carbon, 3,
                        GTMaterials.Hydrogen, 5,
                        GTMaterials.Sodium, 1,
                        GTMaterials.Oxygen, 1,
                        GTMaterials.Sulfur, 2)
                .flags(MaterialFlags.DISABLE_DECOMPOSITION)
                .iconSet(MaterialIconSet.DULL)
                .buildAndRegister();

        new Material.Builder(GTCEu.id("potassium_ethylxanthate"))
                .dust()
                .color(0xCDC8B1)
                .components(
                        GTMaterials.Carbon, 3,
                        GTMaterials.Hydrogen, 5,
                        GTMaterials.Potassium, 1,
                        GTMaterials.Oxygen, 1,
                        GTMaterials.Sulfur, 2)
                .flags(MaterialFlags.DISABLE_DECOMPOSITION)
                .iconSet(MaterialIconSet.DULL)
                .buildAndRegister();

        // Turpentine is given as C×10 H×16, and the leached variant below adds one Concrete
        // component to the same hydrocarbon.
        new Material.Builder(GTCEu.id("turpentine"))
                .fluid()
                .components(
                        GTMaterials.Carbon, 10,
                        GTMaterials.Hydrogen, 16)
                .color(0x9ACD32)
                .flags(MaterialFlags.DISABLE_DECOMPOSITION)
                .iconSet(MaterialIconSet.FLUID)
                .buildAndRegister();

        new Material.Builder(GTCEu.id("leached_turpentine"))
                .fluid()
                .components(
                        GTMaterials.Carbon, 10,
                        GTMaterials.Hydrogen, 16,
                        GTMaterials.Concrete, 1)
                .color(0xCD9B1D)
                .flags(MaterialFlags.DISABLE_DECOMPOSITION)
                .iconSet(MaterialIconSet.FLUID)
                .buildAndRegister();

        // No components are set, so this fluid carries no composition and gets no derived formula.
        new Material.Builder(GTCEu.id("steam_cracked_turpentine"))
                .fluid()
                .color(0x8B6914)
                .iconSet(MaterialIconSet.FLUID)
                .buildAndRegister();

        // One front fluid for each of the twelve GENERATE_MILLED materials, each made of one unit
        // of its ore material. For example, nickel_front becomes gtceu:nickel_front with Nickel×1
        // and color 0xC1CDCD.
        registerFront("almandine_front", GTMaterials.Almandine, 0xB22222);
        registerFront("chalcopyrite_front", GTMaterials.Chalcopyrite, 0xCDAA7D);
        registerFront("grossular_front", GTMaterials.Grossular, 0xD2691E);
        registerFront("monazite_front", GTMaterials.Monazite, 0x838B83);
        registerFront("nickel_front", GTMaterials.Nickel, 0xC1CDCD);
        registerFront("platinum_front", GTMaterials.Platinum, 0xCDC9A5);
        registerFront("pyrope_front", GTMaterials.Pyrope, 0x8B0000);
        registerFront("redstone_front", GTMaterials.Redstone, 0xEE0000);
        registerFront("spessartine_front", GTMaterials.Spessartine, 0xEE5C42);
        registerFront("sphalerite_front", GTMaterials.Sphalerite, 0xEEE9E9);
        registerFront("pentlandite_front", GTMaterials.Pentlandite, 0xCDAA7D);
        registerFront("enriched_naquadah_front", GTMaterials.NaquadahEnriched, 0x58D00F);

        // With no components set, red mud's displayed formula is supplied explicitly rather than
        // derived.
        new Material.Builder(GTCEu.id("red_mud"))
                .fluid()
                .color(0x972903)
                .iconSet(MaterialIconSet.FLUID)
                .formula("HCl?", false)
                .buildAndRegister();
    }

    /**
     * Varargs loop; an empty call does nothing, and a material that appears twice only gets a
     * property on its first pass because the check then finds it.
     */
    private static void ensureDustProperties(Material... materials) {
        for (var material : materials) {
            if (!material.hasProperty(PropertyKey.DUST)) {
                material.setProperty(PropertyKey.DUST, new DustProperty());
            }
        }
    }

    /**
     * Shared builder for the front fluids, with the same fluid form, icon set and decomposition
     * flag for each. Only the id, the single ore component and the color vary. The built and
     * registered material is returned.
     */
    private static Material registerFront(String name, Material oreMaterial, int color) {
        return new Material.Builder(GTCEu.id(name))
                .fluid()
                .components(oreMaterial, 1)
                .color(color)
                .flags(MaterialFlags.DISABLE_DECOMPOSITION)
                .iconSet(MaterialIconSet.FLUID)
                .buildAndRegister();
    }
}
