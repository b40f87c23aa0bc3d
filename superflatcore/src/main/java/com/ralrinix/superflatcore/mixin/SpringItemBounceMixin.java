/*
 * Redirects the call in Entity.move to Block.updateEntityAfterFallOn. An item entity whose stack
 * is in the forge:springs or forge:small_springs item tag, and whose second velocity component is
 * negative, gets that component negated so it bounces back with the same speed. Every other
 * entity, and spring items without that negative component, still get the block's own handling.
 */
package com.ralrinix.superflatcore.mixin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Entity.class)
public abstract class SpringItemBounceMixin {

    /**
     * Both tags are checked, so an item in either one counts as a spring.
     */
    private static final TagKey<Item> SPRINGS = ItemTags.create(new ResourceLocation("forge", "springs"));
    private static final TagKey<Item> SMALL_SPRINGS = ItemTags.create(new ResourceLocation("forge", "small_springs"));

    @Redirect(
            method = "move",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/Block;updateEntityAfterFallOn(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/world/entity/Entity;)V"
            )
    )
    private void superflatcore$bounceSpringItems(Block block, BlockGetter level, Entity entity) {
        if (entity instanceof ItemEntity item &&
                (item.m_32055_().m_204117_(SPRINGS) || item.m_32055_().m_204117_(SMALL_SPRINGS))) {
            Vec3 velocity = entity.m_20184_();
            // Example: velocity (0.1, -0.6, 0) becomes (0.1, 0.6, 0); the early return skips the
            // block's own handler for that landing.
            if (velocity.f_82480_ < 0.0D) {
                entity.m_20334_(velocity.f_82479_, -velocity.f_82480_, velocity.f_82481_);
                return;
            }
        }

        block.m_5548_(level, entity);
    }
}
