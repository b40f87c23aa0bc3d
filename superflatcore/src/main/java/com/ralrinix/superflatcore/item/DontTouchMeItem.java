/*
 * Counts uses of the held stack through stages 0 to 5, stored in its NBT along with the game time
 * of the last step. Right-click in air and on a block both go through activate, which changes
 * state only on the server. There it raises the stage, plays sounds or toggles an effect through
 * applyServerEffects, sends the stage through SFNetwork, and syncs the inventory. Once the stack
 * is at MAX_STAGE, further uses only send MAX_STAGE + 1.
 */
package com.ralrinix.superflatcore.item;

import com.ralrinix.superflatcore.network.SFNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class DontTouchMeItem extends Item {
    public static final int MAX_STAGE = 5;
    /**
     * Also sets the duration, in ticks, of the stage-4 effect.
     */
    public static final int RESET_TICKS = 200;
    public static final String STAGE_KEY = "DontTouchMeStage";
    public static final String LAST_USE_KEY = "DontTouchMeLastUse";

    public DontTouchMeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return new InteractionResultHolder<>(activate(level, player, hand, stack), stack);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Without a player, use on a block passes and leaves the stage unchanged.
        if (player == null) {
            return InteractionResult.PASS;
        }
        return activate(context.m_43725_(), player, context.m_43724_(), context.m_43722_());
    }

    public static int getStage(ItemStack stack) {
        // Untagged stacks read as stage 0, and no tag is created for them.
        if (stack.m_41619_() || !stack.m_41782_()) {
            return 0;
        }
        // A missing key reads as 0, and out-of-range values clamp, so a stored 9 reads as 5.
        return Mth.m_14045_(stack.m_41784_().m_128451_(STAGE_KEY), 0, MAX_STAGE);

    }

    public static long getLastUseTick(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) {
            return 0;
        }
        return stack.m_41784_().m_128454_(LAST_USE_KEY);
    }

    public static void resetStage(ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }
        stack.m_41784_().m_128405_(STAGE_KEY, 0);
        stack.m_41784_().m_128356_(LAST_USE_KEY, 0L);
    }

    private static void setStage(ItemStack stack, int stage, long gameTime) {
        stack.m_41784_().m_128405_(STAGE_KEY, Mth.m_14045_(stage, 0, MAX_STAGE));
        stack.m_41784_().m_128356_(LAST_USE_KEY, gameTime);
    }

    private InteractionResult activate(Level level, Player player, InteractionHand hand, ItemStack stack) {
        int stage = getStage(stack);
        // The client reports success without touching NBT and waits for the server's sync.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            if (stage >= MAX_STAGE) {
                // At the top stage the stack is not rewritten, and the client receives 6, a value
                // no stored stage can hold.
                SFNetwork.sendDontTouchMeStage(serverPlayer, MAX_STAGE + 1);
                return InteractionResult.SUCCESS;
            }
            int nextStage = stage + 1;
            setStage(stack, nextStage, level.m_46467_());
            applyServerEffects(serverPlayer, nextStage);
            SFNetwork.sendDontTouchMeStage(serverPlayer, nextStage);
            // Marks the inventory changed and broadcasts the menu, so the client's copy of the
            // stack gets the new NBT.
            serverPlayer.m_150109_().m_6596_();
            serverPlayer.f_36095_.m_38946_();
            player.m_21011_(hand, true);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }

    private static void applyServerEffects(ServerPlayer player, int stage) {
        // Trace from a fresh stack: stage 1 does nothing, stages 2 to 4 play the sound at volumes
        // 1, 2 and 4, stage 4 also applies the effect for RESET_TICKS, and stage 5 removes that
        // effect.
        if (stage == 2) {
            playGlassBreak(player, 1.0F);
        } else if (stage == 3) {
            playGlassBreak(player, 2.0F);
        } else if (stage == 4) {
            playGlassBreak(player, 4.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, RESET_TICKS, 0, false, false, true));
        } else if (stage == MAX_STAGE) {
            player.m_21195_(MobEffects.f_19604_);
        }
    }

    private static void playGlassBreak(ServerPlayer player, float volume) {
        // A null player means every nearby listener hears the sound, the user included. Pitch
        // spans 0.95 to 1.05, so a roll of 0.5 gives 1.0.
        player.m_9236_().m_5594_(
            null,
            player.m_20183_(),
            SoundEvents.f_11983_,
            SoundSource.PLAYERS,
            volume,
            0.95F + player.m_217043_().m_188501_() * 0.1F
        );
    }
}
