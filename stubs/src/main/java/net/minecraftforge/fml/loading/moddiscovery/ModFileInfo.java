// Stand-in for FML's ModFileInfo: one discovered mod file.
package net.minecraftforge.fml.loading.moddiscovery;

import loader.ModFiles;

public class ModFileInfo {
    /**
     * The file is ignored and nothing is kept, unlike Forge's ModFileInfo.
     */
    public ModFileInfo(ModFiles.ModFile file) {
    }
}
