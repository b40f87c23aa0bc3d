// Stand-in for FML's ModList: which mods the loader stand-in found.
package net.minecraftforge.fml;

import net.minecraftforge.fml.loading.FMLLoader;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return FMLLoader.getLoadingModList().getModFileById(modId) != null;
    }

    public java.util.List<net.minecraftforge.forgespi.language.IModInfo> getMods() {
        return loader.ModFiles.all().stream().flatMap(file -> file.mods().stream())
                .map(mod -> (net.minecraftforge.forgespi.language.IModInfo) new net.minecraftforge.forgespi.language.IModInfo() {
                    @Override public String getModId() { return mod.get("modId"); }
                    @Override public String getDisplayName() { return mod.getOrDefault("displayName", mod.get("modId")); }
                    // The version is plain text here, while Forge's IModInfo.getVersion returns an
                    // ArtifactVersion.
                    @Override public String getVersion() { return mod.getOrDefault("version", "0"); }
                }).toList();
    }
}
