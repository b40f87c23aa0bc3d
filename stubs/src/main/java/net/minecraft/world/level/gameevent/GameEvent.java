// Stand-in for Minecraft's GameEvent: what sculk sensors hear (not modelled beyond the names).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** FLUID_PICKUP */
    public static final GameEvent f_157816_ = new GameEvent("fluid_pickup");
    /** FLUID_PLACE */
    public static final GameEvent f_157769_ = new GameEvent("fluid_place");

    public GameEvent(String name) {
    }
}
