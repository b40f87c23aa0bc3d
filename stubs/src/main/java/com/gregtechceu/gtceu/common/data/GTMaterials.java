// Stand-in for GTCEu's GTMaterials: the materials the mod and the pack use, made by init() at GTCEu's material
// registration, each with the properties and flags its parts and fluids need.
package com.gregtechceu.gtceu.common.data;

import static com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags.*;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialIconSet;

import net.minecraft.resources.ResourceLocation;

public final class GTMaterials {
    public static Material Aluminium, Bismuth, Boron, Cadmium, Calcium, Carbon, Cobalt, Copper, Erbium, Europium,
            Gallium, Gold, Hydrogen, Indium, Iridium, Iron, Lanthanum, Lead, Lutetium, Magnesium, Manganese, Naquadah,
            NaquadahEnriched, Naquadria, Neodymium, Nickel, Osmium, Oxygen, Palladium, Platinum, Potassium, Rhodium,
            Ruthenium, Silicon, Silver, Sodium, Strontium, Sulfur, Thallium, Thorium, Tin, Trinium, Tungsten,
            Ytterbium, Yttrium, Zinc, Uranium238, Plutonium239;
    public static Material Almandine, Chalcopyrite, Grossular, Monazite, Pentlandite, Pyrope, Redstone, Spessartine,
            Sphalerite;
    public static Material Ash, BatteryAlloy, Concrete, Electrum, Glass, HSSG, HastelloyC, HastelloyC276, Netherite, NiobiumTitanium,
            Polyethylene, RedAlloy, RutheniumTriniumAmericiumNeutronate, SolderingAlloy, Steel, TungstenSteel,
            VanadiumGallium, YttriumBariumCuprate, Potash, Quicklime, TreatedWood, Diamond, DarkAsh, Coal, Bauxite;
    public static Material Water, DistilledWater, SodiumPotassium, Ethanol, CarbonDioxide, Naphtha, Steam, Air;

    private GTMaterials() {
    }

    private static Material.Builder b(String name, int color) {
        return new Material.Builder(GTCEu.id(name)).color(color);
    }

    /** An element: a dust with its symbol as formula. */
    private static Material.Builder el(String name, String symbol, int color) {
        // Every element gets the metallic icon set here, non-metals such as carbon, boron and
        // sulfur included, whereas GTCEu sets the icon set per material.
        return b(name, color).dust().formula(symbol).iconSet(MaterialIconSet.METALLIC);
    }

