// Stand-in for Tinkers' Construct's MaterialFluidRecipe: which fluid casts (or composites) a material, at what
// temperature.
package slimeknights.tconstruct.library.recipe.casting.material;

import net.minecraft.resources.ResourceLocation;
import slimeknights.mantle.recipe.ingredient.FluidIngredient;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;

public class MaterialFluidRecipe {
    private final ResourceLocation id;
    private final FluidIngredient fluid;
    private final int temperature;
    private final MaterialVariantId input;
    private final MaterialVariantId output;

    public MaterialFluidRecipe(ResourceLocation id, FluidIngredient fluid, int temperature, MaterialVariantId input,
                               MaterialVariantId output) {
        this.id = id;
        this.fluid = fluid;
        this.temperature = temperature;
        this.input = input;
        this.output = output;
    }

    public int getTemperature() {
        return temperature;
    }
}
