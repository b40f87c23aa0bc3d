/*
 * Sets up the item and world shaders for the black hole effect and fills their uniforms each time
 * a render type is drawn. `register` stores the loaded shaders in static fields and resets
 * dependent state in the other black hole classes. `type` hands out cached render types whose
 * shader shard calls `prepare`, which runs `material` and adds the sprite rectangle and blade
 * mask. `material` binds the shared noise texture and either writes fixed item constants or, for
 * the world and particle shaders, hands off to `worldMaterial`. `worldMaterial` reads the current
 * recipe and turns elapsed time into wrapped phase uniforms.
 */
package com.ralrinix.superflatcore.blackhole.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.client.event.RegisterShadersEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class BlackHoleRender extends RenderType {
    private static final Logger LOGGER = LogManager.getLogger("SuperFlatCore/BlackHole");
    /**
     * Never called, since every member is static; it exists only to satisfy the `RenderType`
     * constructor, which also gives access to the protected shard constants used in `type`.
     */
    private BlackHoleRender() { super("unused", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, false, () -> {}, () -> {}); }
    /**
     * Cache key for render types. `rgb` is stored with alpha already masked off.
     */
    private record Key(ItemDisplayContext context, int rgb, boolean blade, ResourceLocation sprite) {}
    /**
     * Recipe keys grouped by which shader receives them. Shared floats go to both the world and
     * particle shaders; the other three groups are written only for the world shader.
     */
    private static final String[] SHARED_FLOAT_FIELDS = {"thickness", "tilt", "bend", "density", "speed", "seed"}, WORLD_FLOAT_FIELDS = {"beaming", "diskGradientPosition", "coreGradientStrength", "bandDetail", "dustScale", "dustFill", "filament", "spiral", "haloRadius", "haloWidth", "haloSharpness", "haloGradientMix", "haloDiskGradientMix", "haloAuraGradientMix", "jetStrength", "jetLength", "jetWidth"}, OUTFLOW_FLOAT_FIELDS = {"shellStrength", "shellRadius", "shellWidth", "coreGlow", "coreGlowRadius"}, WORLD_COLOR_FIELDS = {"haloGradientStart", "haloGradientEnd", "haloDiskInnerColor", "haloDiskOuterColor", "haloAuraInnerColor", "haloAuraOuterColor", "jetBaseColor", "jetTipColor"};
    /**
     * Maps each recipe key to its uniform name by capitalising it and adding a "u" prefix, except
     * for keys starting with "jet". For example "thickness" becomes "uThickness" and "jetLength"
     * becomes "JetLength".
     */
    private static final Map<String, String> UNIFORM_NAMES = new HashMap<>();
    static { for (String key : SHARED_FLOAT_FIELDS) UNIFORM_NAMES.put(key, (key.startsWith("jet") ? "" : "u") + Character.toUpperCase(key.charAt(0)) + key.substring(1)); for (String key : WORLD_FLOAT_FIELDS) UNIFORM_NAMES.put(key, (key.startsWith("jet") ? "" : "u") + Character.toUpperCase(key.charAt(0)) + key.substring(1)); for (String key : OUTFLOW_FLOAT_FIELDS) UNIFORM_NAMES.put(key, (key.startsWith("jet") ? "" : "u") + Character.toUpperCase(key.charAt(0)) + key.substring(1)); for (String key : WORLD_COLOR_FIELDS) UNIFORM_NAMES.put(key, (key.startsWith("jet") ? "" : "u") + Character.toUpperCase(key.charAt(0)) + key.substring(1)); }
    static ShaderInstance shader;
    static ShaderInstance scene;
    static ShaderInstance world;
    /**
     * Incremented on every item shader load, so it counts item shader reloads.
     */
    public static int generation;
    /**
     * A frozen tick count; any negative value means time runs normally. Frozen values are divided
     * by 20 to give seconds.
     */
    public static float frozenTime = -1F;
    /**
     * Debug counters: `draws` counts calls to `prepare` per context, colour and blade key.
     * `TreeMap` keeps their keys sorted.
     */
    public static final Map<String, Long> contexts = new TreeMap<>(), draws = new TreeMap<>();
    /**
     * An access-ordered `LinkedHashMap`, so `computeIfAbsent` hits refresh an entry and the least
     * recently used type is evicted first.
     */
    private static final Map<Key, RenderType> TYPES = new LinkedHashMap<>(32, 0.75F, true) {
        // Evicts once a 257th entry is added, so the cache holds at most 256 types.
        @Override protected boolean removeEldestEntry(Map.Entry<Key, RenderType> entry) { return size() > 256; }
    };
    static void clearTypes() { TYPES.clear(); }

    public static void register(RegisterShadersEvent event) throws IOException {
        LOGGER.info("[BLACK-HOLE] Registering skill shaders");
        // A new item shader empties the type cache and bumps `generation`.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation("superflatcore", "item"), DefaultVertexFormat.f_85812_), s -> { shader = s; generation++; TYPES.clear(); LOGGER.info("[BLACK-HOLE] Item shader ready, generation={}", generation); });
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation("superflatcore", "scene"), DefaultVertexFormat.f_85817_), s -> { scene = s; LOGGER.info("[BLACK-HOLE] Scene shader ready"); });
        // Each reload callback also calls `release` on the class that uses that shader.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation("superflatcore", "world"), DefaultVertexFormat.f_85817_), s -> { world = s; BlackHoleWorld.release(); LOGGER.info("[BLACK-HOLE] World lens shader ready"); });
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation("superflatcore", "particles"), DefaultVertexFormat.f_85817_), s -> { BlackHoleParticles.shader = s; BlackHoleParticles.release(); LOGGER.info("[BLACK-HOLE] Infall particle shader ready"); });
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation("superflatcore", "core_blur"), DefaultVertexFormat.f_85817_), s -> { BlackHoleCoreBloom.blur = s; BlackHoleCoreBloom.release(); LOGGER.info("[BLACK-HOLE] Core blur shader ready"); });
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation("superflatcore", "core_composite"), DefaultVertexFormat.f_85817_), s -> { BlackHoleCoreBloom.composite = s; BlackHoleCoreBloom.release(); LOGGER.info("[BLACK-HOLE] Core composite shader ready"); });
    }

    /**
     * Builds the standard sRGB-to-linear transfer curve for every 8-bit channel value. For example
     * 255 gives 1.0, while 10 gives c≈0.0392, which is below 0.04045, so it maps to
     * c/12.92≈0.00304.
     */
    private static float[] linearTable() { final float[] values = new float[256]; for (int b = 0; b < 256; b++) { float c = b / 255F; values[b] = c <= 0.04045F ? c / 12.92F : (float)Math.pow((c + 0.055F) / 1.055F, 2.4D); } return values; }
    private static final float[] LINEAR_COLOR = linearTable();
    /**
     * Expects 0..255; any other index is out of the table's range.
     */
    static float linear(int b) { return LINEAR_COLOR[b]; }
    /**
     * Splits a packed 0xRRGGBB value into channels and writes them linearised, so 0xFFF3C2 sends
     * linear(255), linear(243) and linear(194). Bits above 24 are dropped by the masks.
     */
    static void color(ShaderInstance s, String name, int rgb) { s.m_173356_(name).m_5889_(linear(rgb >> 16 & 255), linear(rgb >> 8 & 255), linear(rgb & 255)); }

    static void material(ShaderInstance s, int rgb) {
        Minecraft mc = Minecraft.m_91087_();
        AbstractTexture noise = mc.m_91097_().m_118506_(new ResourceLocation("superflatcore", "textures/effect/ribbon-noise.png"));
        // Sets filtering on the noise texture before the sampler is bound below.
        noise.m_117960_(true, false);
        // Saves the caller's 2D binding so that setting REPEAT wrap on the noise texture leaves
        // the bound texture unchanged.
        int previousTexture = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        GlStateManager._bindTexture(noise.m_117963_());
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT); GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        GlStateManager._bindTexture(previousTexture); s.m_173350_("RibbonNoise", noise.m_117963_());
        // The world and particle shaders take their parameters from the recipe; every other shader
        // gets the fixed item constants below.
        if (s == world || s == BlackHoleParticles.shader) { worldMaterial(s, rgb); return; }
        // Seconds for the item animation. The game time is reduced modulo 2,000,000 ticks to keep
        // float precision. For example, tick 2,000,100 at partial tick 0.5 gives (100+0.5)/20 =
        // 5.025.
        float t = frozenTime >= 0F ? frozenTime / 20F : mc.f_91073_ == null ? 0F : ((mc.f_91073_.m_46467_() % 2_000_000L) + mc.m_91296_()) / 20F;
        s.m_173356_("uTime").m_5985_(t); s.m_173356_("uCore").m_5985_(0.58F); s.m_173356_("uInner").m_5985_(0.94F); s.m_173356_("uOuter").m_5985_(2.9F);
        s.m_173356_("uThickness").m_5985_(0.105F); s.m_173356_("uTilt").m_5985_(-12F); s.m_173356_("uBend").m_5985_(1.1F); s.m_173356_("uDensity").m_5985_(6.0F); s.m_173356_("uSpeed").m_5985_(0.55F); s.m_173356_("uSeed").m_5985_(17F); s.m_173356_("uInfall").m_5985_(0.22F); s.m_173356_("uSteps").m_142617_(160);
        s.m_173356_("uExposure").m_5985_(1.1F); color(s, "uHot", 0xFFF3C2); color(s, "uCool", 0xF04A0E); color(s, "uCoreColor", rgb);
    }

    /**
     * Returns one shared render type per distinct key. Its shader shard reruns `prepare` each time
     * the type is set up, so uniforms reflect the current key.
     */
    static RenderType type(ItemDisplayContext context, int rgb, boolean blade, ResourceLocation sprite) {
        // Masking alpha means colours that differ only in alpha share one entry.
        Key key = new Key(context, rgb & 0xFFFFFF, blade, sprite);
        return TYPES.computeIfAbsent(key, k -> RenderType.m_173215_("blackhole_" + k.hashCode(), DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
                RenderType.CompositeState.m_110628_().m_173292_(new RenderStateShard.ShaderStateShard(() -> prepare(k)))
                        .m_173290_(new RenderStateShard.TextureStateShard(InventoryMenu.f_39692_, false, false))
                        .m_110685_(f_110139_).m_110663_(f_110113_).m_110687_(f_110114_).m_110661_(f_110110_)
                        .m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true)));
    }

    /**
     * Uses the static `shader` field, so it assumes the item shader has been registered.
     */
    private static ShaderInstance prepare(Key k) {
        material(shader, k.rgb);
        Function<ResourceLocation, TextureAtlasSprite> atlas = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_);
        // Passes the sprite's UV bounds in the block atlas so the shader can limit itself to that
        // sprite's region.
        TextureAtlasSprite sprite = atlas.apply(k.sprite); shader.m_173356_("uRect").m_5805_(sprite.m_118409_(), sprite.m_118411_(), sprite.m_118410_(), sprite.m_118412_());
        // `uMask` is 1 for blades and 0 otherwise. The draw counter key reads like
        // "GUI/ff0000/true".
        shader.m_173356_("uMask").m_142617_(k.blade ? 1 : 0); draws.merge(k.context.name() + "/" + Integer.toHexString(k.rgb) + "/" + k.blade, 1L, Long::sum);
        return shader;
    }

    /**
     * `lastWhite` remembers the previous object mode so the flow clocks are reset only when the
     * mode flips.
     */
    private static final BlackHoleClock clock = new BlackHoleClock(); private static final BlackHoleFlowClock whiteOrbit = new BlackHoleFlowClock(), whiteRadial = new BlackHoleFlowClock(), whiteParticle = new BlackHoleFlowClock(), whiteJet = new BlackHoleFlowClock(), whiteShell = new BlackHoleFlowClock(); private static boolean lastWhite;
    /**
     * Shared fallback for uniforms a shader lacks, which lets every set call skip a null check.
     */
    private static final AbstractUniform NO_UNIFORM = new AbstractUniform();
    static void resetClock() { clock.reset(); whiteOrbit.reset(); whiteRadial.reset(); whiteParticle.reset(); whiteJet.reset(); whiteShell.reset(); }
    static float[] color(int rgb) { return new float[] { linear(rgb >> 16 & 0xFF), linear(rgb >> 8 & 0xFF), linear(rgb & 0xFF) }; }
    /**
     * Lets both shaders share one code path even when a uniform is not declared in one of them.
     */
    private static AbstractUniform optional(ShaderInstance s, String name) { Uniform uniform = s.m_173348_(name); return uniform == null ? NO_UNIFORM : uniform; }

    static void worldMaterial(ShaderInstance s, int rgb) {
        // `now` is in seconds from game time plus partial tick, with no modulo, unlike the item
        // path.
        BlackHoleRecipe p = BlackHoleRecipe.state(); Minecraft mc = Minecraft.m_91087_(); double now = mc.f_91073_ == null ? 0D : (mc.f_91073_.m_46467_() + mc.m_91296_()) / 20D;
        // A frozen time overrides the clock; otherwise the clock derives elapsed time from the
        // recipe's time and playing flags and the current time.
        double elapsed = frozenTime >= 0F ? frozenTime / 20D : clock.sample(p.getDouble("time"), p.getBool("playing"), now); optional(s, "uTime").m_5985_((float)elapsed); optional(s, "uCore").m_5985_(p.getFloat("core"));
        // Only an `objectMode` of exactly "white" counts as white; any other value gives 0.
        boolean white = p.get("objectMode").equals("white"); optional(s, "uObjectMode").m_5985_(white ? 1F : 0F); optional(s, "uInner").m_5985_(BlackHoleRecipe.inner(p)); optional(s, "uOuter").m_5985_(BlackHoleRecipe.outer(p));
        for (String key : SHARED_FLOAT_FIELDS) optional(s, UNIFORM_NAMES.get(key)).m_5985_(p.getFloat(key)); optional(s, "uSteps").m_142617_(p.getInt("steps")); color(s, "uHot", p.getColor("hot")); color(s, "uCool", p.getColor("cool")); color(s, "uCoreColor", rgb); optional(s, "uDiskMid").m_5941_(color(p.getColor("diskMid")));
        // Non-world shaders set the dust values through `m_173356_` directly instead of through
        // `optional`.
        if (s != world) { s.m_173356_("uDustScale").m_5985_(p.getFloat("dustScale")); s.m_173356_("uDustFill").m_5985_(p.getFloat("dustFill")); }
        if (s == world) { optional(s, "uCoreEmission").m_5985_(p.getFloat("coreEmission")); optional(s, "uExposure").m_5985_(BlackHoleWorld.exposure); for (String key : WORLD_FLOAT_FIELDS) optional(s, UNIFORM_NAMES.get(key)).m_5985_(p.getFloat(key)); color(s, "uCoreEdgeColor", p.getColor("coreEdgeColor")); for (String key : OUTFLOW_FLOAT_FIELDS) optional(s, UNIFORM_NAMES.get(key)).m_5985_(p.getFloat(key)); color(s, "uShellColor", p.getColor("shellColor")); for (String key : WORLD_COLOR_FIELDS) color(s, UNIFORM_NAMES.get(key), p.getColor(key)); }
        // Encodes `diskStyle` as an integer: granular 1, ribbons 2, dust 3, cinematic 4, and
        // anything else 0.
        optional(s, "uGranular").m_142617_(switch (p.get("diskStyle")) { case "granular" -> 1; case "ribbons" -> 2; case "dust" -> 3; case "cinematic" -> 4; default -> 0; });
        // Switching mode in either direction restarts all five flow clocks.
        if (white != lastWhite) { whiteOrbit.reset(); whiteRadial.reset(); whiteParticle.reset(); whiteJet.reset(); whiteShell.reset(); lastWhite = white; }
        // By default each phase is elapsed seconds times its rate. For example, 10 s at rotation
        // 0.3 gives orbit 3.0.
        double orbit = elapsed * BlackHoleWorld.rotation, radial = elapsed * BlackHoleWorld.infall, particle = elapsed * BlackHoleParticles.speed, jet = elapsed * p.getDouble("jetSpeed"), shell = elapsed * p.getDouble("shellSpeed");
        // In white mode the phases come from the flow clocks unless time is frozen.
        if (white && frozenTime < 0F) { orbit = whiteOrbit.sample(elapsed, BlackHoleWorld.rotation, p.getDouble("time")); radial = whiteRadial.sample(elapsed, BlackHoleWorld.infall, p.getDouble("time")); particle = whiteParticle.sample(elapsed, BlackHoleParticles.speed, p.getDouble("time")); jet = whiteJet.sample(elapsed, p.getDouble("jetSpeed"), p.getDouble("time")); shell = whiteShell.sample(elapsed, p.getDouble("shellSpeed"), p.getDouble("time")); }
        // Only the world shader receives the jet and shell clocks.
        if (s == world) { optional(s, "uJetClock").m_5985_((float)jet); optional(s, "uShellClock").m_5985_((float)shell); }
        if (s == BlackHoleParticles.shader) optional(s, "uParticleClock").m_5985_((float)particle);
        // Shear follows the orbit's magnitude. The orbit phase wraps into [0, 2π).
        double shear = Math.abs(orbit); optional(s, "uOrbitPhase").m_5985_(phase(orbit, Math.PI * 2D)); float direction = white ? -1F : 1F;
        // White mode negates both radial phases. Shear splits into a local phase in [0, 8) and a
        // parity of the completed 8-unit band. For example, shear 19 gives local 3 and parity
        // floor(2.375)%2 = 0.
        optional(s, "uRadialPhase").m_5985_(direction * phase(radial, 128D)); optional(s, "uClassicRadialPhase").m_5985_(direction * phase(radial, Math.PI * 2D)); optional(s, "uShearLocal").m_5985_(phase(shear, 8D)); optional(s, "uShearParity").m_5985_((float)(Math.floor(shear / 8D) % 2D));
        // The two dust drifts move in opposite directions at 0.35 and 0.25 of the orbit rate, each
        // wrapped to 12.
        optional(s, "uDustDriftA").m_5985_(phase(orbit * 0.35D, 12D)); optional(s, "uDustDriftB").m_5985_(phase(-orbit * 0.25D, 12D));
    }

    /**
     * Wraps into [0, period) even for negative input. For example, -1 with period 8 gives (-1+8)%8
     * = 7.
     */
    private static float phase(double value, double period) { return (float)((value % period + period) % period); }
}
