// Stand-in for GTCEu's TagPrefix: a kind of material part (dust, plate, cable, ...): its item id pattern, tag path,
// stack size, item constructor and the materials it is generated for.
package com.gregtechceu.gtceu.api.data.tag;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlag;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialIconType;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.item.TagPrefixItem;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class TagPrefix {
    private static final Map<String, TagPrefix> PREFIXES = new LinkedHashMap<>();

    public static final TagPrefix dust = part("dust", "%s_dust", "dusts/%s").generationCondition(has(PropertyKey.DUST))
            .materialAmount(GTValues.M);
    public static final TagPrefix dustTiny = part("dustTiny", "tiny_%s_dust", "tiny_dusts/%s").generationCondition(has(PropertyKey.DUST));
    public static final TagPrefix ingot = part("ingot", "%s_ingot", "ingots/%s").generationCondition(has(PropertyKey.INGOT))
            .materialAmount(GTValues.M);
    public static final TagPrefix nugget = part("nugget", "%s_nugget", "nuggets/%s").generationCondition(has(PropertyKey.INGOT))
            .materialAmount(GTValues.M / 9);
    public static final TagPrefix plate = part("plate", "%s_plate", "plates/%s").generationCondition(flag(MaterialFlags.GENERATE_PLATE))
            .materialAmount(GTValues.M);
    public static final TagPrefix plateDouble = part("plateDouble", "double_%s_plate", "double_plates/%s")
            .generationCondition(m -> m.hasFlag(MaterialFlags.GENERATE_PLATE) && m.hasProperty(PropertyKey.INGOT));
    public static final TagPrefix rod = part("rod", "%s_rod", "rods/%s").generationCondition(flag(MaterialFlags.GENERATE_ROD))
            .materialAmount(GTValues.M / 2);
    public static final TagPrefix rodLong = part("rodLong", "long_%s_rod", "long_rods/%s").generationCondition(flag(MaterialFlags.GENERATE_LONG_ROD));
    public static final TagPrefix gear = part("gear", "%s_gear", "gears/%s").generationCondition(flag(MaterialFlags.GENERATE_GEAR))
            .materialAmount(GTValues.M * 4);
    public static final TagPrefix spring = part("spring", "%s_spring", "springs/%s").generationCondition(flag(MaterialFlags.GENERATE_SPRING));
    public static final TagPrefix rawOre = part("raw", "raw_%s", "raw_materials/%s").generationCondition(has(PropertyKey.ORE));
    public static final TagPrefix crushed = part("crushed", "crushed_%s_ore", "crushed_ores/%s").generationCondition(has(PropertyKey.ORE));
    public static final TagPrefix wireGtSingle = part("wireGtSingle", "%s_single_wire", "single_wires/%s").generationCondition(has(PropertyKey.WIRE))
            .materialAmount(GTValues.M / 2);
    public static final TagPrefix wireGtDouble = part("wireGtDouble", "%s_double_wire", "double_wires/%s").generationCondition(has(PropertyKey.WIRE));
    public static final TagPrefix cableGtSingle = part("cableGtSingle", "%s_single_cable", "single_cables/%s").generationCondition(has(PropertyKey.WIRE));
    public static final TagPrefix cableGtDouble = part("cableGtDouble", "%s_double_cable", "double_cables/%s").generationCondition(has(PropertyKey.WIRE));
    public static final TagPrefix cableGtQuadruple = part("cableGtQuadruple", "%s_quadruple_cable", "quadruple_cables/%s").generationCondition(has(PropertyKey.WIRE));
    public static final TagPrefix cableGtOctal = part("cableGtOctal", "%s_octal_cable", "octal_cables/%s").generationCondition(has(PropertyKey.WIRE));
    public static final TagPrefix cableGtHex = part("cableGtHex", "%s_hex_cable", "hex_cables/%s").generationCondition(has(PropertyKey.WIRE));
    /** Ores are blocks of world generation: only their tags are used here. */
    public static final TagPrefix ore = new TagPrefix("stone").idPattern("%s_ore").defaultTagPath("ores/%s");
    /** Blocks: GTMaterialBlocks makes them. */
    public static final TagPrefix frameGt = new TagPrefix("frame").idPattern("%s_frame").defaultTagPath("frames/%s")
            .generationCondition(flag(MaterialFlags.GENERATE_FRAME));
    public static final TagPrefix block = new TagPrefix("block").idPattern("%s_block").defaultTagPath("storage_blocks/%s")
            .generationCondition(has(PropertyKey.INGOT))
            .materialAmount(GTValues.M * 9);

    public final String name;
    private String idPattern;
    private String tagPath;
    private String unformattedTagPath;
    private String langValue;
    private long materialAmount = -1;
    private int maxStackSize = 64;
    private MaterialIconType materialIconType;
    private boolean unificationEnabled;
    private boolean generateItem;
    private ItemConstructor itemConstructor = TagPrefixItem::new;
    private Predicate<Material> generationCondition = material -> false;

    public TagPrefix(String name) {
        this.name = name;
        this.idPattern = "%s_" + name;
        PREFIXES.put(name, this);
    }

    private static TagPrefix part(String name, String idPattern, String tagPath) {
        return new TagPrefix(name).idPattern(idPattern).defaultTagPath(tagPath).unificationEnabled(true).generateItem(true);
    }

    private static Predicate<Material> has(PropertyKey<?> key) {
        return material -> material.hasProperty(key);
    }

    private static Predicate<Material> flag(MaterialFlag flag) {
        return material -> material.hasFlag(flag);
    }

    public static Collection<TagPrefix> values() {
        return Collections.unmodifiableCollection(PREFIXES.values());
    }

    public static TagPrefix get(String name) {
        return PREFIXES.get(name);
    }

    /** Makes the item of a part. */
    @FunctionalInterface
    public interface ItemConstructor {
        TagPrefixItem create(Item.Properties properties, TagPrefix prefix, Material material);
    }

    public TagPrefix idPattern(String idPattern) {
        this.idPattern = idPattern;
        return this;
    }

    public TagPrefix defaultTagPath(String tagPath) {
        this.tagPath = tagPath;
        return this;
    }

    public TagPrefix unformattedTagPath(String path) {
        this.unformattedTagPath = path;
        return this;
    }

    public TagPrefix langValue(String langValue) {
        this.langValue = langValue;
        return this;
    }

    public TagPrefix materialAmount(long materialAmount) {
        this.materialAmount = materialAmount;
        return this;
    }

    public TagPrefix maxStackSize(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    public TagPrefix materialIconType(MaterialIconType type) {
        this.materialIconType = type;
        return this;
    }

    public TagPrefix unificationEnabled(boolean enabled) {
        this.unificationEnabled = enabled;
        return this;
    }

    public TagPrefix generateItem(boolean generateItem) {
        this.generateItem = generateItem;
        return this;
    }

    public TagPrefix itemConstructor(ItemConstructor constructor) {
        this.itemConstructor = constructor;
        return this;
    }

    public TagPrefix generationCondition(Predicate<Material> condition) {
        this.generationCondition = condition;
        return this;
    }

    public boolean doGenerateItem(Material material) {
        // GTCEu's prefix also skips materials set as ignored for it, which already have an item of
        // their own, as iron has its ingot. This stub has no such list, so only the flag and the
        // condition decide.
        return generateItem && generationCondition.test(material);
    }

    public boolean generatesFor(Material material) {
        return generationCondition.test(material);
    }

    public ItemConstructor itemConstructor() {
        return itemConstructor;
    }

    public int maxStackSize() {
        return maxStackSize;
    }

    /** The material a part holds, in GT's units (3628800 a dust); -1 where not set. */
    public long getMaterialAmount(Material material) {
        return materialAmount;
    }

    /** The id of this part of a material: the id pattern with the material's name, in the material's namespace. */
    public ResourceLocation idFor(Material material) {
        return new ResourceLocation(material.getModid(), idPattern.formatted(material.getName()));
    }

    /** The part's unification tag, forge:<tag path of the material>; null without a tag path. */
    public TagKey<Item> getItemTag(Material material) {
        if (tagPath == null) return null;
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", tagPath.formatted(material.getName())));
    }

    public String getUnlocalizedName() {
        return "tagprefix." + name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
    }

    @Override
    public String toString() {
        return "TagPrefix{" + name + "}";
    }
}
