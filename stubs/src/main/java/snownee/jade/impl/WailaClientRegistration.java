// Stand-in for Jade's WailaClientRegistration: tooltip components by the class they serve, and the plugin config.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.config.IPluginConfig;

public final class WailaClientRegistration implements IWailaClientRegistration, IPluginConfig {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
    public final Map<ResourceLocation, Boolean> config = new HashMap<>();
    final Set<ResourceLocation> clientFeatures = new HashSet<>();
    final List<Map.Entry<Class<?>, IBlockComponentProvider>> blockComponents = new ArrayList<>();
    final List<Map.Entry<Class<?>, IEntityComponentProvider>> entityComponents = new ArrayList<>();

    @Override
    public void addConfig(ResourceLocation key, boolean defaultValue) {
        config.putIfAbsent(key, defaultValue);
    }

    @Override
    public void markAsClientFeature(ResourceLocation uid) {
        clientFeatures.add(uid);
    }

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<?> blockClass) {
        blockComponents.add(Map.entry(blockClass, provider));
    }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<?> entityClass) {
        entityComponents.add(Map.entry(entityClass, provider));
    }

    @Override
    public boolean get(ResourceLocation key) {
        return config.getOrDefault(key, false);
    }
}
