// Stand-in for Minecraft's GameEvent: what sculk sensors hear (not modelled beyond the names).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** FLUID_PICKUP */
    public static final GameEvent f_157816_ = new GameEvent("fluid_pickup");
    /** FLUID_PLACE */
    public static final GameEvent f_157769_ = new GameEvent("fluid_place");
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    /** getName */
    public String m_157821_() {
        return name;
    }
}
