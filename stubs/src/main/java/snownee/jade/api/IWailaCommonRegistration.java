// Stand-in for Jade's IWailaCommonRegistration.
package snownee.jade.api;

public interface IWailaCommonRegistration {
    /**
     * Accepts any class here; Jade bounds it to BlockEntity.
     */
    void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<?> blockEntityClass);

    void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<?> entityClass);
}
