// Stand-in for AE2's InterfaceLogicHost: the block entity (or part's host) an ME interface is in.
package appeng.helpers;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface InterfaceLogicHost {
    BlockEntity getBlockEntity();
}
