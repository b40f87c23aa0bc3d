// Stand-in for Minecraft's FluidState: a fluid (source, maybe falling) in a block.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean falling;

    FluidState(Fluid type, boolean falling) {
        this.type = type;
        this.falling = falling;
    }

    /** getType */
    public Fluid m_76152_() {
        return type;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return type.m_6759_();
    }

    /** isSource */
    public boolean m_76170_() {
        // Any non-empty state is a source here, unlike Minecraft, where flowing states are not
        // sources.
        return !m_76178_();
    }

    /** is(TagKey) */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return type.m_205069_().m_203656_(tag);
    }

    /** createLegacyBlock */
    public BlockState m_76188_() {
        return type.m_5804_(this);
    }

    @Override
    public String toString() {
        return "FluidState[" + BuiltInRegistries.f_257020_.m_7981_(type) + (falling ? ", falling" : "") + "]";
    }
}
