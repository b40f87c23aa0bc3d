/*
 * Composites a black-hole effect into the main world framebuffer, driven by render-stage events
 * and shared static state. The expected order within a frame is: beginFrame clears per-frame data,
 * captureCamera stores matrices and the camera position, and captureEnvironment may copy the main
 * target at an earlier stage. render then consumes that data, copies the scene into a snapshot
 * target, and uploads a texture of foreground entity boxes. It sets the shader uniforms, draws a
 * full-screen field, then core bloom and particles. When probe is set, render also writes image
 * files and a JSON report through capture. Any exception suspends every entry point for five
 * seconds, and release frees all GL resources and clears the suspension.
 */
package com.ralrinix.superflatcore.blackhole.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.shaders.BlendMode;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.versions.forge.ForgeVersion;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL21;
import org.lwjgl.opengl.GL30;

final class BlackHoleWorld {
    private static final Logger LOGGER = LogManager.getLogger("SuperFlatCore/BlackHole");
    /**
     * Tuning values are pushed straight into shader uniforms on each render; scale also multiplies
     * the bounding radius in capture, and a lens at or below 1e-5 counts as off for the
     * player-lens rule.
     */
    static float scale = .38F, distance = 14F, lens = .35F, lensRadius = 1.2F,
            rotation = .40F, infall = .10F, exposure = .18F, tilt = 0F,
            halo = .28F, haloRing = .30F, haloDisk = .18F, haloAura = .12F;
    /**
     * A non-null probe name makes the next successful render write diagnostic images and a JSON
     * report under that name. render then sets it back to null, so each request runs once.
     */
    static String probe;
    /**
     * When null, probes measure the entity in mc.f_91074_; otherwise this entity's bounds are used
     * for the coverage pass and the player-pixel counts.
     */
    static Entity probeEntity;
    /**
     * Holds the result of glGetError taken after the particle pass in the last render that reached
     * it.
     */
    static int lastGlError;
    /**
     * Wall time of the last render call from the framebuffer check to the end. When probing, this
     * includes file writes.
     */
    static double cpuMillis;
    /**
     * snapshot receives the scene copy that the shader samples. environment receives the
     * earlier-stage copy from captureEnvironment. Both are recreated whenever size or stencil
     * differs from the main target.
     */
    private static TextureTarget snapshot, environment;
    /**
     * environmentReady is set by captureEnvironment and consumed by render. frameEnvironmentValid
     * keeps render's verdict so capture can read it later in the same call.
     */
    private static boolean environmentReady, frameEnvironmentValid;
    /**
     * GL texture name for the foreground box texture; 0 means it has not been created yet.
     */
    private static int foregroundTexture;
    /**
     * Caps the number of boxes and fixes the texture width at MAX_FOREGROUND * 2 = 128 texels, two
     * per box.
     */
    private static final int MAX_FOREGROUND = 64;
    /**
     * foregroundBounds holds this frame's camera-relative boxes that are kept out of the lens.
     * foregroundEntities is a reusable sort buffer and is emptied after each use.
     */
    private static final List<AABB> foregroundBounds = new ArrayList<>();
    private static final List<Entity> foregroundEntities = new ArrayList<>();
    /**
     * Sized for 64 boxes × 2 texels × 4 floats = 512 floats. It is always uploaded in full, with
     * unused slots left as zero.
     */
    private static final FloatBuffer foregroundData = BufferUtils.createFloatBuffer(MAX_FOREGROUND * 8);
    /**
     * Set by captureCamera and cleared by render after reading, so one captured camera feeds at
     * most one composite.
     */
    private static BlackHoleMatrices.Frame frameMatrices;
    private static Vec3 frameCameraPosition;
    private static float framePartialTick;
    /**
     * Written by prepareForeground for the entity in mc.f_91074_ and only reported in the probe
     * JSON.
     */
    private static boolean localPlayerWhollyBehind, localPlayerProtected;
    /**
     * System.nanoTime deadline before which suspended() makes captureCamera, captureEnvironment
     * and render return immediately; 0 means no suspension.
     */
    private static long retryAfterNanos;
    /**
     * Limits the invalid-matrix warning to one log line until release resets it.
     */
    private static boolean invalidCameraLogged;

    /**
     * Should run at the start of each frame so that stale matrices or an environment copy from an
     * earlier frame are never used by render.
     */
    static void beginFrame() {
        frameMatrices = null;
        frameCameraPosition = null;
        environmentReady = false;
    }

    /**
     * Compares raw nanoTime values. A deadline of 0 is in the past for any reading after start-up,
     * so it means "not suspended".
     */
    private static boolean suspended() { return System.nanoTime() < retryAfterNanos; }

    /**
     * Builds the frame's matrices through a fallback chain. First it tries the event pose-stack
     * matrix with the event projection. Next it tries the inverted RenderSystem inverse view
     * rotation with the event projection, and last that same view with RenderSystem's projection.
     * BlackHoleMatrices.capture returns null for matrices it rejects, which moves the chain to the
     * next candidate.
     */
    static void captureCamera(RenderLevelStageEvent event) {
        if (BlackHoleClient.center == null || BlackHoleRender.world == null || suspended()) return;
        // Only the first stage to capture in a frame wins; later stage events keep those matrices
        // until render consumes them.
        if (frameMatrices != null) return;
        frameMatrices = BlackHoleMatrices.capture(
                event.getPoseStack().m_85850_().m_252922_(), event.getProjectionMatrix());
        // Rebuilds a view matrix from RenderSystem's inverse view rotation when the pose-stack
        // matrix is rejected.
        if (frameMatrices == null) {
            Matrix4f vanillaView = new Matrix4f()
                    .set(RenderSystem.getInverseViewRotationMatrix()).invert();
            frameMatrices = BlackHoleMatrices.capture(
                    vanillaView, event.getProjectionMatrix());
            if (frameMatrices == null) {
                frameMatrices = BlackHoleMatrices.capture(
                        vanillaView, RenderSystem.getProjectionMatrix());
            }
        }
        // If every candidate fails, no camera position is stored either, so render skips this
        // frame.
        if (frameMatrices == null) {
            if (!invalidCameraLogged) {
                invalidCameraLogged = true;
                LOGGER.warn("[BLACK-HOLE] Invalid camera matrices at {}; skipping this frame and retrying",
                        event.getStage());
            }
            return;
        }
        // The position and partial tick are stored only after valid matrices exist, so render sees
        // both together or neither.
        frameCameraPosition = event.getCamera().m_90583_();
        framePartialTick = event.getPartialTick();
    }

