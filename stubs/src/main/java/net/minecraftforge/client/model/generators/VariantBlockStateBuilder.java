// Stand-in for Forge's VariantBlockStateBuilder (data generation, not run here).
package net.minecraftforge.client.model.generators;

import java.util.function.Function;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public interface VariantBlockStateBuilder {
    PartialBlockstate partialState();

    VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper);

    interface PartialBlockstate {
        <T extends Comparable<T>> PartialBlockstate with(Property<T> property, T value);

        ConfiguredModel.Builder<VariantBlockStateBuilder> modelForState();
    }
}
