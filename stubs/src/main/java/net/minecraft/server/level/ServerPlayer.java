// Stand-in for Minecraft's ServerPlayer: the server's player; the constructor places it at the level's shared spawn
// (fudgeSpawnLocation).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), level.m_220361_(), profile);
        m_9201_(level);
    }

    /** fudgeSpawnLocation: the centre of the spawn block, raised until the player's blocks are free */
    private void m_9201_(ServerLevel level) {
        BlockPos spawn = level.m_220360_();
        m_7678_(spawn.m_123341_() + 0.5D, spawn.m_123342_(), spawn.m_123343_() + 0.5D, 0.0F, 0.0F);
        while ((!level.m_8055_(m_20183_()).m_60795_() || !level.m_8055_(m_20183_().m_7494_()).m_60795_())
                && m_20186_() < level.m_151558_() - 1) {
            m_6034_(m_20185_(), m_20186_() + 1.0D, m_20189_());
        }
    }
}
