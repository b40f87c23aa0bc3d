// Stand-in for Minecraft's ServerLevel: the server side of a level; its tick advances the game time, ticks the
// entities and runs the block entity tickers.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level {
    private BlockPos sharedSpawnPos = BlockPos.f_121853_;
    private float sharedSpawnAngle;

    private final ChunkGenerator generator;
    private final MinecraftServer server;

    public ServerLevel() {
        this(Level.f_46428_, null);
    }

    /** A level of the dimension, whose terrain comes from the generator. */
    public ServerLevel(ResourceKey<Level> dimension, ChunkGenerator generator) {
        this(new MinecraftServer(), dimension, generator);
    }

    /** A level of the server. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator) {
        super(false);
        this.dimension = dimension;
        this.generator = generator;
        this.server = server;
        server.addLevel(this);
    }

    /** getServer */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** players */
    public List<ServerPlayer> m_6907_() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast)
                .filter(player -> !player.m_213877_()).toList();
    }

    /** getChunkSource */
    @Override
    public ServerChunkCache m_7726_() {
        return new ServerChunkCache(this, generator);
    }

    /** getSharedSpawnPos */
    public BlockPos m_220360_() {
        return sharedSpawnPos;
    }

    /** getSharedSpawnAngle */
    public float m_220361_() {
        return sharedSpawnAngle;
    }

    /** setDefaultSpawnPos */
    public void m_8733_(BlockPos pos, float angle) {
        sharedSpawnPos = pos.m_7949_();
        sharedSpawnAngle = angle;
    }

    /** tick */
    public void m_8793_(BooleanSupplier haveTime) {
        gameTime++;
        for (net.minecraft.world.entity.Entity entity : entities()) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        m_46463_();
    }

    /** sendParticles: kept in {@link #sentParticles}; returns how many players it was sent to */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx,
                                                   double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(particle, x, y, z, count));
        return (int) entities().stream().filter(Player.class::isInstance).count();
    }

    /** Particles sent to the players, in order. */
    public final List<SentParticles> sentParticles = new java.util.ArrayList<>();

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count) {
    }
}
