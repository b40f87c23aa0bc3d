// Stand-in for Tinkers' Construct's MaterialVariantId: a material id, with a variant after '#'.
package slimeknights.tconstruct.library.materials.definition;

import net.minecraft.resources.ResourceLocation;

public final class MaterialVariantId {
    private final ResourceLocation id;
    private final String variant;

    private MaterialVariantId(ResourceLocation id, String variant) {
        this.id = id;
        this.variant = variant;
    }

    /** "namespace:path" or "namespace:path#variant" */
    public static MaterialVariantId parse(String text) {
        int hash = text.indexOf('#');
        return hash < 0 ? new MaterialVariantId(new ResourceLocation(text), "")
                : new MaterialVariantId(new ResourceLocation(text.substring(0, hash)), text.substring(hash + 1));
    }

    public ResourceLocation getId() {
        return id;
    }

    public String getVariant() {
        return variant;
    }
}
