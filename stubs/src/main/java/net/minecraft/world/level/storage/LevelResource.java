// Stand-in for Minecraft's LevelResource: a path inside a world's folder.
package net.minecraft.world.level.storage;

public class LevelResource {
    /** ROOT */
    public static final LevelResource f_78182_ = new LevelResource(".");

    final String id;

    public LevelResource(String id) {
        this.id = id;
    }
}
