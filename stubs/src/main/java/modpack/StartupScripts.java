// Stand-in for the modpack's KubeJS startup scripts: the content the pack registers and the mod requires (GT
// recipe types, ceramic materials and their prefix, kubejs items, the mana and latex fluids, the radioactive fluid
// tag). GTCEu's startup events run each part at its stage of GTCEu's loading, before the mod's own registration.
package modpack;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlag;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public final class StartupScripts {
    public static final TagKey<Fluid> RADIOACTIVE_FLUIDS =
            TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("ralrinix", "radioactive_fluids"));
    private static final MaterialFlag GENERATE_RAW_CERAMIC_BLOCK = new MaterialFlag.Builder("generate_raw_ceramic_block").build();

    private StartupScripts() {
    }

    /** StartupEvents.registry('item') and ('fluid'). */
    public static void registerItemsAndFluids() {
        Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("kubejs", "soapstone_grinding_ball"), new Item(new Item.Properties()));
        Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("kubejs", "aluminium_grinding_ball"), new Item(new Item.Properties()));
        Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("kubejs", "general_circuit_ev"), new Item(new Item.Properties()));
        // Registers one bare fluid, while a KubeJS fluid builder also makes its flowing form,
        // bucket and block.
        Registry.m_122965_(BuiltInRegistries.f_257020_, new ResourceLocation("technicalflowers", "mana"), new Fluid());
        Registry.m_122965_(BuiltInRegistries.f_257020_, new ResourceLocation("ralrinix", "latex"), new Fluid());
    }

    /** GTCEuStartupEvents.registry('gtceu:material'): the ceramics the energy hatch recipes take plates of. */
    public static void registerMaterials() {
        for (String ceramic : new String[]{"alumina_ceramic", "titanium_nitride_ceramic", "tungsten_tetraboride_ceramic"}) {
            new Material.Builder(GTCEu.id(ceramic)).ingot().color(0xE0E0E0)
                    .flags(MaterialFlags.GENERATE_PLATE, GENERATE_RAW_CERAMIC_BLOCK).buildAndRegister();
        }
    }

    /** GTCEuStartupEvents.registry('gtceu:tag_prefix'). */
    public static void registerTagPrefixes() {
        new TagPrefix("raw_ceramic_block").idPattern("raw_%s_block").defaultTagPath("raw_ceramic_blocks/%s")
                .langValue("Raw %s Block").generateItem(true)
                .generationCondition(material -> material.hasFlag(GENERATE_RAW_CERAMIC_BLOCK));
    }

    /** GTCEuStartupEvents.registry('gtceu:recipe_type'). */
    public static void registerRecipeTypes() {
        GTRecipeTypes.register("twist_space_technology", GTRecipeTypes.MULTIBLOCK).setMaxIOSize(6, 6, 3, 3).setEUIO(IO.IN);
        GTRecipeTypes.register("isa_mill", GTRecipeTypes.MULTIBLOCK).setMaxIOSize(3, 1, 1, 0).setEUIO(IO.IN);
        GTRecipeTypes.register("flotation_cell_regulator", GTRecipeTypes.MULTIBLOCK).setMaxIOSize(2, 0, 1, 1).setEUIO(IO.IN);
        GTRecipeTypes.register("dehydrator", GTRecipeTypes.MULTIBLOCK).setMaxIOSize(2, 6, 1, 1).setEUIO(IO.IN);
        GTRecipeTypes.register("ae_assembler", GTRecipeTypes.ELECTRIC).setMaxIOSize(9, 1, 1, 0).setEUIO(IO.IN);
    }

    /** ServerEvents.tags('fluid'): bound once the material fluids exist. */
    public static void registerFluidTags() {
        // Binds the tag straight on the registry, while KubeJS runs ServerEvents.tags each time
        // server data reloads.
        MappedRegistry<Fluid> fluids = (MappedRegistry<Fluid>) BuiltInRegistries.f_257020_;
        fluids.bindTag(RADIOACTIVE_FLUIDS, GTMaterials.Uranium238.getFluid());
        fluids.bindTag(RADIOACTIVE_FLUIDS, GTMaterials.Plutonium239.getFluid());
    }
}
