// Stand-in for Minecraft's ServerLevelData: a world's saved settings (spawn, time).
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

public interface ServerLevelData {
    /** setSpawn */
    void m_7250_(BlockPos pos, float angle);

    /** setDayTime */
    void m_6247_(long time);

    /** setInitialized */
    void m_5555_(boolean initialized);
}
