// Stand-in for Minecraft's Explosion: how strong, and what it may break. Block and entity damage are not modelled
// here; an explosion is kept by its level.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(Entity source, double x, double y, double z, float radius, boolean fire,
                     Level.ExplosionInteraction interaction) {
        // This stub drops the source, position and fire flag, unlike Minecraft's Explosion, which
        // keeps them.
        this.radius = radius;
        this.interaction = interaction;
    }

    public float radius() {
        return radius;
    }

    public Level.ExplosionInteraction interaction() {
        return interaction;
    }
}
