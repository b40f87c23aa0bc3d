// Stand-in for Minecraft's WorldPreset: a world type entry of the create-world screen.
package net.minecraft.world.level.levelgen.presets;

public class WorldPreset {
}
