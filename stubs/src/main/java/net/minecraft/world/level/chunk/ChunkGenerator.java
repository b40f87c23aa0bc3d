// Stand-in for Minecraft's ChunkGenerator: what shapes a level's terrain (generation is not stood in for).
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
