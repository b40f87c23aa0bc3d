// Stand-in for Forge SPI's IModInfo: one mod's id, name and version from its mods.toml.
package net.minecraftforge.forgespi.language;

/**
 * getVersion gives text in this stub; Forge's IModInfo gives an ArtifactVersion.
 */
public interface IModInfo {
    String getModId();

    String getDisplayName();

    /** the version, as text */
    String getVersion();
}
