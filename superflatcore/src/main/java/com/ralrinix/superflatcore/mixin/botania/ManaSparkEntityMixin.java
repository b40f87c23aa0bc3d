/*
 * This replaces the mana spark's m_6096_ interaction when the player holds a dominion wand. The
 * handler uses shadowed private fields and methods of the spark, so it can change the upgrade
 * state directly. When the level's f_46443_ is false, a qualifying player sees particle beams to
 * nearby sparks on the same network. Otherwise an upgraded spark loses its augment, and an
 * unupgraded spark is dropped. After the wand check passes, a return value is always set, so the
 * spark's own handler is skipped.
 */
package com.ralrinix.superflatcore.mixin.botania;

import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.botania.api.mana.spark.ManaSpark;
import vazkii.botania.api.mana.spark.SparkHelper;
import vazkii.botania.api.mana.spark.SparkUpgradeType;
import vazkii.botania.common.entity.ManaSparkEntity;
import vazkii.botania.common.helper.PlayerHelper;
import vazkii.botania.common.item.SparkAugmentItem;

@Mixin(value = ManaSparkEntity.class, remap = false)
public abstract class ManaSparkEntityMixin {

    /**
     * Both transfer collections are shadowed so that the augment-removal branch can empty them
     * directly.
     */
    @Shadow(remap = false)
    private Set<ManaSpark> outgoingTransfers;

    @Shadow(remap = false)
    private ArrayList<ManaSpark> transfersTowardsSelfToRegister;

    @Shadow(remap = false)
    public abstract SparkUpgradeType getUpgrade();

    @Shadow(remap = false)
    public abstract void setUpgrade(SparkUpgradeType upgrade);

    /**
     * These stubs are placeholders that Mixin links to the spark's real private methods; their
     * AssertionError bodies never run when the binding succeeds.
     */
    @Shadow(remap = false)
    private void dropAndKill() {
        throw new AssertionError();
    }

    @Shadow(remap = false)
    private void notifyOthers(DyeColor network) {
        throw new AssertionError();
    }

    @Inject(method = "m_6096_", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$interactWithDominionWand(Player player, InteractionHand hand,
                                                        CallbackInfoReturnable<InteractionResult> cir) {
        ManaSparkEntity self = (ManaSparkEntity) (Object) this;
        ItemStack stack = player.m_21120_(hand);
        // Each of these early returns leaves the callback unset, so the original m_6096_ proceeds:
        // self.m_6084_() false, an m_41619_ stack, or a non-wand stack.
        if (!self.m_6084_() || stack.m_41619_() || !DominionWandBotaniaIntegration.isDominionWand(stack)) {
            return;
        }

        // The upgrade is read before the side check but is only consulted in the removal branch
        // below.
        SparkUpgradeType upgrade = getUpgrade();
        if (!self.m_9236_().f_46443_) {
            if (!player.m_6144_() && PlayerHelper.isTruePlayer(player)) {
                // The search is centred on the spark's x and z, with y raised by half of m_20206_,
                // and is limited to sparks on getNetwork(). Each match gets a particleBeam from
                // this spark to it, shown to the player.
                SparkHelper.getSparksAround(
                        self.m_9236_(),
                        self.m_20185_(),
                        self.m_20186_() + self.m_20206_() / 2.0,
                        self.m_20189_(),
                        self.getNetwork()
                ).forEach(spark -> ManaSparkEntity.particleBeam(player, self, spark.entity()));
            } else {
                // Removal takes two steps for an upgraded spark. The first use drops the augment
                // from SparkAugmentItem.getByType at offset 0.0F and resets the upgrade to NONE,
                // while the spark stays. A second use, now seeing NONE, calls dropAndKill.
                if (upgrade != SparkUpgradeType.NONE) {
                    self.m_5552_(SparkAugmentItem.getByType(upgrade), 0.0F);
                    setUpgrade(SparkUpgradeType.NONE);
                    // Both transfer collections are emptied before notifyOthers tells the spark's
                    // network about the change.
                    outgoingTransfers.clear();
                    transfersTowardsSelfToRegister.clear();
                    notifyOthers(self.getNetwork());
                } else {
                    dropAndKill();
                }
            }
        }

        // The injection is cancellable, so this value ends m_6096_ on both sides. The flag passed
        // in is the level's f_46443_.
        cir.setReturnValue(InteractionResult.m_19078_(self.m_9236_().f_46443_));
    }
}
