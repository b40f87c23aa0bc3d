// Stand-in for Minecraft's RenderStateShard: one named piece of render state with its set-up and clear actions.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    /** TRANSLUCENT_TRANSPARENCY */
    protected static final RenderStateShard f_110139_ = new RenderStateShard("translucent_transparency", () -> {}, () -> {}) { };
    /** LEQUAL_DEPTH_TEST */
    protected static final RenderStateShard f_110113_ = new RenderStateShard("depth_test", () -> {}, () -> {}) { };
    /** COLOR_DEPTH_WRITE */
    protected static final RenderStateShard f_110114_ = new RenderStateShard("write_mask_state", () -> {}, () -> {}) { };
    /** NO_CULL */
    protected static final RenderStateShard f_110110_ = new RenderStateShard("cull", () -> {}, () -> {}) { };
    /** LIGHTMAP */
    protected static final RenderStateShard f_110152_ = new RenderStateShard("lightmap", () -> {}, () -> {}) { };
    /** OVERLAY */
    protected static final RenderStateShard f_110154_ = new RenderStateShard("overlay", () -> {}, () -> {}) { };

    protected final String name;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    /** setupRenderState */
    public void m_110185_() {
        setupState.run();
    }

    /** clearRenderState */
    public void m_110188_() {
        clearState.run();
    }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> com.mojang.blaze3d.systems.RenderSystem.setShader(shader), () -> {});
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            // Setting up this shard does nothing here, and blur and mipmap are ignored, while
            // Minecraft's TextureStateShard binds the texture as shader texture 0 with those
            // filter settings.
            super("texture", () -> {}, () -> {});
        }
    }
}
