// Stand-in for Minecraft's ResourceManager: the loaded packs' resources.
package net.minecraft.server.packs.resources;

public interface ResourceManager extends ResourceProvider {
}
