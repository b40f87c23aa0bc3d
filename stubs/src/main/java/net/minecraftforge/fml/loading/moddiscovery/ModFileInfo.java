// Stand-in for FML's ModFileInfo: one discovered mod file.
package net.minecraftforge.fml.loading.moddiscovery;

import loader.ModFiles;

public class ModFileInfo {
    private final ModFiles.ModFile file;

    public ModFileInfo(ModFiles.ModFile file) {
        this.file = file;
    }

    public ModFiles.ModFile file() {
        return file;
    }
}
