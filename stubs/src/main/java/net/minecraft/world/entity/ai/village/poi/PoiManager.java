// Stand-in for Minecraft's PoiManager: points of interest of a level (none are kept here).
package net.minecraft.world.entity.ai.village.poi;

public class PoiManager {
}
