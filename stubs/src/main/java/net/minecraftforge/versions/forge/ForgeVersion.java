// Stand-in for Forge's ForgeVersion.
package net.minecraftforge.versions.forge;

public final class ForgeVersion {
    private ForgeVersion() {
    }

    public static String getVersion() {
        // Fixed here, unlike Forge.
        return "47.2.0";
    }
}
