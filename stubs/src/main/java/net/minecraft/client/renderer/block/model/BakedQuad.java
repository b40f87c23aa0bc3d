// Stand-in for Minecraft's BakedQuad: one face's four corners (x, y, z each) in block space.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public record BakedQuad(float[][] corners, Direction direction) {
}
