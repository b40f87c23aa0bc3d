// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final FluidState defaultState = new FluidState(this, false);

    /** defaultFluidState */
    public final FluidState m_76145_() {
        return defaultState;
    }

    /** getTickDelay */
    public int m_6718_(LevelReader level) {
        return 0;
    }

    /** isEmpty */
    protected boolean m_6759_() {
        return this == Fluids.f_76191_;
    }

    /** createLegacyBlock: the block a state of this fluid stands for */
    protected BlockState m_5804_(FluidState state) {
        return Blocks.f_50016_.m_49966_();
    }

    /** Forge: the fluid's type (its temperature and other properties) */
    public net.minecraftforge.fluids.FluidType getFluidType() {
        return net.minecraftforge.fluids.FluidType.PLAIN;
    }

    /** isSame */
    public boolean m_6212_(Fluid fluid) {
        return fluid == this;
    }

    /** builtInRegistryHolder: the holder the fluid registry keeps for this fluid (its tags) */
    public Holder.Reference<Fluid> m_205069_() {
        return BuiltInRegistries.registry(Registries.f_256808_).holder(this);
    }
}
