// Stand-in for Minecraft's EntityInLevelCallback: how an entity tells its level it moved or was removed.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    /** NULL */
    EntityInLevelCallback f_156799_ = reason -> {
    };

    /** onRemove */
    void m_142472_(Entity.RemovalReason reason);
}
