/*
 * Finds the black-hole block entity nearest the camera and sequences BlackHoleWorld's per-frame
 * work across Forge level render stages. AFTER_SKY starts a frame, refreshes center and captures
 * the camera; AFTER_CUTOUT_BLOCKS refreshes again and captures camera and environment;
 * AFTER_PARTICLES captures the camera once more; AFTER_LEVEL renders. The owner and last-scan
 * fields remember which level, tick and camera chunk were last scanned, so while a centre is known
 * a rescan happens only when the tick or chunk changes.
 */
package com.ralrinix.superflatcore.blackhole.client;

import com.ralrinix.superflatcore.blackhole.BlackHoleBlockEntity;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BlackHoleClient {
    private static final Logger LOGGER = LogManager.getLogger("SuperFlatCore/BlackHole");
    /**
     * Block centre of the nearest black hole, or null when none was found or the state was
     * cleared.
     */
    static Vec3 center;
    static int coreColor = 0;
    static long worldDraws = 0L;
    static String failure = "";
    private static ClientLevel owner;
    /**
     * These sentinels match no real tick or chunk, so the cache check cannot pass right after a
     * reset.
     */
    private static long lastScanGameTime = Long.MIN_VALUE;
    private static int lastScanChunkX = Integer.MIN_VALUE;
    private static int lastScanChunkZ = Integer.MIN_VALUE;
    private static boolean eventDiagnosticLogged;
    private static boolean emptyScanDiagnosticLogged;

    private BlackHoleClient() {
    }

    public static void refreshCenter(final ClientLevel level, final Camera camera) {
        if (level == null || camera == null) {
            stop();
            return;
        }
        // Switching to another level drops the centre and the scan cache, so no position from the
        // old level survives, and re-arms the one-time log messages.
        if (owner != level) {
            owner = level;
            center = null;
            failure = "";
            lastScanGameTime = Long.MIN_VALUE;
            lastScanChunkX = Integer.MIN_VALUE;
            lastScanChunkZ = Integer.MIN_VALUE;
            eventDiagnosticLogged = false;
            emptyScanDiagnosticLogged = false;
        }
        final var cameraChunk = new ChunkPos(net.minecraft.core.BlockPos.m_274446_(camera.m_90583_()));
        final long gameTime = level.m_46467_();
        // A null centre bypasses this reuse, so when no black hole is nearby the scan repeats at
        // every call, twice per frame.
        if (center != null && lastScanGameTime == gameTime && lastScanChunkX == cameraChunk.f_45578_
                && lastScanChunkZ == cameraChunk.f_45579_)
            return;
        lastScanGameTime = gameTime;
        lastScanChunkX = cameraChunk.f_45578_;
        lastScanChunkZ = cameraChunk.f_45579_;
        // Scan the loaded chunks around the camera and keep the black hole closest to it.
        final int chunkRadius = 4;
        net.minecraft.core.BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        // With chunkRadius 4 this walks a 9 by 9 window of chunk columns centred on the camera's
        // chunk.
        for (int chunkX = cameraChunk.f_45578_ - chunkRadius; chunkX <= cameraChunk.f_45578_
                + chunkRadius; chunkX++)
            for (int chunkZ = cameraChunk.f_45579_ - chunkRadius; chunkZ <= cameraChunk.f_45579_
                    + chunkRadius; chunkZ++) {
                final var chunk = level.m_7726_().m_7131_(chunkX, chunkZ);
                // Columns for which m_7131_ returns null are skipped.
                if (chunk == null)
                    continue;
                for (final var entry : chunk.m_62954_().entrySet()) {
                    if (!(entry.getValue() instanceof BlackHoleBlockEntity))
                        continue;
                    final var pos = entry.getKey();
                    final double distance = pos.m_252807_().m_82557_(camera.m_90583_());
                    // Strict less-than keeps the first entity found when two are equally distant.
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearest = pos.m_7949_();
                    }
                }
            }
        center = nearest == null ? null : nearest.m_252807_();
        if (center != null) {
            LOGGER.debug("[BLACK-HOLE] Center found at {} (camera chunk {}, {})", center,
                    cameraChunk.f_45578_, cameraChunk.f_45579_);
        } else if (!emptyScanDiagnosticLogged) {
            emptyScanDiagnosticLogged = true;
            // The reported count is the size of the scan window, 81, not how many chunks were
            // actually present.
            LOGGER.info("[BLACK-HOLE] No black-hole block entity found near camera chunk ({}, {}); scanned {} loaded chunks",
                    cameraChunk.f_45578_, cameraChunk.f_45579_,
                    (chunkRadius * 2 + 1) * (chunkRadius * 2 + 1));
        }
    }

    /**
     * HIGHEST priority makes this handler run ahead of lower-priority listeners for the same
     * event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderLevelStage(final RenderLevelStageEvent e) {
        if (!eventDiagnosticLogged) {
            eventDiagnosticLogged = true;
            LOGGER.info("[BLACK-HOLE] RenderLevelStageEvent is active (stage={})", e.getStage());
        }
        final var mc = Minecraft.m_91087_();
        final var level = mc.f_91073_;
        if (level == null) {
            stop();
            return;
        }
        // beginFrame runs first at AFTER_SKY, and the centre is refreshed before each camera
        // capture; render comes last, after every earlier capture.
        if (e.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            BlackHoleWorld.beginFrame();
            refreshCenter(level, e.getCamera());
            BlackHoleWorld.captureCamera(e);
        } else if (e.getStage() == RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
            refreshCenter(level, e.getCamera());
            BlackHoleWorld.captureCamera(e);
            BlackHoleWorld.captureEnvironment(e);
        } else if (e.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES)
            BlackHoleWorld.captureCamera(e);
        else if (e.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            BlackHoleWorld.render(e);
        }
    }

    /**
     * Clears the centre, level, scan cache and log flags, then releases BlackHoleWorld; failure
     * and coreColor keep their values.
     */
    public static void stop() {
        center = null;
        owner = null;
        lastScanGameTime = Long.MIN_VALUE;
        lastScanChunkX = Integer.MIN_VALUE;
        lastScanChunkZ = Integer.MIN_VALUE;
        eventDiagnosticLogged = false;
        emptyScanDiagnosticLogged = false;
        BlackHoleWorld.release();
    }
}
