// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public interface IWailaClientRegistration {
    void addConfig(ResourceLocation key, boolean defaultValue);

    void markAsClientFeature(ResourceLocation uid);

    /**
     * Accepts any class here; Jade bounds it to Block subclasses.
     */
    void registerBlockComponent(IBlockComponentProvider provider, Class<?> blockClass);

    void registerEntityComponent(IEntityComponentProvider provider, Class<?> entityClass);
}
