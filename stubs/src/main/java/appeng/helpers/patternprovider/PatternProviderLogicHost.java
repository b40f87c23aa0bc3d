// Stand-in for AE2's PatternProviderLogicHost: the block entity (or part's host) a pattern provider is in.
package appeng.helpers.patternprovider;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface PatternProviderLogicHost {
    BlockEntity getBlockEntity();
}
