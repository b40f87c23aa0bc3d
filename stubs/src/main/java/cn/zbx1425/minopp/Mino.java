// Stand-in for Mino++'s mod class: its registered entity types.
package cn.zbx1425.minopp;

import cn.zbx1425.minopp.entity.EntityAutoPlayer;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public final class Mino {
    private static final EntityType<EntityAutoPlayer> AUTO_PLAYER = new EntityType<>(EntityAutoPlayer::new);
    public static final Supplier<EntityType<EntityAutoPlayer>> ENTITY_AUTO_PLAYER = () -> AUTO_PLAYER;

    private Mino() {
    }
}
