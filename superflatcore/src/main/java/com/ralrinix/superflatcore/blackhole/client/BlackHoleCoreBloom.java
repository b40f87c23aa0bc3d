/*
 * Renders a bloom around the black hole's core, or around its ribbon disk, and composites it into
 * the main render target. render first reads the recipe to decide whether there is any source. It
 * then sizes a blur radius in pixels from the projected core or disk and draws the emission into a
 * half-resolution RGBA16F target through the world shader. That result is blurred by two separable
 * pairs into a near and a wide result, main is copied into base, and the composite is drawn back
 * over main. The static targets persist between frames, and metadata reports the figures from the
 * last render.
 */
package com.ralrinix.superflatcore.blackhole.client;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL21;
import org.lwjgl.opengl.GL30;

final class BlackHoleCoreBloom {
  /**
   * Blur shader used by pass, read through the Direction uniform; it and composite must be
   * assigned before a render that has a source, or render throws.
   */
  static ShaderInstance blur;
  static ShaderInstance composite;
  /**
   * Half-resolution HDR emission source; it is read twice, by the first and third blur passes and
   * again by the composite in slot 3.
   */
  private static TextureTarget emission;
  /**
   * Scratch target holding the horizontal half of each blur pair; the second pair overwrites it,
   * so near must be finished first.
   */
  private static TextureTarget ping;
  private static TextureTarget near;
  private static TextureTarget wide;
  /**
   * Full-size copy of main, also used to detect a size change that forces all five targets to be
   * rebuilt.
   */
  private static TextureTarget base;
  private static boolean active;
  private static boolean diskSource;
  private static float radiusPixels;
  private static float sourcePeak;
  private static int sourcePixels;
  /**
   * Internal format queried from the most recent HDR allocation.
   */
  private static int sourceFormat;
  private static int sourceWidth;
  private static int sourceHeight;
  private static int contributionPixels;
  /**
   * Count of composite draws; release never resets it.
   */
  private static long draws;
  /**
   * Frees every existing target and nulls all five, so the next render reallocates them. It clears
   * active and the source counters but leaves radius, sizes, contribution and draws.
   */
  static void release() {
    for (var target : new TextureTarget[]{emission, ping, near, wide, base})
      if (target != null) target.m_83930_();
    base = wide = near = ping = emission = null;
    active = false;
    sourcePixels = 0;
    sourcePeak = 0f;
  }

  /**
   * sourcePixels and sourcePeak are only counted when render ran with a probe name, so without one
   * they read zero.
   */
  static JsonObject metadata() {
    var result = new JsonObject();
    result.addProperty("active", active);
    result.addProperty("sourcePixels", sourcePixels);
    result.addProperty("sourcePeak", sourcePeak);
    result.addProperty("radiusPixels", radiusPixels);
    result.addProperty("width", sourceWidth);
    result.addProperty("height", sourceHeight);
    result.addProperty("contributionPixels", contributionPixels);
    result.addProperty("format", sourceFormat);
    result.addProperty("draws", draws);
    result.addProperty("sourcePolicy", diskSource
        ? "visible ribbon disk HDR radiance only; no terrain, sky, actors or UI"
        : "captured core radiance after disk transmission; same foreground and artistic terrain policy as visible core");
    result.addProperty("opticalSpillCanCoverForeground", true);
    return result;
  }

