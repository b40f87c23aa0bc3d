// Stand-in for Time in a Bottle's TimeAcceleratorEntity: sits on a block and speeds it up by its time rate for its
// remaining time.
package com.haoict.tiab.common.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.level.Level;

public class TimeAcceleratorEntity extends net.minecraft.world.entity.Entity {
    private final BlockPos pos;
    private int timeRate = 1;
    private int remainingTime;

    public TimeAcceleratorEntity(Level level, BlockPos pos, double x, double y, double z) {
        super(level);
        this.pos = pos;
        this.dimensions = new EntityDimensions(0.1F, 0.1F);
        m_6034_(x, y, z);
    }

    public int getTimeRate() {
        return timeRate;
    }

    public void setTimeRate(int timeRate) {
        this.timeRate = timeRate;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }
}
