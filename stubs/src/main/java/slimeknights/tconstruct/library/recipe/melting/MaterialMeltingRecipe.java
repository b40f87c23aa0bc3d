// Stand-in for Tinkers' Construct's MaterialMeltingRecipe: melts a tool part of a material into its fluid.
package slimeknights.tconstruct.library.recipe.melting;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;

public class MaterialMeltingRecipe implements IMeltingRecipe {
    private final ResourceLocation id;
    private final MaterialVariantId input;
    private final int temperature;
    private final FluidOutput result;
    private final List<FluidOutput> byproducts;

    public MaterialMeltingRecipe(ResourceLocation id, MaterialVariantId input, int temperature, FluidOutput result,
                                 List<FluidOutput> byproducts) {
        this.id = id;
        this.input = input;
        this.temperature = temperature;
        this.result = result;
        this.byproducts = byproducts;
    }

    @Override
    public int getTemperature() {
        return temperature;
    }

    /** Tool parts carry their material in their tag; the stand-in melts none. */
    @Override
    public boolean m_5818_(Container container, Level level) {
        return false;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Null here, where Tinkers' Construct returns the recipe's registered serializer.
        return null;
    }
}
