// Stand-in for Minecraft's WorldCreationUiState: the choices of the create-world screen.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.core.Holder;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class WorldCreationUiState {
    private final WorldCreationContext settings;
    private final GameRules gameRules = new GameRules();
    public WorldTypeEntry worldType;
    public String seed = "";
    public boolean flag267770, flag267666, allowCheats;
    public Difficulty difficulty = Difficulty.NORMAL;

    public WorldCreationUiState(WorldCreationContext settings) {
        this.settings = settings;
    }

    /** getSettings */
    public WorldCreationContext m_267573_() {
        return settings;
    }

    /** setWorldType */
    public void m_267576_(WorldTypeEntry type) {
        // Only stores the entry; the game's setters also notify the screen's change listeners.
        worldType = type;
    }

    /** setSeed */
    public void m_267759_(String seed) {
        this.seed = seed;
    }

    public void m_267770_(boolean value) {
        flag267770 = value;
    }

    public void m_267666_(boolean value) {
        flag267666 = value;
    }

    /** setDifficulty */
    public void m_267754_(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** setAllowCheats */
    public void m_267601_(boolean value) {
        allowCheats = value;
    }

    /** getGameRules */
    public GameRules m_267721_() {
        return gameRules;
    }

    public record WorldTypeEntry(Holder<WorldPreset> preset) {
    }
}
