// Stand-in for Minecraft's ItemParticleOption: item-crumb particles of a stack.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    /**
     * Drops the type and the stack, which Minecraft's ItemParticleOption keeps.
     */
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
    }
}
