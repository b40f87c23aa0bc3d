// Stand-in for Mekanism's BlockStateHelper: shared block state properties.
package mekanism.common.block.states;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class BlockStateHelper {
    /** A cardboard box holding a block. */
    public static final BooleanProperty storageProperty = BooleanProperty.m_61465_("storage");

    private BlockStateHelper() {
    }
}
