// Stand-in for GTCEu's RelativeDirection: a direction relative to a controller's front.
package com.gregtechceu.gtceu.api.pattern.util;

import net.minecraft.core.Direction;

public enum RelativeDirection {
    UP, DOWN, LEFT, RIGHT, FRONT, BACK;

    /**
     * Throws for a vertical front on LEFT/RIGHT, unlike GTCEu.
     */
    public Direction getRelativeFacing(Direction front) {
        return switch (this) {
            case UP -> Direction.UP;
            case DOWN -> Direction.DOWN;
            case LEFT -> front.m_122428_();
            case RIGHT -> front.m_122427_();
            case FRONT -> front;
            case BACK -> front.m_122424_();
        };
    }
}
