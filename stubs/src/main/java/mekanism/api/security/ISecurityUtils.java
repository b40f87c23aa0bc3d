// Stand-in for Mekanism's ISecurityUtils: no owners or security modes are kept here, so every block is public.
package mekanism.api.security;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface ISecurityUtils {
    ISecurityUtils INSTANCE = (player, tile) -> true;

    /** Whether the player may access the block; shows the player why not. */
    boolean canAccessOrDisplayError(Player player, BlockEntity tile);
}
