/*
 * Changes how an Infinity Nuke entity responds when a player interacts with it. The handler acts
 * only on the server side, for the main hand, when the nuke is armed and not yet exploding;
 * otherwise the original method runs. Holding Items.f_42409_ cancels the original with PASS.
 * Holding the ifeu:dragon_star item sets the nuke exploding, applies m_41774_(1) to the held stack
 * and returns SUCCESS. Any other held item falls through to the original behaviour.
 */
package com.ralrinix.superflatcore.mixin;

import com.buuz135.industrial.entity.InfinityNukeEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = InfinityNukeEntity.class, remap = false)
public abstract class InfinityNukeEntityMixin {
    @Unique
    private static final ResourceLocation SUPERFLATCORE$DRAGON_STAR_ID =
            new ResourceLocation("ifeu", "dragon_star");

    /**
     * The shadows bind to the entity's own accessors, so the handler reads and writes the same
     * armed and exploding state the nuke uses.
     */
    @Shadow(remap = false)
    public abstract boolean isExploding();

    @Shadow(remap = false)
    public abstract boolean isArmed();

    @Shadow(remap = false)
    public abstract void setExploding(boolean exploding);

    @Inject(method = "m_6096_", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$replaceInfinityNukeIgniter(final Player player, final InteractionHand hand,
                                                          final CallbackInfoReturnable<InteractionResult> cir) {
        // Returning without setting a value leaves the original method to run: when
        // player.m_9236_().f_46443_ is true, for the off hand, once exploding, or while unarmed.
        if (player.m_9236_().f_46443_ || hand != InteractionHand.MAIN_HAND || this.isExploding() ||
                !this.isArmed()) {
            return;
        }

        final ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) {
            return;
        }

        // PASS is set and so cancels the original method, so that method's own response to this
        // item is never reached.
        if (held.m_150930_(Items.f_42409_)) {
            cir.setReturnValue(InteractionResult.PASS);
            return;
        }

        // The registry is queried on each interaction. A null result skips the dragon-star branch
        // and leaves the original method to run.
        final Item dragonStar = ForgeRegistries.ITEMS.getValue(SUPERFLATCORE$DRAGON_STAR_ID);
        if (dragonStar != null && held.m_150930_(dragonStar)) {
            // The exploding flag is set before the stack is changed. SUCCESS then cancels the
            // original interaction logic for this click.
            this.setExploding(true);
            held.m_41774_(1);
            cir.setReturnValue(InteractionResult.SUCCESS);
        }
    }
}
