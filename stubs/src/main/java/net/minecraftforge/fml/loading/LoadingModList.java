// Stand-in for FML's LoadingModList: mod files found by the loader stand-in (every META-INF/mods.toml).
package net.minecraftforge.fml.loading;

import java.util.Map;

import loader.ModFiles;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class LoadingModList {
    public ModFileInfo getModFileById(String modId) {
        for (ModFiles.ModFile file : ModFiles.all()) {
            for (Map<String, String> mod : file.mods()) {
                if (modId.equals(mod.get("modId"))) return new ModFileInfo(file);
            }
        }
        return null;
    }
}
