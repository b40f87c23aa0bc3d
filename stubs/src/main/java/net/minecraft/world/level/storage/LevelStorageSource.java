// Stand-in for Minecraft's LevelStorageSource: the saves folder, and access to one world's folder.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

public class LevelStorageSource {
    public static class LevelStorageAccess {
        private final Path levelDirectory;

        public LevelStorageAccess(Path levelDirectory) {
            this.levelDirectory = levelDirectory;
        }

        /** getLevelPath */
        public Path m_78283_(LevelResource resource) {
            return levelDirectory.resolve(resource.id).normalize();
        }
    }
}
