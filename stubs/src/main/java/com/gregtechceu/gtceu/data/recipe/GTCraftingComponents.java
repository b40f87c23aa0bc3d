// Stand-in for GTCEu's GTCraftingComponents: the tiered crafting components of GT's machine recipes.
package com.gregtechceu.gtceu.data.recipe;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.stack.MaterialEntry;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.common.data.GTItems;
import com.gregtechceu.gtceu.common.data.GTMaterials;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public final class GTCraftingComponents {
    public static final CraftingComponent CIRCUIT = new CraftingComponent(tier -> CustomTags.CIRCUITS_ARRAY[Math.min(tier, 9)]);
    public static final CraftingComponent HULL = new CraftingComponent(tier -> new ItemStack(
            BuiltInRegistries.f_257033_.m_7745_(GTCEu.id(GTValues.VN[tier].toLowerCase(Locale.ROOT) + "_machine_hull"))));
    public static final CraftingComponent CONVEYOR = new CraftingComponent(tier -> GTItems.CONVEYOR_MODULE[Math.max(1, Math.min(tier, 8))].asStack());
    public static final CraftingComponent ROBOT_ARM = new CraftingComponent(tier -> GTItems.ROBOT_ARM[Math.max(1, Math.min(tier, 8))].asStack());
    public static final CraftingComponent PUMP = new CraftingComponent(tier -> GTItems.ELECTRIC_PUMP[Math.max(1, Math.min(tier, 8))].asStack());
    public static final CraftingComponent EMITTER = new CraftingComponent(tier -> GTItems.EMITTER[Math.max(1, Math.min(tier, 8))].asStack());
    public static final CraftingComponent GLASS = new CraftingComponent(
            tier -> TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "glass")));
    public static final CraftingComponent CABLE = cables(TagPrefix.cableGtSingle);
    /**
     * The quadruple, octal and hex entries use cable prefixes and the cable material table;
     * GTCEu's components of these names are bare wires with wireGt prefixes.
     */
    public static final CraftingComponent WIRE_QUAD = cables(TagPrefix.cableGtQuadruple);
    public static final CraftingComponent WIRE_OCT = cables(TagPrefix.cableGtOctal);
    public static final CraftingComponent WIRE_HEX = cables(TagPrefix.cableGtHex);
    /**
     * From HV up this table differs from GTCEu's, which uses stainless steel at HV, titanium at EV
     * and tungsten steel at IV.
     */
    public static final CraftingComponent PLATE = new CraftingComponent(tier -> new MaterialEntry(TagPrefix.plate, switch (tier) {
        case 0 -> GTMaterials.Iron;
        case 1 -> GTMaterials.Steel;
        case 2 -> GTMaterials.Aluminium;
        case 3, 4 -> GTMaterials.TungstenSteel;
        case 5 -> GTMaterials.HSSG;
        default -> GTMaterials.HastelloyC;
    }));

    private GTCraftingComponents() {
    }

    /** The tier's cable material: red alloy, tin, copper, gold, aluminium, tungsten, niobium-titanium, ... */
    private static CraftingComponent cables(TagPrefix prefix) {
        return new CraftingComponent(tier -> new MaterialEntry(prefix, cableMaterial(tier)));
    }

    private static Material cableMaterial(int tier) {
        return switch (tier) {
            case 0 -> GTMaterials.RedAlloy;
            case 1 -> GTMaterials.Tin;
            case 2 -> GTMaterials.Copper;
            case 3 -> GTMaterials.Gold;
            case 4 -> GTMaterials.Aluminium;
            case 5 -> GTMaterials.Tungsten;
            case 6 -> GTMaterials.NiobiumTitanium;
            case 7 -> GTMaterials.VanadiumGallium;
            case 8 -> GTMaterials.YttriumBariumCuprate;
            default -> GTMaterials.Europium;
        };
    }
}
