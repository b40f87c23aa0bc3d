// Stand-in for Industrial Foregoing's InfinityNukeEntity: a placed nuke; once armed, flint and steel sets it
// exploding.
package com.buuz135.industrial.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class InfinityNukeEntity extends net.minecraft.world.entity.Entity {
    private boolean armed;
    private boolean exploding;

    public InfinityNukeEntity(Level level) {
        super(level);
    }

    public boolean isArmed() {
        return armed;
    }

    public void setArmed(boolean armed) {
        this.armed = armed;
    }

    public boolean isExploding() {
        return exploding;
    }

    public void setExploding(boolean exploding) {
        this.exploding = exploding;
    }

    /** interact */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (armed && !exploding && player.m_21120_(hand).m_150930_(Items.f_42409_)) {
            setExploding(true);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
