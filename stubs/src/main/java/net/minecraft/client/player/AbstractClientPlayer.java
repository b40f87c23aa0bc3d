// Stand-in for Minecraft's AbstractClientPlayer: a player as a client sees it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        // Origin and angle 0 here; Minecraft passes the level's shared spawn position and angle.
        super(level, BlockPos.f_121853_, 0F, profile);
    }
}
