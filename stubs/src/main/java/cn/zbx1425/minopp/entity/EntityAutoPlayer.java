// Stand-in for Mino++'s EntityAutoPlayer: a computer player sitting at the card table, playing while active.
package cn.zbx1425.minopp.entity;

import cn.zbx1425.minopp.game.AutoPlayer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityAutoPlayer extends net.minecraft.world.entity.LivingEntity {
    public final AutoPlayer autoPlayer = new AutoPlayer();
    private boolean active;

    public EntityAutoPlayer(EntityType<EntityAutoPlayer> type, Level level) {
        super(level);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
