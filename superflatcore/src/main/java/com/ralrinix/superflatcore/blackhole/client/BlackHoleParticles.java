/*
 * Draws additive particles from a static vertex buffer that holds only a particle index and a
 * corner per vertex, leaving placement to the shader uniforms set each frame. The static fields
 * are shared settings read on every render. The buffer is rebuilt whenever the particle count
 * changes, and release frees it.
 */
package com.ralrinix.superflatcore.blackhole.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;

final class BlackHoleParticles {
  static ShaderInstance shader;
  static boolean enabled = true;
  static int count = 192;
  static int debug;
  static float speed = 0.55f;
  static float size = 0.018f;
  static float outer = 2.6f;
  static float brightness = 0.65f;
  static long draws;
  private static VertexBuffer buffer;
  private static int allocated;

  static void release() {
    if (buffer != null) { buffer.close(); buffer = null; }
    allocated = 0;
  }

  static void render(Matrix4f vp, Matrix4f view, Vec3 relative, Vec3 origin) {
    if (!enabled || count == 0 || shader == null) return;
    // Any nonzero debug value draws a single particle.
    var active = debug == 0 ? count : 1;
    if (buffer == null || allocated != active) {
      release();
      buffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
      // Sized at 20 bytes for each of four vertices per particle; 192 particles need 15360 bytes.
      var builder = new BufferBuilder(active * 4 * 20);
      builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
      for (var i = 0; i < active; i++)
        for (var c : CORNERS)
          builder.m_5483_(i, c[0], c[1]).m_7421_((c[0] + 1) * 0.5f,
              (c[1] + 1) * 0.5f).m_5752_();
      buffer.m_85921_();
      buffer.m_231221_(builder.m_231175_());
      VertexBuffer.m_85931_();
      allocated = active;
    }
    var s = shader;
    BlackHoleRender.material(s, BlackHoleClient.coreColor);
    s.m_173356_("uTilt").m_5985_(BlackHoleWorld.tilt);
    s.m_173356_("uSpeed").m_5985_(BlackHoleWorld.rotation);
    s.m_173356_("ViewProjection").m_5679_(vp);
    s.m_173356_("CenterRelative").m_5889_((float) relative.f_82479_,
        (float) relative.f_82480_, (float) relative.f_82481_);
    s.m_173356_("CameraOriginRelative").m_5889_((float) origin.f_82479_,
        (float) origin.f_82480_, (float) origin.f_82481_);
    s.m_173356_("WorldScale").m_5985_(BlackHoleWorld.scale);
    // View x and y axes turned into world directions through the inverse view and normalized.
    var right = new Vector3f(1f, 0f, 0f);
    var up = new Vector3f(0f, 1f, 0f);
    var inverseView = new Matrix4f(view).invert();
    inverseView.transformDirection(right).normalize();
    inverseView.transformDirection(up).normalize();
    s.m_173356_("CameraRight").m_5889_(right.x, right.y, right.z);
    s.m_173356_("CameraUp").m_5889_(up.x, up.y, up.z);
    s.m_173356_("ParticleSpeed").m_5985_(speed);
    s.m_173356_("ParticleSize").m_5985_(size);
    s.m_173356_("ParticleOuter").m_5985_(outer);
    s.m_173356_("ParticleBrightness").m_5985_(brightness);
    s.m_173356_("ParticleDebug").m_142617_(debug);
    var recipe = BlackHoleRecipe.state();
    BlackHoleRender.color(s, "ParticleCold", recipe.getColor("particleCold"));
    BlackHoleRender.color(s, "ParticleHot", recipe.getColor("particleHot"));
    // Depth is tested with LEQUAL but not written, so geometry hides particles while particles
    // never hide each other.
    RenderSystem.enableDepthTest();
    RenderSystem.depthFunc(GL11.GL_LEQUAL);
    RenderSystem.depthMask(false);
    RenderSystem.disableCull();
    RenderSystem.setShader(() -> s);
    buffer.m_85921_();
    try {
      s.m_173363_();
      RenderSystem.enableBlend();
      // Color adds (ONE, ONE) while destination alpha is kept (ZERO, ONE), so draw order does not
      // matter.
      RenderSystem.blendFuncSeparate(GL11.GL_ONE, GL11.GL_ONE,
          GL11.GL_ZERO, GL11.GL_ONE);
      buffer.m_166882_();
      draws++;
    } finally {
      s.m_173362_();
      VertexBuffer.m_85931_();
    }
  }
  /**
   * Corner order runs around the quad, matching the QUADS mode used when building the buffer.
   */
  private static final int[][] CORNERS = {{-1,-1},{1,-1},{1,1},{-1,1}};
}
