// Stand-in for Minecraft's WorldBorder: the default border, centred on 0,0 and 59,999,968 blocks wide.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private final double size = 5.9999968E7D;

    /** isWithinBounds */
    public boolean m_61935_(AABB box) {
        double half = size / 2.0D;
        return box.f_82291_ > -half && box.f_82288_ < half && box.f_82293_ > -half && box.f_82290_ < half;
    }
}
