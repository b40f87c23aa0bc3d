// Stand-in for Jade's WailaCommonRegistration: the server data providers, by the class they serve.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaCommonRegistration;

public final class WailaCommonRegistration implements IWailaCommonRegistration {
    public static final WailaCommonRegistration INSTANCE = new WailaCommonRegistration();
    final List<Map.Entry<Class<?>, IServerDataProvider<BlockAccessor>>> blockData = new ArrayList<>();
    final List<Map.Entry<Class<?>, IServerDataProvider<EntityAccessor>>> entityData = new ArrayList<>();

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<?> blockEntityClass) {
        blockData.add(Map.entry(blockEntityClass, provider));
    }

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<?> entityClass) {
        entityData.add(Map.entry(entityClass, provider));
    }
}
