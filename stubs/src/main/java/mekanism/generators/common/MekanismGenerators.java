// Stand-in for Mekanism Generators' main class: its multiblock managers.
package mekanism.generators.common;

import mekanism.common.lib.multiblock.MultiblockManager;

public class MekanismGenerators {
    public static final MultiblockManager<Object> fissionReactorManager = new MultiblockManager<>("fissionReactor");
}
