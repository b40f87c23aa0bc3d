// Stand-in for Minecraft's Fluids: the vanilla fluids, registered when the class is first used.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.resources.ResourceLocation;

/**
 * Lava is a plain Fluid in this stub, so its block is air and its tick delay 0, unlike Minecraft's
 * lava.
 */
public final class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = register("empty", new Fluid());
    /** WATER */
    public static final FlowingFluid f_76193_ = register("water", new FlowingFluid() {
        @Override
        public int m_6718_(LevelReader level) {
            return 5;
        }

        @Override
        protected BlockState m_5804_(FluidState state) {
            return Blocks.f_49990_.m_49966_();
        }
    });
    /** LAVA */
    public static final Fluid f_76195_ = register("lava", new Fluid());

    static {
        // vanilla's data/minecraft/tags/fluids/water.json
        BuiltInRegistries.registry(Registries.f_256808_).bindTag(FluidTags.f_13131_, f_76193_);
    }

    private Fluids() {
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.m_122965_(BuiltInRegistries.f_257020_, new ResourceLocation(name), fluid);
    }
}
