/*
 * Makes right-clicking with an ars_nouveau fire essence, in the air or on a block, launch a small
 * fireball along the player's look direction. Both interaction events at HIGHEST priority go to
 * one shared handler. On the server it spawns the fireball and takes one essence unless the player
 * has f_35937_, and on both sides it cancels the event so no other use happens.
 */
package com.ralrinix.superflatcore.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class FireEssenceEvents {
    private static final ResourceLocation FIRE_ESSENCE_ID =
            new ResourceLocation("ars_nouveau", "fire_essence");

    private FireEssenceEvents() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        handleUse(event);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        handleUse(event);
    }

    private static void handleUse(PlayerInteractEvent event) {
        ItemStack stack = event.getItemStack();
        if (!isFireEssence(stack)) {
            return;
        }

        Player player = event.getEntity();
        // The fireball is spawned and the essence used up only on the server, but the cancellation
        // below runs on both sides.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            launchFireball(serverLevel, player);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // The cancellation result comes from m_19078_ with the level's client-side flag, so client
        // and server both report the interaction as handled.
        event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
        event.setCanceled(true);
    }

    private static boolean isFireEssence(ItemStack stack) {
        return !stack.m_41619_() && FIRE_ESSENCE_ID.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    private static void launchFireball(ServerLevel level, Player player) {
        // The look vector is normalised so that the spawn offsets and the direction have unit
        // length.
        Vec3 look = player.m_20154_().m_82541_();
        SmallFireball fireball = new SmallFireball(level, player, look.f_82479_, look.f_82480_, look.f_82481_);
        // The fireball starts 0.8 blocks ahead horizontally and 0.1 below m_20188_(), plus 0.3 of
        // the vertical look. Looking straight along +x, it spawns at x + 0.8 and 0.1 below
        // m_20188_().
        fireball.m_6034_(
                player.m_20185_() + look.f_82479_ * 0.8D,
                player.m_20188_() - 0.1D + look.f_82480_ * 0.3D,
                player.m_20189_() + look.f_82481_ * 0.8D
        );
        // The fireball is relaunched along the same look vector with the arguments 1.5F and 0.0F.
        fireball.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 1.5F, 0.0F);
        level.m_7967_(fireball);
    }
}
