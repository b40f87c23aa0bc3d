// Stand-in for Mekanism's MultiblockManager: one kind of multiblock (boiler, fission reactor, ...).
package mekanism.common.lib.multiblock;

public class MultiblockManager<T> {
    private final String name;

    public MultiblockManager(String name) {
        this.name = name;
    }
}
