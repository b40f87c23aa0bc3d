// Stand-in for Patchouli's IStateMatcher: what a block of a multiblock must be (the test is this stand-in's own).
package vazkii.patchouli.api;

import net.minecraft.world.level.block.state.BlockState;

public interface IStateMatcher {
    boolean matches(BlockState state);
}