  static void render(ShaderInstance world, RenderTarget main, TextureTarget scene,
                     Matrix4f vp, Vec3 relative, Vec3 origin, String probe) throws Exception {
    var recipe = BlackHoleRecipe.state();
    // Statistics are reset first so that any early return below reports an inactive frame.
    active = false;
    sourcePixels = 0;
    sourcePeak = 0f;
    radiusPixels = 0f;
    contributionPixels = 0;
    // Half of main's width, rounded up and at least 1; a width of 1921 gives 961.
    sourceWidth = Math.max(1, (main.f_83915_ + 1) / 2);
    sourceHeight = Math.max(1, (main.f_83916_ + 1) / 2);
    // The disk source wins when the object is black with ribbons and any disk bloom.
    diskSource = recipe.get("objectMode").equals("black")
        && recipe.get("diskStyle").equals("ribbons")
        && recipe.getFloat("diskBloom") > 0.0001f;
    // Without a disk source, a white object with positive glow, emission and exposure is needed.
    // The color test masks out the top byte, so 0xff000000 counts as black and skips.
    if (!diskSource && (!recipe.get("objectMode").equals("white")
        || recipe.getFloat("coreGlow") <= 0.0001f
        || recipe.getFloat("coreEmission") <= 0.0001f
        || recipe.getFloat("exposure") <= 0f
        || (recipe.getColor("coreColor") & 0x00ffffff) == 0)) {
      captureEmpty(probe);
      return;
    }
    // Checked only after the cheap exits, so missing shaders fail only when something would be
    // drawn.
    if (blur == null || composite == null)
      throw new IllegalStateException("White core diffusion shaders unavailable");
    var distance = relative.m_82554_(origin);
    // A camera inside the core gets no diffusion.
    if (distance < recipe.getFloat("core") * BlackHoleWorld.scale * 1.01) {
      captureEmpty(probe);
      return;
    }
    var projectedCenter = new Vector4f((float) relative.f_82479_, (float) relative.f_82480_,
        (float) relative.f_82481_, 1f).mul(vp);
    // A w at or below 0.001 leaves no usable perspective divide for GlareCenter.
    if (projectedCenter.w <= 0.001f) {
      captureEmpty(probe);
      return;
    }
    var distance32 = (float) distance;
    // Length of the y row of vp's upper 3x3, the clip-space y produced per world unit.
    var projected = (float) Math.sqrt(vp.m01() * vp.m01()
        + vp.m11() * vp.m11() + vp.m21() * vp.m21());
    // Projected core radius in pixels: for example 1.5 × 1080 × 0.5 × (core 1 × scale 10) /
    // distance 100 = 81.
    var radius = projected * main.f_83916_ * 0.5f
        * recipe.getFloat("core") * BlackHoleWorld.scale / Math.max(distance32, 0.01f);
    // Clamped to [0.6, 0.28 × height]; radius 81 with coreGlowRadius 2 gives 81 × 1 × 0.32 ≈ 25.9
    // px. A coreGlowRadius of 1 or less falls to 0.6.
    radiusPixels = Math.max(0.6f, Math.min(main.f_83916_ * 0.28f,
        radius * (recipe.getFloat("coreGlowRadius") - 1f) * 0.32f));
    if (diskSource) {
      var diskRadius = projected * main.f_83916_ * 0.5f
          * BlackHoleRecipe.outer(recipe)
          * BlackHoleWorld.scale / Math.max(distance32, 0.01f);
      // Uses the recipe's outer radius instead of the core, scaled by 0.035 × diskBloomRadius and
      // clamped to [0.8, 0.08 × height].
      radiusPixels = Math.max(0.8f, Math.min(main.f_83916_ * 0.08f,
          diskRadius * 0.035f * recipe.getFloat("diskBloomRadius")));
    }
    var w = sourceWidth;
    var h = sourceHeight;
    var textures = new int[6];
    // Slots 0-5 are saved because pass and the composite rebind slots 0-3; the finally block puts
    // them back.
    for (var i = 0; i < 6; i++) textures[i] = RenderSystem.getShaderTexture(i);
    var stencil = GL11.glIsEnabled(GL11.GL_STENCIL_TEST);
    try {
      GL11.glDisable(GL11.GL_STENCIL_TEST);
      // Base is full size and the other four are half-size HDR; release frees the old targets
      // before they are replaced.
      if (base == null || base.f_83915_ != main.f_83915_
          || base.f_83916_ != main.f_83916_) {
        release();
        base = target(main.f_83915_, main.f_83916_, false);
        emission = target(w, h, true);
        ping = target(w, h, true);
        near = target(w, h, true);
        wide = target(w, h, true);
      }
      active = true;
      // Full-screen passes must overwrite their destination, so depth, blending, culling and
      // scissor are turned off.
      RenderSystem.disableDepthTest();
      RenderSystem.depthMask(false);
      RenderSystem.disableBlend();
      RenderSystem.disableCull();
      RenderSystem.colorMask(true, true, true, true);
      GL11.glDisable(GL11.GL_SCISSOR_TEST);
      emission.m_83947_(true);
      RenderSystem.setShader(() -> world);
      // Mode 4 for the disk source, 3 for the core. It is zeroed right after the draw and again in
      // finally so later world draws never keep a probe mode.
      world.m_173356_("LensProbeMode").m_5985_(diskSource ? 4f : 3f);
      full();
      world.m_173356_("LensProbeMode").m_5985_(0f);
      // Reads emission before any blur; it also creates the probe folder that the pre-bloom PNG
      // below relies on.
      if (probe != null) captureSource(probe);
      // Offsets are in UV units of main's full size, even though the targets are half size; 25.9
      // px / 1920 ≈ 0.0135.
      var rx = radiusPixels / main.f_83915_;
      var ry = radiusPixels / main.f_83916_;
      // The first pair fills near at the base radius and the second fills wide at 2.5×, both
      // starting from the unblurred emission.
      pass(emission, ping, rx, 0f);
      pass(ping, near, 0f, ry);
      pass(emission, ping, rx * 2.5f, 0f);
      pass(ping, wide, 0f, ry * 2.5f);
      // The composite draws into main while sampling slot 0, so main's color is first copied to
      // base to avoid reading the target being written.
      GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.f_83920_);
      GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, base.f_83920_);
      GL30.glBlitFramebuffer(0, 0, main.f_83915_, main.f_83916_,
          0, 0, main.f_83915_, main.f_83916_, GL11.GL_COLOR_BUFFER_BIT,
          GL11.GL_NEAREST);
      ByteBuffer before = null;
      if (probe != null) {
        // Four bytes per RGBA8 pixel; the buffer is compared after the composite to count changed
        // pixels.
        before = BufferUtils.createByteBuffer(main.f_83915_ * main.f_83916_ * 4);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.f_83920_);
        GL11.glReadPixels(0, 0, main.f_83915_, main.f_83916_, GL11.GL_RGBA,
            GL11.GL_UNSIGNED_BYTE, before);
        var folder = Minecraft.m_91087_().f_91069_.toPath()
            .resolve("black-hole-lab/world-probes");
        try (var image = Screenshot.m_92279_(main)) {
          image.m_85066_(folder.resolve(probe + "-pre-core-bloom.png"));
        }
      }
      main.m_83947_(true);
      RenderSystem.setShader(() -> composite);
      // Composite inputs: slot 0 base, 1 near, 2 wide, 3 emission.
      RenderSystem.setShaderTexture(0, base.m_83975_());
      RenderSystem.setShaderTexture(1, near.m_83975_());
      RenderSystem.setShaderTexture(2, wide.m_83975_());
      RenderSystem.setShaderTexture(3, emission.m_83975_());
      composite.m_173356_("DiskSource").m_5985_(diskSource ? 1f : 0f);
      composite.m_173356_("Intensity").m_5985_(
          recipe.getFloat(diskSource ? "diskBloom" : "coreGlow"));
      // Perspective divide, then NDC [-1,1] mapped to [0,1]; NDC x 0.2 becomes 0.6.
      composite.m_173356_("GlareCenter").m_7971_(
          projectedCenter.x / projectedCenter.w * 0.5f + 0.5f, projectedCenter.y / projectedCenter.w * 0.5f + 0.5f);
      // Glare size in pixels is at least 1, then divided by width and height. Radius 81 with glow
      // radius 2 gives 259.2 px, or 0.135 by 0.24 on 1920×1080.
      composite.m_173356_("GlareScale").m_7971_(
          Math.max(1f, radius * recipe.getFloat("coreGlowRadius") * 1.6f)
              / main.f_83915_,
          Math.max(1f, radius * recipe.getFloat("coreGlowRadius") * 1.6f)
              / main.f_83916_);
      composite.m_173356_("Exposure").m_5985_(recipe.getFloat("exposure"));
      full();
      draws++;
      if (before != null) {
        var after = BufferUtils.createByteBuffer(main.f_83915_ * main.f_83916_ * 4);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.f_83920_);
        GL11.glReadPixels(0, 0, main.f_83915_, main.f_83916_, GL11.GL_RGBA,
            GL11.GL_UNSIGNED_BYTE, after);
        // A pixel counts once when any of R, G or B moved by more than 1, which allows for
        // rounding; alpha is ignored.
        for (var i = 0; i < main.f_83915_ * main.f_83916_; i++)
          for (var c = 0; c < 3; c++)
            if (Math.abs((after.get(i * 4 + c) & 0xff)
                - (before.get(i * 4 + c) & 0xff)) > 1) {
              contributionPixels++;
              break;
            }
      }
    } finally {
      // Runs on every exit from the try, including exceptions, restoring the probe mode, the world
      // shader, the texture slots and the stencil flag.
      world.m_173356_("LensProbeMode").m_5985_(0f);
      main.m_83947_(true);
      RenderSystem.setShader(() -> world);
      for (var i = 0; i < 6; i++) RenderSystem.setShaderTexture(i, textures[i]);
      if (stencil) GL11.glEnable(GL11.GL_STENCIL_TEST);
      else GL11.glDisable(GL11.GL_STENCIL_TEST);
    }
  }

  /**
   * For HDR targets the color texture is respecified as RGBA16F with no data. UnpackScope unbinds
   * any pixel-unpack buffer so the 0L pointer is not read as a buffer offset. The call throws if
   * the driver chose another format or the framebuffer is incomplete.
   */
  private static TextureTarget target(int width, int height, boolean hdr) {
    try (var unpack = new UnpackScope()) {
      var result = new TextureTarget(width, height, false, Minecraft.f_91002_);
      result.m_83936_(GL11.GL_LINEAR);
      if (hdr) {
        GlStateManager._bindTexture(result.m_83975_());
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA16F,
            width, height, 0, GL11.GL_RGBA, GL11.GL_FLOAT, 0L);
        sourceFormat = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0,
            GL11.GL_TEXTURE_INTERNAL_FORMAT);
        if (sourceFormat != GL30.GL_RGBA16F)
          throw new IllegalStateException("Core target did not allocate RGBA16F");
      }
      result.m_83947_(true);
      if (GL30.glCheckFramebufferStatus(GL30.GL_DRAW_FRAMEBUFFER)
          != GL30.GL_FRAMEBUFFER_COMPLETE)
        throw new IllegalStateException("Core diffusion target incomplete");
      return result;
    }
  }

  /**
   * One axis of the direction is zero, so each call blurs along a single axis from source slot 0
   * into destination.
   */
  private static void pass(TextureTarget source, TextureTarget destination,
                           float x, float y) {
    destination.m_83947_(true);
    RenderSystem.setShader(() -> blur);
    RenderSystem.setShaderTexture(0, source.m_83975_());
    blur.m_173356_("Direction").m_7971_(x, y);
    full();
  }

  /**
   * One oversized triangle covers clip space from -1 to 3, with UV equal to (position + 1) / 2, so
   * the visible square maps to UV 0..1.
   */
  private static void full() {
    var builder = Tesselator.m_85913_().m_85915_();
    builder.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85817_);
    builder.m_5483_(-1f, -1f, 0f).m_7421_(0f, 0f).m_5752_();
    builder.m_5483_(3f, -1f, 0f).m_7421_(2f, 0f).m_5752_();
    builder.m_5483_(-1f, 3f, 0f).m_7421_(0f, 2f).m_5752_();
    BufferUploader.m_231202_(builder.m_231175_());
  }

  /**
   * Reads float RGBA and tracks the peak channel, counting pixels above 1e-5. Rows are flipped
   * because GL rows start at the bottom, and red goes in the low byte.
   */
  private static void captureSource(String probe) throws Exception {
    var pixelCount = emission.f_83915_ * emission.f_83916_;
    var pixels = BufferUtils.createFloatBuffer(pixelCount * 4);
    GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, emission.f_83920_);
    GL11.glReadPixels(0, 0, emission.f_83915_, emission.f_83916_, GL11.GL_RGBA,
        GL11.GL_FLOAT, pixels);
    var folder = Minecraft.m_91087_().f_91069_.toPath()
        .resolve("black-hole-lab/world-probes");
    Files.createDirectories(folder);
    try (var image = new NativeImage(emission.f_83915_, emission.f_83916_, false)) {
      for (var i = 0; i < pixelCount; i++) {
        var r = pixels.get(i * 4);
        var g = pixels.get(i * 4 + 1);
        var b = pixels.get(i * 4 + 2);
        sourcePeak = Math.max(sourcePeak, Math.max(r, Math.max(g, b)));
        if (Math.max(r, Math.max(g, b)) > 1e-5f) sourcePixels++;
        var red = display(r);
        var green = display(g);
        var blue = display(b);
        image.m_84988_(i % emission.f_83915_,
            emission.f_83916_ - 1 - i / emission.f_83915_,
            0xff000000 | blue << 16 | green << 8 | red);
      }
      image.m_85066_(folder.resolve(probe + "-core-emission.png"));
    }
  }

  /**
   * Tone maps with 1 - e^-v, then applies gamma 1/2.2: v = 1 gives 0.632, then 0.812, then 207.
   * Negative values give 0.
   */
  private static int display(float value) {
    return Math.round(255f * (float) Math.pow(Math.max(0.0,
        1.0 - Math.exp(-Math.max(0f, value))), 1.0 / 2.2));
  }

  /**
   * Writes an opaque black image of the current half-resolution size so every probe still has an
   * emission file; sourceWidth and sourceHeight are set before any early return.
   */
  private static void captureEmpty(String probe) throws Exception {
    if (probe == null) return;
    var folder = Minecraft.m_91087_().f_91069_.toPath()
        .resolve("black-hole-lab/world-probes");
    Files.createDirectories(folder);
    try (var image = new NativeImage(sourceWidth, sourceHeight, false)) {
      for (var y = 0; y < sourceHeight; y++)
        for (var x = 0; x < sourceWidth; x++)
          image.m_84988_(x, y, 0xff000000);
      image.m_85066_(folder.resolve(probe + "-core-emission.png"));
    }
  }

  /**
   * Saves the unpack pixel-store values and the unpack-buffer binding, resets them to defaults
   * (alignment 4, the rest 0), and restores both on close.
   */
  private static final class UnpackScope implements AutoCloseable {
    private static final int[] KEYS = {
        GL11.GL_UNPACK_ROW_LENGTH, GL11.GL_UNPACK_SKIP_ROWS,
        GL11.GL_UNPACK_SKIP_PIXELS, GL11.GL_UNPACK_ALIGNMENT,
        GL11.GL_UNPACK_SWAP_BYTES, GL12.GL_UNPACK_IMAGE_HEIGHT,
        GL12.GL_UNPACK_SKIP_IMAGES
    };
    private final int[] values = new int[KEYS.length];
    /**
     * Field initializers run before the constructor body, so the old binding is read before it is
     * cleared.
     */
    private final int buffer = GL11.glGetInteger(GL21.GL_PIXEL_UNPACK_BUFFER_BINDING);

    UnpackScope() {
      for (var i = 0; i < KEYS.length; i++) values[i] = GL11.glGetInteger(KEYS[i]);
      GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, 0);
      for (var key : KEYS)
        GL11.glPixelStorei(key, key == GL11.GL_UNPACK_ALIGNMENT ? 4 : 0);
    }

    @Override
    public void close() {
      for (var i = 0; i < KEYS.length; i++) GL11.glPixelStorei(KEYS[i], values[i]);
      GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, buffer);
    }
  }
}
