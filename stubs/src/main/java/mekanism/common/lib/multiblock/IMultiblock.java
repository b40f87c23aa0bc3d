// Stand-in for Mekanism's IMultiblock: a block entity that is part of a multiblock of one manager.
package mekanism.common.lib.multiblock;

public interface IMultiblock<T> {
    MultiblockManager<T> getManager();
}
