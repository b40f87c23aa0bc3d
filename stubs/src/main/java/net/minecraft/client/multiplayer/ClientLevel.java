// Stand-in for Minecraft's ClientLevel: the client's copy of the level it shows.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** setGameTime: the server's time, as received */
    public void m_104637_(long time) {
        this.gameTime = time;
    }

    /** entitiesForRendering */
    public Iterable<Entity> m_104735_() {
        return entities();
    }
}
