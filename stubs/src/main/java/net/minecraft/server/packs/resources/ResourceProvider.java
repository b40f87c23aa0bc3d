// Stand-in for Minecraft's ResourceProvider: resources by location; the classpath's assets/ stand in for the packs.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    /** The client's resources: assets/<namespace>/<path> on the classpath. */
    ResourceProvider CLIENT_RESOURCES = location -> {
        URL url = ResourceProvider.class.getClassLoader()
                .getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        return Optional.ofNullable(url).map(found -> new Resource(found::openStream));
    };

    /** getResource */
    Optional<Resource> m_213713_(ResourceLocation location);

    /** getResourceOrThrow */
    default Resource m_215593_(ResourceLocation location) throws FileNotFoundException {
        return m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }
}
