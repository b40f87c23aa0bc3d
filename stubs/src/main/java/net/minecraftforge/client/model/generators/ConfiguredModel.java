// Stand-in for Forge's ConfiguredModel: a model with its rotation, for a blockstate (data generation).
package net.minecraftforge.client.model.generators;

import java.util.function.Function;

public record ConfiguredModel(ModelFile model, int rotationX, int rotationY) {
    public static Builder<?> builder() {
        return new Builder<>(models -> null);
    }

    public static final class Builder<T> {
        private final Function<ConfiguredModel[], T> callback;
        private ModelFile model;
        private int rotationX;
        private int rotationY;

        public Builder(Function<ConfiguredModel[], T> callback) {
            this.callback = callback;
        }

        public Builder<T> modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public Builder<T> rotationX(int rotation) {
            rotationX = rotation;
            return this;
        }

        public Builder<T> rotationY(int rotation) {
            rotationY = rotation;
            return this;
        }

        public ConfiguredModel[] build() {
            // Rotations are not checked in this stub, unlike Forge's ConfiguredModel, which
            // rejects any that is not 0, 90, 180 or 270.
            return new ConfiguredModel[] {new ConfiguredModel(model, rotationX, rotationY)};
        }

        public T addModel() {
            return callback.apply(build());
        }
    }
}
