/*
 * When the player holds a dominion wand, as judged by
 * DominionWandBotaniaIntegration.isDominionWand, this replaces the corporea spark's m_6096_
 * interaction with its own handling. The handler reaches three private spark methods through
 * @Shadow. When the level's f_46443_ is false, the handler either shows the network's relatives or
 * drops the spark, restarting the network if that spark is the master. Once the wand check passes,
 * the callback sets a return value, so the spark's own m_6096_ body does not run.
 */
package com.ralrinix.superflatcore.mixin.botania;

import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.botania.api.corporea.CorporeaSpark;
import vazkii.botania.common.entity.CorporeaSparkEntity;
import vazkii.botania.common.helper.PlayerHelper;

@Mixin(value = CorporeaSparkEntity.class, remap = false)
public abstract class CorporeaSparkEntityMixin {

    @Shadow(remap = false)
    private void dropAndKill() {
        throw new AssertionError();
    }

    @Shadow(remap = false)
    private void restartNetwork() {
        throw new AssertionError();
    }

    @Shadow(remap = false)
    private static void displayRelatives(Player player, List<CorporeaSpark> checked, CorporeaSpark spark) {
        throw new AssertionError();
    }

    @Inject(method = "m_6096_", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$interactWithDominionWand(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        CorporeaSparkEntity self = (CorporeaSparkEntity) (Object) this;
        ItemStack stack = player.m_21120_(hand);
        // Each of these three cases returns without touching the callback, so the spark's own
        // m_6096_ runs unchanged: self.m_6084_() is false, the stack reports m_41619_, or the
        // stack is not a dominion wand.
        if (!self.m_6084_() || stack.m_41619_() || !DominionWandBotaniaIntegration.isDominionWand(stack)) {
            return;
        }

        if (!self.m_9236_().f_46443_) {
            // A player who is not m_6144_ and passes isTruePlayer gets the display. Every other
            // player drops the spark instead.
            if (!player.m_6144_() && PlayerHelper.isTruePlayer(player)) {
                // The display starts from the network master with a fresh empty list, not from the
                // clicked spark.
                displayRelatives(player, new ArrayList<>(), self.getMaster());
            } else {
                dropAndKill();

                // Only a master spark calls restartNetwork after being dropped. Non-master sparks
                // are just removed.
                if (self.isMaster()) {
                    restartNetwork();
                }
            }
        }

        // Because the injection is cancellable, setting the value here ends m_6096_ early on both
        // sides. The result depends on the same f_46443_ flag that guarded the work above.
        cir.setReturnValue(InteractionResult.m_19078_(self.m_9236_().f_46443_));
    }
}
