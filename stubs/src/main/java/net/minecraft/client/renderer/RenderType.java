// Stand-in for Minecraft's RenderType: a named vertex format, mode and composite render state.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

public abstract class RenderType extends RenderStateShard {
    /**
     * These built-in types have composites with no shards here, so setting them up does nothing,
     * whereas Minecraft's give them a shader, the block atlas texture, the lightmap and, for
     * translucent, a transparency state.
     */
    private static final RenderType TRANSLUCENT = m_173215_("translucent", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS,
            2097152, true, true, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType SOLID = m_173215_("solid", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS,
            2097152, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT_MIPPED = m_173215_("cutout_mipped", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS,
            131072, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT = m_173215_("cutout", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS,
            131072, true, false, CompositeState.m_110628_().m_110691_(true));
    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    /**
     * bufferSize, affectsCrumbling and sortOnUpload are dropped here, while Minecraft's RenderType
     * keeps them and reports them back.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                      boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
    }

    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                () -> state.shards.forEach(RenderStateShard::m_110185_), () -> state.shards.forEach(RenderStateShard::m_110188_)) { };
    }

    /** translucent */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    /** cutoutMipped */
    public static RenderType m_110457_() {
        return CUTOUT_MIPPED;
    }

    /** cutout */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    /** solid */
    public static RenderType m_110451_() {
        return SOLID;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class CompositeState {
        final List<RenderStateShard> shards;

        private CompositeState(List<RenderStateShard> shards) {
            this.shards = shards;
        }

        /** builder */
        public static Builder m_110628_() {
            return new Builder();
        }

        public static final class Builder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            private Builder add(RenderStateShard shard) {
                shards.add(shard);
                return this;
            }

            /** setShaderState */
            public Builder m_173292_(RenderStateShard shard) { return add(shard); }
            /** setTextureState */
            public Builder m_173290_(RenderStateShard shard) { return add(shard); }
            /** setTransparencyState */
            public Builder m_110685_(RenderStateShard shard) { return add(shard); }
            /** setDepthTestState */
            public Builder m_110663_(RenderStateShard shard) { return add(shard); }
            /** setWriteMaskState */
            public Builder m_110687_(RenderStateShard shard) { return add(shard); }
            /** setCullState */
            public Builder m_110661_(RenderStateShard shard) { return add(shard); }
            /** setLightmapState */
            public Builder m_110671_(RenderStateShard shard) { return add(shard); }
            /** setOverlayState */
            public Builder m_110677_(RenderStateShard shard) { return add(shard); }

            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) {
                // The outline flag is ignored here, while Minecraft records it as the composite's
                // outline property.
                return new CompositeState(List.copyOf(shards));
            }
        }
    }
}
