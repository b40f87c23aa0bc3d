// Stand-in for GTCEu's IntCircuitIngredient: a programmed circuit of one configuration.
package com.gregtechceu.gtceu.api.recipe.ingredient;

import com.gregtechceu.gtceu.GTCEu;

import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class IntCircuitIngredient extends Ingredient {
    public final int configuration;

    protected IntCircuitIngredient(int configuration) {
        super(Stream.empty());
        this.configuration = configuration;
    }

    /**
     * Any configuration is accepted and each call makes a new instance; GTCEu's circuitInput
     * throws outside 0 to 32 and hands back cached instances.
     */
    public static IntCircuitIngredient circuitInput(int configuration) {
        return new IntCircuitIngredient(configuration);
    }

    /** The programmed circuit item with this configuration, if the item is registered. */
    @Override
    public ItemStack[] m_43908_() {
        Item circuit = BuiltInRegistries.f_257033_.m_7745_(GTCEu.id("programmed_circuit"));
        if (circuit == null) return new ItemStack[0];
        ItemStack stack = new ItemStack(circuit);
        stack.m_41784_().m_128405_("Configuration", configuration);
        return new ItemStack[]{stack};
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack != null && !stack.m_41619_()
                && GTCEu.id("programmed_circuit").equals(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()))
                && stack.m_41782_() && stack.m_41783_().m_128451_("Configuration") == configuration;
    }

    @Override
    public String toString() {
        return "circuit " + configuration;
    }
}
