// Stand-in for Tinkers' Construct's MaterialVariantId: a material id, with a variant after '#'.
package slimeknights.tconstruct.library.materials.definition;

import net.minecraft.resources.ResourceLocation;

public final class MaterialVariantId {
    private final ResourceLocation id;

    private MaterialVariantId(ResourceLocation id) {
        this.id = id;
    }

    /** "namespace:path" or "namespace:path#variant" */
    public static MaterialVariantId parse(String text) {
        int hash = text.indexOf('#');
        return new MaterialVariantId(new ResourceLocation(hash < 0 ? text : text.substring(0, hash)));
    }

    public ResourceLocation getId() {
        return id;
    }
}