    /**
     * init registers only these few dozen materials, a small part of what GTCEu defines, so no
     * other GTCEu material exists while this stub is in use.
     */
    public static void init() {
        Aluminium = el("aluminium", "Al", 0x80C8F0).ingot().fluid().blastTemp(1700).cableProperties(512, 1, 1)
                .flags(GENERATE_PLATE, GENERATE_ROD, GENERATE_GEAR, GENERATE_SPRING, GENERATE_FRAME).buildAndRegister();
        Bismuth = el("bismuth", "Bi", 0x64A0A0).ingot().buildAndRegister();
        Boron = el("boron", "B", 0xD2FAD2).buildAndRegister();
        Cadmium = el("cadmium", "Cd", 0x32323C).buildAndRegister();
        Calcium = el("calcium", "Ca", 0xFFF5DE).buildAndRegister();
        Carbon = el("carbon", "C", 0x141414).buildAndRegister();
        Cobalt = el("cobalt", "Co", 0x5050FA).ingot().buildAndRegister();
        Copper = el("copper", "Cu", 0xFF6400).ingot().fluid().cableProperties(32, 1, 2)
                .flags(GENERATE_PLATE, GENERATE_ROD, GENERATE_SPRING).buildAndRegister();
        Erbium = el("erbium", "Er", 0xD2D2D2).buildAndRegister();
        Europium = el("europium", "Eu", 0x20FFFF).ingot().cableProperties(524288, 2, 1)
                .flags(GENERATE_PLATE, GENERATE_SPRING).buildAndRegister();
        Gallium = el("gallium", "Ga", 0xDCDCFF).ingot().buildAndRegister();
        Gold = el("gold", "Au", 0xFFE650).ingot().fluid().cableProperties(128, 3, 2)
                .flags(GENERATE_PLATE, GENERATE_ROD, GENERATE_SPRING).buildAndRegister();
        Hydrogen = b("hydrogen", 0x0000B5).fluid().formula("H").buildAndRegister();
        Indium = el("indium", "In", 0x400080).ingot().buildAndRegister();
        Iridium = el("iridium", "Ir", 0xA1E4E4).ingot().buildAndRegister();
        Iron = el("iron", "Fe", 0xC8C8C8).ingot().ore().fluid().toolStats(2).flags(GENERATE_PLATE, GENERATE_ROD, GENERATE_GEAR).buildAndRegister();
        Lanthanum = el("lanthanum", "La", 0x5F5F5F).buildAndRegister();
        Lead = el("lead", "Pb", 0x8C648C).ingot().fluid().flags(GENERATE_PLATE, GENERATE_SPRING).buildAndRegister();
        Lutetium = el("lutetium", "Lu", 0x00AAFF).buildAndRegister();
        Magnesium = el("magnesium", "Mg", 0xFFC8C8).buildAndRegister();
        Manganese = el("manganese", "Mn", 0xCDE1B9).ingot().buildAndRegister();
        Naquadah = el("naquadah", "Nq", 0x323232).ingot().ore().flags(GENERATE_PLATE).buildAndRegister();
        NaquadahEnriched = el("enriched_naquadah", "Nq+", 0x3C3C3C).ingot().buildAndRegister();
        Naquadria = el("naquadria", "*Nq*", 0x1E1E1E).ingot().flags(GENERATE_PLATE).buildAndRegister();
        Neodymium = el("neodymium", "Nd", 0x646464).buildAndRegister();
        Nickel = el("nickel", "Ni", 0xC8C8FA).ingot().ore().flags(GENERATE_PLATE).buildAndRegister();
        Osmium = el("osmium", "Os", 0x3232FF).ingot().cableProperties(131072, 4, 2).flags(GENERATE_PLATE).buildAndRegister();
        Oxygen = b("oxygen", 0x4CC3FF).fluid().formula("O").buildAndRegister();
        Palladium = el("palladium", "Pd", 0x808080).ingot().buildAndRegister();
        Platinum = el("platinum", "Pt", 0xFFFFC8).ingot().ore().cableProperties(2048, 2, 1).flags(GENERATE_PLATE).buildAndRegister();
        Potassium = el("potassium", "K", 0xBEDCFF).buildAndRegister();
        Rhodium = el("rhodium", "Rh", 0xDC0C58).ingot().buildAndRegister();
        Ruthenium = el("ruthenium", "Ru", 0x50ACCD).ingot().buildAndRegister();
        Silicon = el("silicon", "Si", 0x3C3C50).ingot().flags(GENERATE_PLATE).buildAndRegister();
        Silver = el("silver", "Ag", 0xDCDCFF).ingot().cableProperties(128, 1, 1).flags(GENERATE_PLATE).buildAndRegister();
        Sodium = el("sodium", "Na", 0x000096).buildAndRegister();
        Strontium = el("strontium", "Sr", 0xC8C8C8).buildAndRegister();
        Sulfur = el("sulfur", "S", 0xC8C800).buildAndRegister();
        Thallium = el("thallium", "Tl", 0xC1C1DE).buildAndRegister();
        Thorium = el("thorium", "Th", 0x001E00).ingot().buildAndRegister();
        Tin = el("tin", "Sn", 0xDCDCDC).ingot().fluid().cableProperties(8, 1, 1)
                .flags(GENERATE_PLATE, GENERATE_ROD, GENERATE_SPRING).buildAndRegister();
        Trinium = el("trinium", "Ke", 0xC8C8D2).ingot().cableProperties(2097152, 6, 4).flags(GENERATE_PLATE).buildAndRegister();
        Tungsten = el("tungsten", "W", 0x323232).ingot().cableProperties(8192, 2, 2)
                .flags(GENERATE_PLATE, GENERATE_SPRING).buildAndRegister();
        Ytterbium = el("ytterbium", "Yb", 0x2CC72C).buildAndRegister();
        Yttrium = el("yttrium", "Y", 0x76524C).ingot().buildAndRegister();
        Zinc = el("zinc", "Zn", 0xEBEBFA).ingot().flags(GENERATE_PLATE).buildAndRegister();
        Uranium238 = el("uranium", "U", 0x32F032).ingot().fluid().buildAndRegister();
        Plutonium239 = el("plutonium", "Pu", 0xF03232).ingot().fluid().buildAndRegister();

        Almandine = b("almandine", 0xFF0000).gem().ore().components(Aluminium, 2, Iron, 3, Silicon, 3, Oxygen, 12).buildAndRegister();
        Chalcopyrite = b("chalcopyrite", 0xA07828).ore().components(Copper, 1, Iron, 1, Sulfur, 2).buildAndRegister();
        Grossular = b("grossular", 0xC86400).gem().ore().components(Calcium, 3, Aluminium, 2, Silicon, 3, Oxygen, 12).buildAndRegister();
        Monazite = b("monazite", 0x324632).gem().ore().formula("(Ce,La,Nd)PO4").buildAndRegister();
        Pentlandite = b("pentlandite", 0xA59605).ore().components(Nickel, 9, Sulfur, 8).buildAndRegister();
        Pyrope = b("pyrope", 0x783264).gem().ore().components(Aluminium, 2, Magnesium, 3, Silicon, 3, Oxygen, 12).buildAndRegister();
        Redstone = b("redstone", 0xC80000).ore().fluid().formula("Si(FeS2)5(CrAl2O3)Hg3").buildAndRegister();
        Spessartine = b("spessartine", 0xFF6464).gem().ore().components(Aluminium, 2, Manganese, 3, Silicon, 3, Oxygen, 12).buildAndRegister();
        Sphalerite = b("sphalerite", 0xFFFFFF).ore().components(Zinc, 1, Sulfur, 1).buildAndRegister();

        Ash = b("ash", 0x969696).dust().components(Carbon, 1).buildAndRegister();
        BatteryAlloy = b("battery_alloy", 0x9C7CA0).ingot().components(Lead, 4).flags(GENERATE_PLATE).buildAndRegister();
        Concrete = b("concrete", 0x646464).dust().fluid().formula("(CaSiO3)").buildAndRegister();
        Electrum = b("electrum", 0xFFFF64).ingot().components(Silver, 1, Gold, 1).cableProperties(512, 3, 2)
                .flags(GENERATE_PLATE).buildAndRegister();
        Glass = b("glass", 0xFAFAFA).gem().fluid().formula("SiO2").flags(GENERATE_PLATE).buildAndRegister();
        HSSG = b("hssg", 0x999900).ingot().blastTemp(4200).formula("(WSteel)5CrMo4V3").flags(GENERATE_PLATE, GENERATE_FRAME).buildAndRegister();
        HastelloyC = b("hastelloy_c", 0x99CCFF).ingot().blastTemp(4500).flags(GENERATE_PLATE, GENERATE_FRAME).buildAndRegister();
        HastelloyC276 = b("hastelloy_c_276", 0xCF3939).ingot().blastTemp(5000).flags(GENERATE_PLATE, GENERATE_FRAME).buildAndRegister();
        Netherite = b("netherite", 0x4B4042).ingot().formula("Nr").buildAndRegister();
        NiobiumTitanium = b("niobium_titanium", 0x1D1D29).ingot().blastTemp(4500).cableProperties(32768, 4, 2)
                .formula("NbTi").flags(GENERATE_PLATE, GENERATE_SPRING).buildAndRegister();
        Polyethylene = b("polyethylene", 0xC8C8C8).ingot().fluid().components(Carbon, 1, Hydrogen, 2)
                .flags(GENERATE_PLATE).buildAndRegister();
        RedAlloy = b("red_alloy", 0xC80000).ingot().fluid().components(Copper, 1, Redstone, 4).cableProperties(8, 1, 0)
                .flags(GENERATE_PLATE).buildAndRegister();
        RutheniumTriniumAmericiumNeutronate = b("ruthenium_trinium_americium_neutronate", 0xFFFFFF).ingot()
                .formula("RuKeAm(Nt)").cableProperties(2147483648L, 1, 0).buildAndRegister();
        SolderingAlloy = b("soldering_alloy", 0xDCDCE6).ingot().fluid().components(Tin, 6, Lead, 3).buildAndRegister();
        Steel = b("steel", 0x808080).ingot().fluid().iconSet(MaterialIconSet.METALLIC).components(Iron, 1)
                .blastTemp(1000).rotorStats(130, 115, 3.0f, 1000).cableProperties(512, 2, 2).toolStats(3)
                .flags(GENERATE_PLATE, GENERATE_ROD, GENERATE_LONG_ROD, GENERATE_BOLT_SCREW, GENERATE_GEAR,
                        GENERATE_SPRING, GENERATE_FRAME).buildAndRegister();
        TungstenSteel = b("tungsten_steel", 0x6464A0).ingot().blastTemp(3000).components(Steel, 1, Tungsten, 1)
                .rotorStats(160, 130, 4.0f, 2560).flags(GENERATE_PLATE, GENERATE_ROD, GENERATE_LONG_ROD, GENERATE_BOLT_SCREW, GENERATE_FRAME)
                .buildAndRegister();
        VanadiumGallium = b("vanadium_gallium", 0x80808C).ingot().blastTemp(4500).formula("V3Ga").cableProperties(131072, 4, 2)
                .flags(GENERATE_PLATE, GENERATE_SPRING).buildAndRegister();
        YttriumBariumCuprate = b("yttrium_barium_cuprate", 0x504046).ingot().blastTemp(4500).formula("YBa2Cu3O7")
                .cableProperties(524288, 4, 4).flags(GENERATE_PLATE, GENERATE_SPRING).buildAndRegister();
        Diamond = b("diamond", 0xC8FFFF).gem().formula("C").buildAndRegister();
        DarkAsh = b("dark_ash", 0x323232).dust().components(Carbon, 1).buildAndRegister();
        Coal = b("coal", 0x464646).gem().ore().components(Carbon, 1).buildAndRegister();
        Bauxite = b("bauxite", 0xC86400).ore().components(Aluminium, 2, Oxygen, 3).buildAndRegister();
        TreatedWood = b("treated_wood", 0x502800).dust().flags(GENERATE_PLATE, GENERATE_ROD).buildAndRegister();
        Potash = b("potash", 0x784137).dust().formula("K2O").buildAndRegister();
        Quicklime = b("quicklime", 0xF0F0F0).dust().components(Calcium, 1, Oxygen, 1).buildAndRegister();

        Water = b("water", 0x0000FF).fluid(new ResourceLocation("minecraft", "water")).components(Hydrogen, 2, Oxygen, 1).buildAndRegister();
        DistilledWater = b("distilled_water", 0x4A94FF).fluid().components(Hydrogen, 2, Oxygen, 1).buildAndRegister();
        SodiumPotassium = b("sodium_potassium", 0x64FCB4).fluid().components(Sodium, 1, Potassium, 1).buildAndRegister();
        Ethanol = b("ethanol", 0xFC4C04).fluid().components(Carbon, 2, Hydrogen, 6, Oxygen, 1).buildAndRegister();
        CarbonDioxide = b("carbon_dioxide", 0xA9D0F5).fluid().components(Carbon, 1, Oxygen, 2).buildAndRegister();
        Naphtha = b("naphtha", 0xFFFF00).fluid().buildAndRegister();
        Steam = b("steam", 0xC4C4C4).fluid().components(Hydrogen, 2, Oxygen, 1).buildAndRegister();
        Air = b("air", 0xA9D0F5).fluid().buildAndRegister();
    }
}
