// Stand-in for Mekanism's RegistryUtils.
package mekanism.common.util;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public final class RegistryUtils {
    private RegistryUtils() {
    }

    public static String getNamespace(Block block) {
        return BuiltInRegistries.f_256975_.m_7981_(block).m_135827_();
    }
}