    /**
     * Copies the main target's colour and depth into environment, for the shader's samplers 3 and
     * 4. The copy happens only when the main framebuffer is the current draw target. Otherwise
     * environmentReady stays false and render falls back to the snapshot for those samplers.
     */
    static void captureEnvironment(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        RenderTarget source = mc.m_91385_();
        // The flag is cleared before any early return, so a skipped capture cannot leave an
        // earlier copy marked usable.
        environmentReady = false;
        if (BlackHoleClient.center == null || BlackHoleRender.world == null || suspended()) return;
        // Another framebuffer bound for drawing means this stage is not rendering to the main
        // target, so its contents would not be the world scene.
        if (GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING) != source.f_83920_) {
            LOGGER.debug("[BLACK-HOLE] Environment capture skipped: drawFbo={} mainFbo={}",
                    GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING), source.f_83920_);
            return;
        }
        // State records the GL bindings and flags and restores them on close, even if a GL call
        // throws, so vanilla rendering continues unchanged.
        try (State state = new State()) {
            GlStateManager._activeTexture(GL13.GL_TEXTURE0);
            // The target is reused while width, height and stencil match, and is rebuilt when the
            // window resizes or stencil is toggled.
            if (environment == null || environment.f_83915_ != source.f_83915_
                    || environment.f_83916_ != source.f_83916_
                    || environment.isStencilEnabled() != source.isStencilEnabled()) {
                if (environment != null) environment.m_83930_();
                environment = new TextureTarget(source.f_83915_, source.f_83916_, true, Minecraft.f_91002_);
                if (source.isStencilEnabled()) environment.enableStencil();
                environment.m_83936_(GL11.GL_LINEAR);
            }
            // Scissor is disabled because glBlitFramebuffer is clipped by the scissor test, which
            // would copy only part of the frame.
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, source.f_83920_);
            GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, environment.f_83920_);
            // GL_NEAREST is required whenever the depth bit is included in a blit; linear
            // filtering would make the call fail.
            GL30.glBlitFramebuffer(0, 0, source.f_83915_, source.f_83916_, 0, 0,
                    source.f_83915_, source.f_83916_,
                    GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT,
                    GL11.GL_NEAREST);
            environmentReady = true;
        }
    }

    /**
     * Frees both targets and the box texture and resets the frame state. Clearing retryAfterNanos
     * and failure lets the next frame try again at once. The particle and bloom helpers release
     * their own resources.
     */
    static void release() {
        if (snapshot != null) { snapshot.m_83930_(); snapshot = null; }
        if (environment != null) { environment.m_83930_(); environment = null; }
        environmentReady = false;
        if (foregroundTexture != 0) {
            GlStateManager._deleteTexture(foregroundTexture);
            foregroundTexture = 0;
        }
        foregroundBounds.clear();
        // Clears frameMatrices and frameCameraPosition, so render cannot use a camera captured
        // before release.
        beginFrame();
        // Ends any five-second suspension started by a failed frame.
        retryAfterNanos = 0L;
        invalidCameraLogged = false;
        BlackHoleClient.failure = "";
        BlackHoleParticles.release();
        BlackHoleCoreBloom.release();
    }

    /**
     * Picks which entity boxes the shader keeps out of the lens and uploads them to texture unit
     * 2. camera is the captured camera position and cameraOrigin the eye offset from
     * BlackHoleCamera. Their sum is the point used to measure whether an entity lies wholly beyond
     * the plane through the hole. Boxes are stored camera-relative, nearest entities first, with
     * the entity in mc.f_91074_ classified before all others.
     */
    private static void prepareForeground(Minecraft mc, Vec3 camera, Vec3 cameraOrigin, float partialTick) {
        // Players join the lens only when the recipe's lensAffectsPlayer flag is on and the lens
        // strength is above 1e-5.
        boolean playerLensActive = lens > 1e-5F && BlackHoleRecipe.state().getBool("lensAffectsPlayer");
        localPlayerWhollyBehind = false;
        localPlayerProtected = false;
        // Unit direction from the effective eye to the hole and the eye's distance to it; both
        // define the separating plane.
        Vec3 origin = camera.m_82549_(cameraOrigin);
        Vec3 towardHole = BlackHoleClient.center.m_82546_(origin).m_82541_();
        double massDistance = BlackHoleClient.center.m_82554_(origin);
        List<Entity> entities = foregroundEntities;
        entities.clear();
        // Every other entity is collected first so the sort below does not move mc.f_91074_.
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (entity != mc.f_91074_) entities.add(entity);
        }
        // Sorts by squared distance to the camera, so when more than 64 boxes qualify the nearest
        // ones are kept.
        entities.sort(Comparator.comparingDouble(entity -> entity.m_20182_().m_82557_(camera)));
        // Putting mc.f_91074_ first means its flags are always computed and, if it qualifies, it
        // always takes a slot.
        entities.add(0, mc.f_91074_);
        foregroundBounds.clear();
        // The cap counts boxes added, not entities visited, so skipped entities do not use slots.
        for (Entity entity : entities) {
            // The cap ends the loop before the box is built, so entities after the 64th added box
            // never reach the player flags.
            if (foregroundBounds.size() == MAX_FOREGROUND) break;
            Vec3 interpolated = entity.m_20318_(partialTick);
            // Inflates by 0.35 on x/z and 0.15 on y, and moves the box by the gap between the
            // partial-tick position and the current position so it matches what is drawn. It then
            // subtracts camera to make it camera-relative.
            AABB bounds = entity.m_20191_().m_82377_(.35D, .15D, .35D)
                    .m_82383_(interpolated.m_82546_(entity.m_20182_()))
                    .m_82383_(camera.m_82490_(-1.0D));
            // Keeps the box from before the first-person padding below, so padding never changes
            // the behind-the-hole test.
            AABB classification = bounds;
            // Uses the isFirstPerson condition as coded: the camera-type check must be false and
            // the entity must match mc.m_91288_().
            boolean isFirstPerson = !mc.f_91066_.m_92176_().m_90612_()
                    && entity == mc.m_91288_();
            if (isFirstPerson) {
                // Pads the observed entity generously. Lateral padding is the largest of the three
                // box measures times 0.75, but at least 1.25. A measure of 2.5 gives 1.875, and a
                // measure of 1.3 gives 0.975, which is raised to 1.25.
                double lateral = Math.max(1.25D, Math.max(bounds.m_82362_(),
                        Math.max(bounds.m_82385_(), bounds.m_82376_())) * .75D);
                bounds = bounds.m_82377_(lateral, 1.25D, lateral);
            }
            // Picks the box corner with the smallest projection onto towardHole, taking the min
            // side for a positive component and the max side otherwise. It then subtracts
            // cameraOrigin's projection, giving the box's nearest distance along the eye-to-hole
            // axis.
            double nearestLateral = towardHole.f_82479_ * (towardHole.f_82479_ >= 0D ? classification.f_82288_ : classification.f_82291_)
                    + towardHole.f_82480_ * (towardHole.f_82480_ >= 0D ? classification.f_82289_ : classification.f_82292_)
                    + towardHole.f_82481_ * (towardHole.f_82481_ >= 0D ? classification.f_82290_ : classification.f_82293_)
                    - towardHole.m_82526_(cameraOrigin);
            boolean player = entity instanceof Player;
            boolean playerParticipates = player && playerLensActive;
            // An observer subject is any player while the player lens is off, or the isFirstPerson
            // entity when it is not a player; these stay protected wherever they are.
            boolean observerSubject = (player && !playerLensActive) || (isFirstPerson && !player);
            // An entity counts as wholly behind only when its nearest point is more than 0.02
            // beyond the hole. With massDistance 10, a box starting at 10.5 is behind, while one
            // starting at 10.01 is not.
            boolean wholeBehind = nearestLateral > massDistance + .02D;
            // Records the classification of mc.f_91074_ for the probe report. protected is true
            // when it does not join the lens and is either an observer subject or not wholly
            // behind.
            if (entity == mc.f_91074_) {
                localPlayerWhollyBehind = wholeBehind;
                localPlayerProtected = !playerParticipates && (observerSubject || !wholeBehind);
            }
            // Participating players get no box, so the lens bends them like the background.
            if (playerParticipates) continue;
            // Only entities wholly beyond the hole are left out. Anything overlapping the near
            // side keeps a box so it is drawn undistorted.
            if (observerSubject || !wholeBehind) foregroundBounds.add(bounds);
        }
        // The list is emptied so it holds no entity references between frames.
        entities.clear();
        // Each box takes two RGBA32F texels: the min corner, then the max corner.
        FloatBuffer data = foregroundData;
        // Resets position and limit to the full 512 floats before writing; the zero padding then
        // fills every slot the boxes did not use.
        data.clear();
        for (AABB bounds : foregroundBounds) {
            data.put((float) bounds.f_82288_).put((float) bounds.f_82289_).put((float) bounds.f_82290_).put(1F);
            data.put((float) bounds.f_82291_).put((float) bounds.f_82292_).put((float) bounds.f_82293_).put(1F);
        }
        while (data.hasRemaining()) data.put(0F);
        // After the padding, flip sets the limit to the full capacity, so the upload always covers
        // all 128 texels.
        data.flip();
        // Unit 2 matches the sampler slot that render binds the foreground texture to.
        GlStateManager._activeTexture(GL13.GL_TEXTURE2);
        // Unpack parameters and any bound pixel-unpack buffer are reset for the upload and
        // restored afterwards. Otherwise a row length, skip value or bound buffer left by other
        // code would change how the float data is read.
        try (UnpackState unpack = new UnpackState()) {
            // The texture is created once with NEAREST filtering and edge clamping, so each texel
            // is read exactly as a box corner.
            if (foregroundTexture == 0) {
                foregroundTexture = GlStateManager._genTexture();
                GlStateManager._bindTexture(foregroundTexture);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
                // RGBA32F keeps full float precision for coordinates; the 128×1 layout puts box
                // n's min corner at texel 2n and its max corner at texel 2n+1.
                GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA32F, MAX_FOREGROUND * 2, 1,
                        0, GL11.GL_RGBA, GL11.GL_FLOAT, data);
            } else {
                GlStateManager._bindTexture(foregroundTexture);
                // Later frames overwrite the same fixed-size storage instead of reallocating it.
                GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, MAX_FOREGROUND * 2, 1,
                        GL11.GL_RGBA, GL11.GL_FLOAT, data);
            }
        }
    }

    /**
     * Composites the effect into the main target for this frame. It needs captureCamera to have
     * run first in the same frame, and it uses captureEnvironment's copy if one is ready. The
     * scene is copied into snapshot and read by the shader as the undistorted source. The field is
     * then drawn over the main target, followed by bloom and particles. Failures are caught here
     * and suspend the effect for five seconds instead of being thrown into the render loop.
     */
    static void render(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        RenderTarget source = mc.m_91385_();
        if (BlackHoleClient.center == null || BlackHoleRender.world == null || suspended()) return;
        // Without a camera captured in this frame nothing is drawn, because the matrices would not
        // match the scene.
        if (frameMatrices == null || frameCameraPosition == null) return;
        Matrix4f view = frameMatrices.view();
        Matrix4f viewProjection = frameMatrices.viewProjection();
        Matrix4f inverseViewProjection = frameMatrices.inverseViewProjection();
        Vec3 camera = frameCameraPosition;
        float partialTick = framePartialTick;
        // The captured camera is consumed here, so a second render in the same frame returns at
        // the check above.
        frameMatrices = null;
        frameCameraPosition = null;
        // Skips when something other than the main framebuffer is bound for drawing, or when
        // source.m_83980_() is negative; that value is later bound as sampler 1.
        if (GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING) != source.f_83920_
                || source.m_83980_() < 0) {
            LOGGER.debug("[BLACK-HOLE] World render skipped: drawFbo={} mainFbo={} depth={}",
                    GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING), source.f_83920_,
                    source.m_83980_());
            return;
        }
        long nanos = System.nanoTime();
        // State closes before the catch block runs, so GL state is restored even when a pass
        // throws.
        try (State state = new State()) {
            GlStateManager._activeTexture(GL13.GL_TEXTURE0);
            // Recreated on any size or stencil mismatch with the main target, and the particle
            // resources are released with it.
            if (snapshot == null || snapshot.f_83915_ != source.f_83915_ || snapshot.f_83916_ != source.f_83916_
                    || snapshot.isStencilEnabled() != source.isStencilEnabled()) {
                if (snapshot != null) snapshot.m_83930_();
                BlackHoleParticles.release();
                snapshot = new TextureTarget(source.f_83915_, source.f_83916_, true, Minecraft.f_91002_);
                if (source.isStencilEnabled()) snapshot.enableStencil();
                snapshot.m_83936_(GL11.GL_LINEAR);
            }
            // Scissor would clip the blit below; State puts the previous scissor setting back on
            // close.
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, source.f_83920_);
            GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, snapshot.f_83920_);
            // An incomplete copy target throws and so enters the five-second suspension, rather
            // than blitting into an unusable framebuffer.
            if (GL30.glCheckFramebufferStatus(GL30.GL_DRAW_FRAMEBUFFER)
                    != GL30.GL_FRAMEBUFFER_COMPLETE) throw new IllegalStateException("Scene copy FBO incomplete");
            // Copies colour and depth unscaled. NEAREST is required because depth is included.
            GL30.glBlitFramebuffer(0, 0, source.f_83915_, source.f_83916_, 0, 0, source.f_83915_, source.f_83916_,
                    GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT, GL11.GL_NEAREST);
            // Points drawing back at source, so the full-screen passes below write into the main
            // target; the probe reads from source then see their results.
            source.m_83947_(true);

            // origin is the eye offset that BlackHoleCamera derives from the inverse
            // view-projection. center is the hole position relative to the captured camera,
            // matching the camera-relative boxes.
            Vec3 origin = BlackHoleCamera.origin(inverseViewProjection);
            // Both vectors are camera-relative, so the shader works with small offsets instead of
            // large world coordinates.
            Vec3 center = BlackHoleClient.center.m_82546_(camera);
            ShaderInstance shader = BlackHoleRender.world;
            BlackHoleRender.material(shader, BlackHoleClient.coreColor);
            shader.m_173356_("ViewProjection").m_5679_(viewProjection);
            shader.m_173356_("InvViewProjection").m_5679_(inverseViewProjection);
            shader.m_173356_("CenterRelative").m_5889_((float) center.f_82479_, (float) center.f_82480_, (float) center.f_82481_);
            shader.m_173356_("CameraOriginRelative").m_5889_((float) origin.f_82479_, (float) origin.f_82480_, (float) origin.f_82481_);
            shader.m_173356_("WorldScale").m_5985_(scale);
            shader.m_173356_("LensStrength").m_5985_(lens);
            shader.m_173356_("LensProbeMode").m_5985_(0F);
            // The environment copy is used only if it was taken this frame and still matches the
            // main target's size.
            boolean environmentValid = environmentReady && environment != null
                    && environment.f_83915_ == source.f_83915_ && environment.f_83916_ == source.f_83916_;
            frameEnvironmentValid = environmentValid;
            // The flag is consumed so the next frame needs a fresh capture.
            environmentReady = false;
            // Must run before the ForegroundCount uniform is set, because it refills
            // foregroundBounds.
            prepareForeground(mc, camera, origin, partialTick);
            shader.m_173356_("ForegroundCount").m_142617_(foregroundBounds.size());
            shader.m_173356_("EnvironmentReady").m_5985_(environmentValid ? 1F : 0F);
            shader.m_173356_("LensRadius").m_5985_(lensRadius);
            shader.m_173356_("HaloStrength").m_5985_(halo);
            shader.m_173356_("HaloRing").m_5985_(haloRing);
            shader.m_173356_("HaloDisk").m_5985_(haloDisk);
            shader.m_173356_("HaloAura").m_5985_(haloAura);
            shader.m_173356_("uSpeed").m_5985_(rotation);
            shader.m_173356_("uInfall").m_5985_(infall);
            shader.m_173356_("uExposure").m_5985_(exposure);
            shader.m_173356_("uTilt").m_5985_(tilt);
            // Caps the ray-march step count by eye distance to the core. Below 6 the cap is 56,
            // below 12 it is 72, and otherwise 96. A configured 80 at distance 8 gives 72, and a
            // configured 40 stays 40 at any distance.
            int configuredSteps = BlackHoleRecipe.state().getInt("steps");
            double distanceToCore = center.m_82554_(origin);
            int steps = distanceToCore < 6D ? Math.min(configuredSteps, 56)
                    : distanceToCore < 12D ? Math.min(configuredSteps, 72)
                    : Math.min(configuredSteps, 96);
            shader.m_173356_("uSteps").m_142617_(steps);
            // Samplers: 0 and 1 are snapshot colour and depth, 2 is the foreground box texture,
            // and 3 and 4 are environment colour and depth. When no valid environment copy exists,
            // 3 and 4 fall back to snapshot.
            RenderSystem.setShader(() -> shader);
            RenderSystem.setShaderTexture(0, snapshot.m_83975_());
            RenderSystem.setShaderTexture(1, snapshot.m_83980_());
            RenderSystem.setShaderTexture(2, foregroundTexture);
            RenderSystem.setShaderTexture(3, environmentValid ? environment.m_83975_() : snapshot.m_83975_());
            RenderSystem.setShaderTexture(4, environmentValid ? environment.m_83980_() : snapshot.m_83980_());
            // Depth test, depth writes, blending and culling are all off, so each field draw
            // replaces every pixel of the main target outright.
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            RenderSystem.disableBlend();
            RenderSystem.disableCull();
            RenderSystem.colorMask(true, true, true, true);
            // Stay null unless probing; capture receives them only on the probe path, where both
            // are filled.
            ByteBuffer noLensPixels = null;
            ByteBuffer objectCoverage = null;
            // The probe path draws three extra full-screen passes before the normal one. Each pass
            // overwrites the target completely, so the final normal pass leaves the same image as
            // an unprobed frame.
            if (probe != null) {
                // Pass 1 sets lens strength to 0, giving the unbent reference image that capture
                // compares against the lensed result.
                shader.m_173356_("LensStrength").m_5985_(0F);
                drawField();
                BlackHoleCoreBloom.render(shader, source, snapshot, viewProjection, center, origin, null);
                // Width × height × 4 bytes, one RGBA8 value per pixel, read straight from the main
                // target.
                noLensPixels = BufferUtils.createByteBuffer(source.f_83915_ * source.f_83916_ * 4);
                GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, source.f_83920_);
                GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, noLensPixels);
                Path output = mc.f_91069_.toPath().resolve("black-hole-lab/world-probes");
                Files.createDirectories(output);
                try (NativeImage image = Screenshot.m_92279_(source)) { image.m_85066_(output.resolve(probe + "-no-lens.png")); }
                shader.m_173356_("LensStrength").m_5985_(lens);
                // Pass 2 uses probe mode 2 with the lens restored; its output is only saved as the
                // source-kind image.
                shader.m_173356_("LensProbeMode").m_5985_(2F);
                drawField();
                try (NativeImage image = Screenshot.m_92279_(source)) { image.m_85066_(output.resolve(probe + "-source-kind.png")); }
                // The probed actor's bounds are grown by 1.2 and moved to the partial-tick
                // position, then sent camera-relative for the mode-1 coverage pass.
                Entity actor = probeEntity == null ? mc.f_91074_ : probeEntity;
                AABB actorBounds = actor.m_20191_().m_82400_(1.2D)
                        .m_82383_(actor.m_20318_(partialTick).m_82546_(actor.m_20182_()));
                shader.m_173356_("ProbeBoundsMin").m_5889_(
                        (float) (actorBounds.f_82288_ - camera.f_82479_),
                        (float) (actorBounds.f_82289_ - camera.f_82480_),
                        (float) (actorBounds.f_82290_ - camera.f_82481_));
                shader.m_173356_("ProbeBoundsMax").m_5889_(
                        (float) (actorBounds.f_82291_ - camera.f_82479_),
                        (float) (actorBounds.f_82292_ - camera.f_82480_),
                        (float) (actorBounds.f_82293_ - camera.f_82481_));
                // Pass 3 (mode 1) produces the coverage buffer. capture counts red and green bytes
                // above 16 as lensed and moved actor pixels.
                shader.m_173356_("LensProbeMode").m_5985_(1F);
                drawField();
                objectCoverage = BufferUtils.createByteBuffer(source.f_83915_ * source.f_83916_ * 4);
                GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, objectCoverage);
                try (NativeImage image = Screenshot.m_92279_(source)) { image.m_85066_(output.resolve(probe + "-source-coverage.png")); }
                // Probe mode is reset before the normal draw, so the final image is a regular
                // frame.
                shader.m_173356_("LensProbeMode").m_5985_(0F);
            }
            // The regular field and bloom draw. When probing, lensPixels is read right after this
            // and before particles, which lets capture isolate the particle contribution.
            drawField();
            BlackHoleCoreBloom.render(shader, source, snapshot, viewProjection, center, origin, probe);
            BlackHoleClient.worldDraws++;
            ByteBuffer lensPixels = null;
            if (probe != null) {
                lensPixels = BufferUtils.createByteBuffer(source.f_83915_ * source.f_83916_ * 4);
                GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, source.f_83920_);
                GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, lensPixels);
                Path output = mc.f_91069_.toPath().resolve("black-hole-lab/world-probes");
                Files.createDirectories(output);
                try (NativeImage image = Screenshot.m_92279_(source)) { image.m_85066_(output.resolve(probe + "-field.png")); }
            }
            // Particles are drawn last, over the composited field.
            BlackHoleParticles.render(viewProjection, view, center, origin);
            // Any pending GL error fails the frame and triggers the five-second retry.
            lastGlError = GL11.glGetError();
            if (lastGlError != GL11.GL_NO_ERROR) throw new IllegalStateException("World GL error " + lastGlError);
            // probe is cleared before capture runs, so an exception inside capture cannot repeat
            // the probe every frame.
            if (probe != null) {
                String name = probe;
                probe = null;
                capture(name, source, viewProjection, inverseViewProjection, center, origin, camera, partialTick, lensPixels, noLensPixels, objectCoverage);
            }
            // A frame that gets this far after an earlier failure logs the recovery once and
            // clears the failure text.
            if (!BlackHoleClient.failure.isEmpty()) {
                LOGGER.info("[BLACK-HOLE] World compositor recovered");
                BlackHoleClient.failure = "";
            }
        } catch (Exception exception) {
            // Logs the stack trace only when the message differs from the last failure, so the
            // same fault repeating every five seconds is logged once.
            String message = exception.toString();
            if (!message.equals(BlackHoleClient.failure)) {
                LOGGER.error("[BLACK-HOLE] World compositor frame failed; retrying in 5 seconds", exception);
            }
            BlackHoleClient.failure = message;
            // Suspends all three entry points for five seconds of System.nanoTime.
            retryAfterNanos = System.nanoTime() + 5_000_000_000L;
        }
        // Also set after an early-caught failure, so it measures the failed attempt as well.
        cpuMillis = (System.nanoTime() - nanos) / 1_000_000.0D;
    }

    // One oversized triangle that covers the whole viewport.
    private static void drawField() {
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85817_);
        // Clip corners (-1,-1), (3,-1) and (-1,3) give UVs running 0 to 2. Over the visible square
        // the UVs span exactly 0 to 1, with no diagonal seam.
        builder.m_5483_(-1, -1, 0).m_7421_(0, 0).m_5752_();
        builder.m_5483_(3, -1, 0).m_7421_(2, 0).m_5752_();
        builder.m_5483_(-1, 3, 0).m_7421_(0, 2).m_5752_();
        BufferUploader.m_231202_(builder.m_231175_());
    }

    /**
     * Computes per-pixel statistics for a probe and writes images plus a JSON report. before and
     * beforeDepth come from snapshot, the scene before the effect. after and afterDepth come from
     * source, the final image including particles. lensPixels is the field without particles,
     * noLensPixels is the unbent field, and coverage is the mode-1 output. Two bytes differ when
     * any colour channel differs by more than 1, which tolerates rounding.
     */
    private static void capture(String id, RenderTarget source, Matrix4f viewProjection,
            Matrix4f inverse, Vec3 center, Vec3 origin, Vec3 camera, float partialTick,
            ByteBuffer lensPixels, ByteBuffer noLensPixels, ByteBuffer coverage) throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        Path output = mc.f_91069_.toPath().resolve("black-hole-lab/world-probes");
        Files.createDirectories(output);
        // All buffers hold exactly width × height entries, matching the viewport-sized reads
        // below.
        int pixels = source.f_83915_ * source.f_83916_;
        ByteBuffer before = BufferUtils.createByteBuffer(pixels * 4);
        ByteBuffer after = BufferUtils.createByteBuffer(pixels * 4);
        FloatBuffer beforeDepth = BufferUtils.createFloatBuffer(pixels);
        FloatBuffer afterDepth = BufferUtils.createFloatBuffer(pixels);
        FloatBuffer terrainDepth = BufferUtils.createFloatBuffer(pixels);
        // Terrain depth comes from the earlier-stage environment copy and is read only when that
        // copy was valid for this frame; otherwise every surface counts as nearer than terrain.
        if (frameEnvironmentValid) {
            GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, environment.f_83920_);
            GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_DEPTH_COMPONENT,
                    GL11.GL_FLOAT, terrainDepth);
        }
        // Reads snapshot's colour and depth before reading source, so the scene before the effect
        // and the final image can be compared.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, snapshot.f_83920_);
        GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, before);
        GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, beforeDepth);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, source.f_83920_);
        GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, after);
        GL11.glReadPixels(0, 0, source.f_83915_, source.f_83916_, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, afterDepth);
        // changed counts before-versus-after differences, and outside counts those lying outside
        // the effect's bounding sphere. foreground counts surfaces in front of the sphere entry,
        // and particles counts lens-versus-after differences.
        int changed = 0, outside = 0, foreground = 0, foregroundChanged = 0;
        int particles = 0, lensForeground = 0, lensForegroundChanged = 0, lensChanged = 0;
        float maxDepthDelta = 0F;
        Vector4f clip = new Vector4f();
        int actorPixels = 0, actorFront = 0, actorLensChanged = 0, actorFrontLens = 0;
        int foregroundEntityPixels = 0, foregroundEntityChanged = 0;
        int lensedPlayerPixels = 0, lensedPlayerMovedPixels = 0;
        int entityTerrainPixels = 0, entityTerrainChanged = 0, entityTerrainLensChanged = 0;
        // Uses the same actor and 1.2-grown bounds as the coverage pass in render, so pixel counts
        // line up with that image.
        Entity actor = probeEntity == null ? Minecraft.m_91087_().f_91074_ : probeEntity;
        AABB actorBounds = actor == null ? null : actor.m_20191_().m_82400_(1.2D)
                .m_82383_(actor.m_20318_(partialTick).m_82546_(actor.m_20182_()));
        // massRelative is the hole relative to the effective eye. Its length and direction define
        // the plane for the front test and the sphere for the outside test.
        Vec3 massRelative = center.m_82546_(origin);
        double massDistance = massRelative.m_82553_();
        Vec3 towardHole = massRelative.m_82541_();
        BlackHoleRecipe params = BlackHoleRecipe.state();
        // The bounding radius is the largest of 1.5 × the recipe outer radius, the lens radius,
        // and the particle extent when particles are on. White object mode then widens it for
        // jets, shell and core glow; with emission the glow term is multiplied by 5.
        double boundingRadius = Math.max(Math.max(BlackHoleRecipe.outer(params) * 1.5D, lensRadius),
                BlackHoleParticles.enabled ? BlackHoleParticles.outer * 1.02D + BlackHoleParticles.size * 6F : 0D);
        if (params.get("objectMode").equals("white")) {
            if (params.getFloat("jetStrength") > 0F)
                boundingRadius = Math.max(boundingRadius,
                        Math.hypot(params.getFloat("jetLength") + params.getFloat("core") * 1.1D,
                                params.getFloat("jetWidth") * 3F));
            if (params.getBool("shellEnabled") && params.getFloat("shellStrength") > 0F)
                boundingRadius = Math.max(boundingRadius,
                        params.getFloat("shellRadius") + params.getFloat("shellWidth") * 3F);
            if (params.getFloat("coreGlow") > 0F)
                boundingRadius = Math.max(boundingRadius,
                        params.getFloat("core") * params.getFloat("coreGlowRadius"));
            if (params.getFloat("coreGlow") > 0F && params.getFloat("coreEmission") > 0F)
                boundingRadius = Math.max(boundingRadius,
                        params.getFloat("core") * params.getFloat("coreGlowRadius") * 5F);
        }
        // The radius is multiplied by scale before squaring; scale 0.38 with radius 10 gives 3.8,
        // so boundingSq is 14.44.
        double boundingSq = (boundingRadius * scale) * (boundingRadius * scale);
        // One pass covers every pixel in glReadPixels order: row-major from the bottom-left, x = i
        // % width, y = i / width.
        for (int i = 0; i < pixels; i++) {
            // Coverage bytes above 16 of 255 count. Red marks lensed actor pixels and green marks
            // pixels where the actor moved.
            if ((coverage.get(i * 4) & 255) > 16) {
                lensedPlayerPixels++;
            }
            if ((coverage.get(i * 4 + 1) & 255) > 16) {
                lensedPlayerMovedPixels++;
            }
            // Tracks the largest depth change, because the composite is expected to leave depth
            // untouched.
            maxDepthDelta =
                    Math.max(maxDepthDelta, Math.abs(beforeDepth.get(i) - afterDepth.get(i)));
            boolean pixelChanged = false;
            for (int channel = 0; channel < 3; channel++)
                if (Math.abs((before.get(i * 4 + channel) & 255) - (after.get(i * 4 + channel) & 255)) > 1)
                    pixelChanged = true;
            if (pixelChanged) changed++;
            boolean lensChangedThisPixel = false;
            for (int channel = 0; channel < 3; channel++)
                if (Math.abs((noLensPixels.get(i * 4 + channel) & 255) - (lensPixels.get(i * 4 + channel) & 255)) > 1)
                    lensChangedThisPixel = true;
            if (lensChangedThisPixel) lensChanged++;
            // lensPixels was read before particles and after was read after them, so a difference
            // here is attributed to particles.
            boolean particlePixel = false;
            for (int channel = 0; channel < 3; channel++)
                if (Math.abs((lensPixels.get(i * 4 + channel) & 255) - (after.get(i * 4 + channel) & 255)) > 1)
                    particlePixel = true;
            if (particlePixel) particles++;
            // Pixel centres map to NDC. With width 4, i = 1 gives (1 + 0.5) / 4 × 2 − 1 = −0.25.
            float ndcX = ((i % source.f_83915_) + .5F) / source.f_83915_ * 2F - 1F;
            float ndcY = ((i / source.f_83915_) + .5F) / source.f_83916_ * 2F - 1F;
            // Unprojecting NDC z = 1 and dividing by w gives the far-plane point in
            // camera-relative space; the view ray runs from origin toward it.
            clip.set(ndcX, ndcY, 1F, 1F).mul(inverse);
            clip.div(clip.w);
            Vec3 direction = new Vec3(clip.x, clip.y, clip.z).m_82546_(origin).m_82541_();
            // Depth at or above 0.999999 is treated as cleared background with no surface, so
            // surface tests are skipped.
            if (beforeDepth.get(i) < .999999F) {
                // Window depth in [0, 1] maps to NDC as depth × 2 − 1 before unprojecting, which
                // gives the visible surface point.
                clip.set(ndcX, ndcY, beforeDepth.get(i) * 2F - 1F, 1F).mul(inverse);
                clip.div(clip.w);
                Vec3 surface = new Vec3(clip.x, clip.y, clip.z);
                // front is true when the surface lies no farther than the hole along the
                // eye-to-hole axis, the same plane prepareForeground uses.
                boolean front = surface.m_82546_(origin).m_82526_(towardHole) <= massDistance;
                // A surface is nearer than terrain when its depth is more than 2e-7 in front of
                // the environment copy's depth, meaning it was drawn after that copy was taken.
                boolean nearerThanTerrain = !frameEnvironmentValid
                        || beforeDepth.get(i) < terrainDepth.get(i) - 2e-7F;
                // These pixels are counted only with a valid environment copy. deflected compares
                // the scene before the effect with the lensed field.
                if (frameEnvironmentValid && nearerThanTerrain) {
                    entityTerrainPixels++;
                    boolean deflected = false;
                    for (int channel = 0; channel < 3; channel++)
                        if (Math.abs((before.get(i * 4 + channel) & 255) - (lensPixels.get(i * 4 + channel) & 255)) > 1)
                            deflected = true;
                    if (deflected) entityTerrainChanged++;
                    if (lensChangedThisPixel) entityTerrainLensChanged++;
                }
                // Tests the camera-relative surface against this frame's protected boxes, counting
                // visible foreground entities and how many of them the lens still changed.
                if (nearerThanTerrain && foregroundBounds.stream().anyMatch(bounds -> bounds.m_82390_(surface))) {
                    foregroundEntityPixels++;
                    if (lensChangedThisPixel) foregroundEntityChanged++;
                }
                if (front) {
                    lensForeground++;
                    if (lensChangedThisPixel) lensForegroundChanged++;
                }
                // actorBounds is in world space, so camera is added back to the camera-relative
                // surface before the test.
                if (nearerThanTerrain && actorBounds != null && actorBounds.m_82390_(surface.m_82549_(camera))) {
                    actorPixels++;
                    if (lensChangedThisPixel) actorLensChanged++;
                    if (front) {
                        actorFront++;
                        if (lensChangedThisPixel) actorFrontLens++;
                    }
                }
            }
            // Ray against the bounding sphere of the effect.
            double projected = -massRelative.m_82526_(direction);
            // Ray-sphere discriminant around the hole. A negative value means the view ray misses
            // the bounding sphere entirely.
            double disc = projected * projected - massRelative.m_82556_() + boundingSq;
            // Changed pixels whose ray misses the sphere are counted as outside, meaning changes
            // away from the effect.
            if (disc < 0D) {
                if (pixelChanged) outside++;
                continue;
            }
            // Near intersection distance. With the hole 10 straight ahead and a radius of 2,
            // projected = −10, disc = 4 and entry = 8.
            double entryDistance = -projected - Math.sqrt(disc);
            // A surface closer than the sphere entry point minus 0.02 is counted as foreground.
            // Entries behind the eye clamp to 0, so only surfaces in front of the eye count. In
            // the example above, a surface at 5 counts and one at 7.99 does not.
            if (beforeDepth.get(i) < .999999F) {
                clip.set(ndcX, ndcY, beforeDepth.get(i) * 2F - 1F, 1F).mul(inverse);
                clip.div(clip.w);
                double depthDistance = new Vec3(clip.x, clip.y, clip.z).m_82546_(origin).m_82553_();
                if (depthDistance < Math.max(0D, entryDistance) - .02D) {
                    foreground++;
                    if (pixelChanged) foregroundChanged++;
                }
            }
        }
        // Saves snapshot as the before image and source as the after image. The environment copy
        // is saved only for ids starting with "motion-" when it was valid.
        try (NativeImage image = Screenshot.m_92279_(snapshot)) {
            image.m_85066_(output.resolve(id + "-before.png"));
        }
        if (id.startsWith("motion-") && frameEnvironmentValid) {
            try (NativeImage image = Screenshot.m_92279_(environment)) {
                image.m_85066_(output.resolve(id + "-terrain.png"));
            }
        }
        try (NativeImage image = Screenshot.m_92279_(source)) {
            image.m_85066_(output.resolve(id + "-after.png"));
        }
        // The JSON report records every pixel count together with the tuning values, particle
        // settings, player-lens policy, actor pose, camera data and matrix in use, so a probe can
        // be reproduced and compared.
        JsonObject result = new JsonObject();
        result.addProperty("name", id);
        result.addProperty("minecraft", "1.20.1");
        result.addProperty("forge", ForgeVersion.getVersion());
        result.addProperty("gpu", GL11.glGetString(GL11.GL_RENDERER));
        result.addProperty("width", source.f_83915_);
        result.addProperty("height", source.f_83916_);
        result.addProperty("changedPixels", changed);
        result.addProperty("outsideChangedPixels", outside);
        result.addProperty("foregroundPixels", foreground);
        result.addProperty("foregroundChangedPixels", foregroundChanged);
        result.addProperty("maxDepthDifference", maxDepthDelta);
        result.addProperty("lensForegroundPixels", lensForeground);
        result.addProperty("lensForegroundChangedPixels", lensForegroundChanged);
        result.addProperty("lensChangedPixels", lensChanged);
        result.addProperty("lensModel", "angular-environment-360/v4");
        result.addProperty("massDistance", massDistance);
        boolean probeLensAffectsPlayer = params.getBool("lensAffectsPlayer");
        result.addProperty("lensAffectsPlayer", probeLensAffectsPlayer);
        // Uses the same rule as prepareForeground: the recipe flag is on and the lens is above
        // 1e-5.
        result.addProperty("playerLensActive", probeLensAffectsPlayer && lens > 1e-5F);
        result.addProperty("localPlayerWhollyBehind", localPlayerWhollyBehind);
        result.addProperty("localPlayerProtected", localPlayerProtected);
        // Serialises the recipe's snapshot() with a plain Gson so the report holds all parameters
        // in effect.
        result.add("parameters", new Gson().toJsonTree(params.snapshot()));
        result.add("coreBloom", BlackHoleCoreBloom.metadata());
        if (actor != null) {
            result.add("probeActorPosition", vector(actor.m_20318_(partialTick)));
            result.addProperty("probeActorPose", actor.m_20089_().name());
            result.addProperty("probeActorYaw", actor.m_146908_());
            result.addProperty("probeActorPitch", actor.m_146909_());
        }
        result.addProperty("playerProtectionScope", "all player entities; localPlayer metrics describe the local camera subject");
        // The policy text follows the same condition as the playerLensActive value written above.
        result.addProperty("foregroundPolicy", probeLensAffectsPlayer && lens > 1e-5F
                ? "players explicitly participate regardless of mass-plane classification; non-player observer subject protected"
                : "whole-entity; all players and non-player observer subject protected");
        result.addProperty("cameraMode", Minecraft.m_91087_().f_91066_.m_92176_().name());
        result.addProperty("foregroundEntityPixels", foregroundEntityPixels);
        result.addProperty("foregroundEntityChangedPixels", foregroundEntityChanged);
        result.addProperty("environmentCapturedBeforeEntities", frameEnvironmentValid);
        result.addProperty("mainStencilEnabled", source.isStencilEnabled());
        result.addProperty("actualEntityDepthPixels", entityTerrainPixels);
        result.addProperty("actualEntityDepthChangedPixels", entityTerrainChanged);
        result.addProperty("actualEntityDepthLensChangedPixels", entityTerrainLensChanged);
        result.addProperty("playerPixels", actorPixels);
        result.addProperty("playerFrontPixels", actorFront);
        result.addProperty("playerLensChangedPixels", actorLensChanged);
        result.addProperty("playerFrontLensChangedPixels", actorFrontLens);
        result.addProperty("lensedPlayerPixels", lensedPlayerPixels);
        result.addProperty("movedLensedPlayerPixels", lensedPlayerMovedPixels);
        result.addProperty("scale", scale);
        result.addProperty("lens", lens);
        result.addProperty("rotation", rotation);
        result.addProperty("infall", infall);
        result.addProperty("frozenTicks", BlackHoleRender.frozenTime);
        result.addProperty("exposure", exposure);
        result.addProperty("tilt", tilt);
        result.addProperty("particlePixels", particles);
        result.addProperty("particlesEnabled", BlackHoleParticles.enabled);
        result.addProperty("particleCount", BlackHoleParticles.count);
        result.addProperty("particleSpeed", BlackHoleParticles.speed);
        result.addProperty("particleDebug", BlackHoleParticles.debug);
        result.addProperty("particleDraws", BlackHoleParticles.draws);
        result.addProperty("halo", halo);
        result.addProperty("haloRing", haloRing);
        result.addProperty("haloDisk", haloDisk);
        result.addProperty("haloAura", haloAura);
        result.addProperty("camera", camera.toString());
        result.addProperty("center", BlackHoleClient.center.toString());
        result.addProperty("coreColor", String.format("#%06X", BlackHoleClient.coreColor));
        result.addProperty("cameraContract", "perspective-eye-from-inverse-vp/v1");
        result.addProperty("capturedPartialTick", partialTick);
        result.add("cameraOriginRelative", vector(origin));
        // effectiveCamera is the world position of the eye used for the effect: camera plus
        // origin.
        result.add("effectiveCamera", vector(camera.m_82549_(origin)));
        JsonArray matrix = new JsonArray();
        for (float value : viewProjection.get(new float[16])) matrix.add(value);
        result.add("viewProjection", matrix);
        // Projects the camera-relative hole centre with the view-projection. NDC maps to pixels as
        // (ndc × 0.5 + 0.5) × size, so an NDC x of 0 on a 1920-wide target gives 960.
        Vector4f projectedCenter = new Vector4f((float) center.f_82479_, (float) center.f_82480_, (float) center.f_82481_, 1F).mul(viewProjection);
        JsonObject projection = new JsonObject();
        projection.addProperty("clipW", projectedCenter.w);
        // NDC and pixel values are left out when |w| is at most 1e-8, where the divide would blow
        // up; this happens when the centre lies near the eye plane.
        if (Math.abs(projectedCenter.w) > 1e-8F) {
            projection.addProperty("ndcX", projectedCenter.x / projectedCenter.w);
            projection.addProperty("ndcY", projectedCenter.y / projectedCenter.w);
            projection.addProperty("pixelX", (projectedCenter.x / projectedCenter.w * .5D + .5D) * source.f_83915_);
            projection.addProperty("pixelY", (projectedCenter.y / projectedCenter.w * .5D + .5D) * source.f_83916_);
        }
        result.add("projectedCenter", projection);
        result.addProperty("generation", BlackHoleRender.generation);
        // Reports any GL error raised by the probe reads. glGetError clears the flag it returns.
        result.addProperty("glError", GL11.glGetError());
        Files.writeString(output.resolve(id + ".json"),
                new GsonBuilder().setPrettyPrinting().create().toJson(result));
    }

    /**
     * Writes a Vec3 as a three-element [x, y, z] JSON array of doubles.
     */
    private static com.google.gson.JsonArray vector(Vec3 value) {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        array.add(value.f_82479_);
        array.add(value.f_82480_);
        array.add(value.f_82481_);
        return array;
    }

    /**
     * Saves the listed unpack parameters and the pixel-unpack buffer binding, then sets a tight
     * layout with alignment 4. close restores them in the same order they were saved.
     */
    private static final class UnpackState implements AutoCloseable {
        private static final int[] KEYS = {
                GL11.GL_UNPACK_ROW_LENGTH, GL11.GL_UNPACK_SKIP_ROWS,
                GL11.GL_UNPACK_SKIP_PIXELS, GL11.GL_UNPACK_ALIGNMENT,
                GL11.GL_UNPACK_SWAP_BYTES, GL12.GL_UNPACK_IMAGE_HEIGHT,
                GL12.GL_UNPACK_SKIP_IMAGES
        };
        /**
         * previous[i] holds the saved value for KEYS[i], so the two arrays must stay the same
         * length and order.
         */
        private final int[] previous = new int[KEYS.length];
        /**
         * Field initialisers run before the constructor body, so this binding is read before the
         * constructor unbinds it.
         */
        private final int buffer = GL11.glGetInteger(GL21.GL_PIXEL_UNPACK_BUFFER_BINDING);

        UnpackState() {
            for (int i = 0; i < KEYS.length; i++)
                previous[i] = GL11.glGetInteger(KEYS[i]);
            // Unbinding the pixel-unpack buffer makes the texture upload read from client memory
            // instead of treating the buffer as an offset.
            GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, 0);
            // Alignment 4 suits RGBA float rows; every other key is zeroed so no row length or
            // skip applies.
            for (int key : KEYS) GL11.glPixelStorei(key, key == GL11.GL_UNPACK_ALIGNMENT ? 4 : 0);
        }

        /**
         * Restores every saved parameter first and then the unpack buffer binding.
         */
        @Override
        public void close() {
            // Each saved value is written back to its own parameter, in the order given by KEYS.
            for (int i = 0; i < KEYS.length; i++)
                GL11.glPixelStorei(KEYS[i], previous[i]);
            // Rebinds whichever pixel-unpack buffer was bound before, which may be 0.
            GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, buffer);
        }
    }

    /**
     * Snapshot of GL and RenderSystem state taken at construction and restored in close. It covers
     * framebuffer bindings, viewport, textures and shader textures on units 0–5, the program,
     * depth, blend, cull, scissor, colour mask, clear values and BlendMode's cached blend. The
     * field initialisers query GL at construction, so it must be created before any pass changes
     * state.
     */
    private static final class State implements AutoCloseable {
        /**
         * Looks up the static BlendMode field f_85499_ by reflection. Its value is saved on
         * construction and written back on close.
         */
        private static final Field BLEND_CACHE = ObfuscationReflectionHelper.findField(BlendMode.class, "f_85499_");
        /**
         * Runs during field initialisation; a reflection failure turns into an
         * IllegalStateException and aborts the frame through render's catch.
         */
        final BlendMode previousBlend = readBlendCache();
        final int draw = GL11.glGetInteger(GL30.GL_DRAW_FRAMEBUFFER_BINDING);
        final int read = GL11.glGetInteger(GL30.GL_READ_FRAMEBUFFER_BINDING);
        final int active = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE);
        final int program = GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
        final int func = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        final int sr = GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB);
        final int dr = GL11.glGetInteger(GL14.GL_BLEND_DST_RGB);
        final int sa = GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA);
        final int da = GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA);
        final int eqr = GL11.glGetInteger(GL20.GL_BLEND_EQUATION_RGB);
        final int eqa = GL11.glGetInteger(GL20.GL_BLEND_EQUATION_ALPHA);
        final int[] viewport = new int[4];
        final int[] textures = new int[6];
        final int[] shaderTextures = new int[6];
        final float[] mask = new float[4];
        final float[] clear = new float[4];
        final boolean depth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        final boolean write = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        final boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        final boolean cull = GL11.glIsEnabled(GL11.GL_CULL_FACE);
        final boolean scissor = GL11.glIsEnabled(GL11.GL_SCISSOR_TEST);
        /**
         * The RenderSystem shader supplier and the raw GL program are saved separately, and close
         * restores both.
         */
        final ShaderInstance previous = RenderSystem.getShader();
        final double clearDepth = GL11.glGetDouble(GL11.GL_DEPTH_CLEAR_VALUE);

        /**
         * Records, for each of units 0–5, the RenderSystem shader texture and the actual 2D
         * binding. Switching units to read bindings changes the active unit, so it is set back at
         * the end.
         */
        State() {
            GL11.glGetIntegerv(GL11.GL_VIEWPORT, viewport);
            GL11.glGetFloatv(GL11.GL_COLOR_WRITEMASK, mask);
            GL11.glGetFloatv(GL11.GL_COLOR_CLEAR_VALUE, clear);
            // Units 0–5 cover the five samplers set in render plus one more.
            for (int i = 0; i < 6; i++) {
                shaderTextures[i] = RenderSystem.getShaderTexture(i);
                GlStateManager._activeTexture(GL13.GL_TEXTURE0 + i);
                textures[i] = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
            }
            // Puts the active unit back to the value read at construction.
            GlStateManager._activeTexture(active);
        }

        /**
         * The order of restoration matters: framebuffers and viewport first, then per-unit
         * bindings with the original active unit reselected, then the shader and program, then the
         * fixed-function flags. The BlendMode field is restored last.
         */
        @Override
        public void close() {
            // Draw and read bindings are restored separately, because the passes bind them to
            // different targets.
            GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, draw);
            GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, read);
            RenderSystem.viewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            for (int i = 0; i < 6; i++) {
                RenderSystem.setShaderTexture(i, shaderTextures[i]);
                GlStateManager._activeTexture(GL13.GL_TEXTURE0 + i);
                GlStateManager._bindTexture(textures[i]);
            }
            GlStateManager._activeTexture(active);
            // Both are restored because RenderSystem's shader supplier and the GL program actually
            // in use can disagree after the passes.
            RenderSystem.setShader(() -> previous);
            GlStateManager._glUseProgram(program);
            if (depth) RenderSystem.enableDepthTest(); else RenderSystem.disableDepthTest();
            RenderSystem.depthMask(write);
            RenderSystem.depthFunc(func);
            if (blend) RenderSystem.enableBlend(); else RenderSystem.disableBlend();
            RenderSystem.blendFuncSeparate(sr, dr, sa, da);
            GL20.glBlendEquationSeparate(eqr, eqa);
            if (cull) RenderSystem.enableCull(); else RenderSystem.disableCull();
            if (scissor) GL11.glEnable(GL11.GL_SCISSOR_TEST); else GL11.glDisable(GL11.GL_SCISSOR_TEST);
            // Colour-mask values come back as floats, so each channel is true when its value is
            // above 0.5.
            RenderSystem.colorMask(mask[0] > .5F, mask[1] > .5F, mask[2] > .5F, mask[3] > .5F);
            GL11.glClearColor(clear[0], clear[1], clear[2], clear[3]);
            GL11.glClearDepth(clearDepth);
            // Puts the saved BlendMode back; an access failure is rethrown as
            // IllegalStateException.
            try {
                BLEND_CACHE.set(null, previousBlend);
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException("Cannot restore ShaderInstance blend cache", exception);
            }
        }

        private static BlendMode readBlendCache() {
            try {
                return (BlendMode) BLEND_CACHE.get(null);
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException("Cannot save ShaderInstance blend cache", exception);
            }
        }
    }
}
