// Stand-in for Minecraft's PlayerList: the players of the server's levels.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Each call copies its levels' players into a new list, unlike Minecraft, which returns the list
 * it keeps.
 */
public class PlayerList {
    private final List<ServerLevel> levels;

    public PlayerList(List<ServerLevel> levels) {
        this.levels = levels;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerLevel level : levels) players.addAll(level.m_6907_());
        return players;
    }
}
