/*
 * Summons and manages auto-player companions. Using the item while not sneaking creates an
 * EntityAutoPlayer 1.5 blocks ahead at foot height, gives it a random projection name, applies
 * NORMAL mode and adds it to the world. handleAutoPlayerInteraction later either dismisses the
 * entity, when the player sneaks, or cycles its mode. The mode id lives in the entity's persistent
 * data under MODE_TAG, and getMode infers the mode from the AI fields when no id matches.
 */
package com.ralrinix.superflatcore.item;

import cn.zbx1425.minopp.Mino;
import cn.zbx1425.minopp.entity.EntityAutoPlayer;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EmployeeCompanionItem extends Item {
    private static final String MODE_TAG = "SuperFlatCoreEmployeeCompanionMode";
    private static final char[] NAME_CODE_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    /**
     * Gives a 0.5% chance per summon of the fixed special name instead of a code.
     */
    private static final float CHOCOFOX_CHANCE = 0.005F;

    public EmployeeCompanionItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_()) {
            // Sneaking passes without summoning anything.
            return InteractionResultHolder.m_19098_(stack);
        }

        if (level instanceof ServerLevel serverLevel) {
            EntityAutoPlayer autoPlayer = Mino.ENTITY_AUTO_PLAYER.get().m_20615_(serverLevel);
            // Entity creation can yield null, and the use then fails.
            if (autoPlayer == null) {
                return InteractionResultHolder.m_19100_(stack);
            }

            RandomSource random = player.m_217043_();
            Vec3 spawnPos = getSpawnPos(player);
            autoPlayer.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, player.m_146908_(), 0.0F);
            autoPlayer.m_5616_(player.m_146908_());
            autoPlayer.m_6593_(createProjectionName(random));
            autoPlayer.m_20340_(true);
            // The mode is applied before the entity is added, so it enters the world already
            // configured.
            applyMode(autoPlayer, CompanionMode.NORMAL, random);
            serverLevel.m_7967_(autoPlayer);

            sendSummonedMessage(player, autoPlayer);
        }

        // Returns SUCCESS on the client and CONSUME on the server. The stack is not shrunk here,
        // so one item can summon again and again.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    public static void handleAutoPlayerInteraction(Player player, EntityAutoPlayer autoPlayer) {
        if (player.m_6144_()) {
            // Sneak-interaction dismisses the companion: particles first, then removal with KILLED
            // as the reason, then a chat message.
            playDismissParticles(autoPlayer);
            autoPlayer.m_142687_(Entity.RemovalReason.KILLED);
            player.m_5661_(Component.m_237115_("message.superflatcore.employee_companion.removed"), false);
            return;
        }

        // Any other interaction advances the mode one step and announces the new mode.
        CompanionMode nextMode = nextMode(getMode(autoPlayer));
        applyMode(autoPlayer, nextMode, player.m_217043_());
        sendModeMessage(player, autoPlayer, nextMode);
    }

    private static Vec3 getSpawnPos(Player player) {
        Vec3 look = player.m_20154_();
        Vec3 horizontal = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        // Looking straight up or down leaves almost no horizontal part, so the direction comes
        // from yaw instead. Yaw 90 gives (-1, 0, 0), which places the companion 1.5 blocks toward
        // negative x.
        if (horizontal.m_82556_() < 0.0001D) {
            float yaw = player.m_146908_() * ((float)Math.PI / 180.0F);
            horizontal = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
        }
        // Normalised and then scaled, so the spawn point is always 1.5 blocks away horizontally,
        // whatever the pitch.
        horizontal = horizontal.m_82541_().m_82490_(1.5D);
        return new Vec3(
            player.m_20185_() + horizontal.f_82479_,
            player.m_20186_(),
            player.m_20189_() + horizontal.f_82481_
        );
    }

    private static Component createProjectionName(RandomSource random) {
        if (random.m_188501_() < CHOCOFOX_CHANCE) {
            return Component.m_237115_("entity.superflatcore.employee_companion.chocofox");
        }
        return Component.m_237110_("entity.superflatcore.employee_companion.projection", randomNameCode(random));
    }

    private static String randomNameCode(RandomSource random) {
        // Four characters from 36 symbols give 36^4 = 1,679,616 possible codes, so codes can
        // repeat.
        StringBuilder code = new StringBuilder(4);
        for (int i = 0; i < 4; i++) {
            code.append(NAME_CODE_CHARS[random.m_188503_(NAME_CODE_CHARS.length)]);
        }
        return code.toString();
    }

    private static CompanionMode getMode(EntityAutoPlayer autoPlayer) {
        // A missing key matches no mode id and falls through to inference.
        String modeId = autoPlayer.getPersistentData().m_128461_(MODE_TAG);
        for (CompanionMode mode : CompanionMode.values()) {
            if (mode.id.equals(modeId)) {
                return mode;
            }
        }

        // No stored mode: infer it from the current AI settings
        if (autoPlayer.autoPlayer.aiNoWin) {
            return CompanionMode.SUPER_NOOB;
        }
        // NORMAL can roll a forget chance under 0.001, but it always has no-delay 0, so it never
        // reads as INFERNO here.
        if (autoPlayer.autoPlayer.aiForgetChance <= 0.001F && autoPlayer.autoPlayer.aiNoDelay >= 2) {
            return CompanionMode.INFERNO;
        }
        return CompanionMode.NORMAL;
    }

    private static CompanionMode nextMode(CompanionMode mode) {
        // This switch expression covers every constant, so a new constant fails to compile until
        // it gets a case.
        return switch (mode) {
            case NORMAL -> CompanionMode.SUPER_NOOB;
            case SUPER_NOOB -> CompanionMode.INFERNO;
            case INFERNO -> CompanionMode.NORMAL;
        };
    }

    private static void applyMode(EntityAutoPlayer autoPlayer, CompanionMode mode, RandomSource random) {
        // Each case sets all five AI fields, so no value from the previous mode survives. The
        // stored id lets getMode skip inference.
        autoPlayer.setActive(true);
        autoPlayer.getPersistentData().m_128359_(MODE_TAG, mode.id);

        switch (mode) {
            case NORMAL -> {
                autoPlayer.autoPlayer.aiNoWin = false;
                autoPlayer.autoPlayer.aiNoPlayerDraw = false;
                autoPlayer.autoPlayer.aiForgetChance = rollNormalForgetChance(random);
                autoPlayer.autoPlayer.aiNoDelay = 0;
                autoPlayer.autoPlayer.aiStartGame = false;
            }
            case SUPER_NOOB -> {
                autoPlayer.autoPlayer.aiNoWin = true;
                autoPlayer.autoPlayer.aiNoPlayerDraw = true;
                autoPlayer.autoPlayer.aiForgetChance = 1.0F;
                autoPlayer.autoPlayer.aiNoDelay = 0;
                autoPlayer.autoPlayer.aiStartGame = false;
            }
            case INFERNO -> {
                autoPlayer.autoPlayer.aiNoWin = false;
                autoPlayer.autoPlayer.aiNoPlayerDraw = false;
                autoPlayer.autoPlayer.aiForgetChance = 0.0F;
                autoPlayer.autoPlayer.aiNoDelay = 2;
                autoPlayer.autoPlayer.aiStartGame = false;
            }
        }
    }

    private static float rollNormalForgetChance(RandomSource random) {
        // Uniform in [0, 0.2), so a roll of 0.5 gives 0.1.
        return random.m_188501_() * 0.2F;
    }

    private static void playDismissParticles(EntityAutoPlayer autoPlayer) {
        // Only a server level sends particles: 20 of them at mid-height, spread half the width
        // sideways and a quarter of the height vertically.
        if (autoPlayer.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                ParticleTypes.f_123759_,
                autoPlayer.m_20185_(),
                autoPlayer.m_20186_() + autoPlayer.m_20206_() * 0.5D,
                autoPlayer.m_20189_(),
                20,
                autoPlayer.m_20205_() * 0.5D,
                autoPlayer.m_20206_() * 0.25D,
                autoPlayer.m_20205_() * 0.5D,
                0.02D
            );
        }
    }

    private static void sendSummonedMessage(Player player, EntityAutoPlayer autoPlayer) {
        // Always names NORMAL, which matches the mode applyMode sets on summon.
        player.m_5661_(Component.m_237110_(
            "message.superflatcore.employee_companion.summoned",
            Component.m_237115_(CompanionMode.NORMAL.translationKey)
        ), false);
    }

    private static void sendModeMessage(Player player, EntityAutoPlayer autoPlayer, CompanionMode mode) {
        player.m_5661_(Component.m_237110_(
            "message.superflatcore.employee_companion.mode",
            Component.m_237115_(mode.translationKey)
        ), false);
    }

    /**
     * id is stored in entity NBT, so renaming an id makes existing companions fall back to
     * inference. translationKey names the mode in chat.
     */
    private enum CompanionMode {
        NORMAL("normal", "message.superflatcore.employee_companion.mode.normal"),
        SUPER_NOOB("super_noob", "message.superflatcore.employee_companion.mode.super_noob"),
        INFERNO("inferno", "message.superflatcore.employee_companion.mode.inferno");

        private final String id;
        private final String translationKey;

        CompanionMode(String id, String translationKey) {
            this.id = id;
            this.translationKey = translationKey;
        }
    }
}
