// Stand-in for FML's FMLPaths: the game directory (the working directory, or the system property forge.gameDir)
// and the config directory inside it.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(System.getProperty("forge.gameDir", ".")).resolve(relative).toAbsolutePath().normalize();
    }
}
