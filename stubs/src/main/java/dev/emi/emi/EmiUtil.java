// Stand-in for EMI's EmiUtil.
package dev.emi.emi;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

public final class EmiUtil {
    private EmiUtil() {
    }

    public static String getModName(String namespace) {
        return ModList.get().getMods().stream().filter(mod -> mod.getModId().equals(namespace))
                .map(IModInfo::getDisplayName).findFirst().orElse(namespace);
    }
}
