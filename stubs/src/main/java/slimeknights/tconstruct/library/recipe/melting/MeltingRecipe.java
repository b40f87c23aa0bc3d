// Stand-in for Tinkers' Construct's MeltingRecipe: melts an item into a fluid (and byproducts) at a temperature.
package slimeknights.tconstruct.library.recipe.melting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import slimeknights.mantle.recipe.helper.FluidOutput;

public class MeltingRecipe implements IMeltingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final Ingredient input;
    private final FluidOutput output;
    private final int temperature;
    private final int time;
    private final List<FluidOutput> byproducts;

    public MeltingRecipe(ResourceLocation id, String group, Ingredient input, FluidOutput output, int temperature,
                         int time, List<FluidOutput> byproducts) {
        this.id = id;
        this.group = group;
        this.input = input;
        this.output = output;
        this.temperature = temperature;
        this.time = time;
        this.byproducts = byproducts;
    }

    public Ingredient getInput() {
        return input;
    }

    public FluidStack getOutput() {
        return output.get();
    }

    /** The output, then each byproduct, each as the list of its possible stacks. */
    public List<List<FluidStack>> getOutputWithByproducts() {
        List<List<FluidStack>> outputs = new ArrayList<>();
        outputs.add(List.of(output.get()));
        byproducts.forEach(byproduct -> outputs.add(List.of(byproduct.get())));
        return outputs;
    }

    @Override
    public int getTemperature() {
        return temperature;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return input.test(container.m_8020_(0));
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Null in this stub; Tinkers' Construct returns its melting recipe serializer.
        return null;
    }
}
