// Stand-in for Mekanism's MekanismRenderer: turns a pose to face a direction.
package mekanism.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.core.Direction;

public final class MekanismRenderer {
    private MekanismRenderer() {
    }

    public static void rotate(PoseStack matrix, Direction facing, float north, float south, float west, float east) {
        float angle = switch (facing) {
            case NORTH -> north;
            case SOUTH -> south;
            case WEST -> west;
            case EAST -> east;
            default -> 0F;
        };
        matrix.m_252781_(Axis.f_252436_.m_252977_(angle));
    }
}
