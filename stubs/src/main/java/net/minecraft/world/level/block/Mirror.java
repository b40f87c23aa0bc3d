// Stand-in for Minecraft's Mirror.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /** getRotation: the turn that mirrors something facing this way */
    public Rotation m_54846_(Direction direction) {
        boolean turns = this == LEFT_RIGHT && (direction == Direction.NORTH || direction == Direction.SOUTH)
                || this == FRONT_BACK && (direction == Direction.WEST || direction == Direction.EAST);
        return turns ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
