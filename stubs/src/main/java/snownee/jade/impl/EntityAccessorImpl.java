// Stand-in for Jade's EntityAccessorImpl: the entity looked at; tooltip() asks the server providers for data, then
// the client components for lines, as Jade does between the two sides.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;

/**
 * As with blocks, the entity's server data providers run directly in-process on each tooltip()
 * call, not on the server with the tag sent over the network as in Jade.
 */
public final class EntityAccessorImpl implements EntityAccessor {
    private final Entity entity;
    private final CompoundTag serverData = new CompoundTag();

    public EntityAccessorImpl(Entity entity) {
        this.entity = entity;
    }

    public List<Component> tooltip() {
        for (Map.Entry<Class<?>, IServerDataProvider<EntityAccessor>> entry : WailaCommonRegistration.INSTANCE.entityData) {
            if (entry.getKey().isInstance(entity)) entry.getValue().appendServerData(serverData, this);
        }
        List<Component> lines = new ArrayList<>();
        for (Map.Entry<Class<?>, IEntityComponentProvider> entry : WailaClientRegistration.INSTANCE.entityComponents) {
            if (entry.getKey().isInstance(entity)) {
                entry.getValue().appendTooltip(lines::add, this, WailaClientRegistration.INSTANCE);
            }
        }
        return lines;
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    @Override
    public Level getLevel() {
        return entity.m_9236_();
    }

    @Override
    public CompoundTag getServerData() {
        return serverData;
    }
}
