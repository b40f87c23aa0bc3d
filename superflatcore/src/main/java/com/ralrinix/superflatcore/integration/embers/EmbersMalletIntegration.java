/*
 * Links an Embers ember producer to an ember receiver when a player right-clicks while holding an
 * item from the GregTech crafting-mallet tag. The first click on a producer stores its dimension,
 * position and clicked face in the held stack's NBT. A second click on a receiver in the same
 * dimension reads those values back, points the producer at the receiver, and gives the receiver
 * an incoming direction found by simulating a packet's curved path. register hooks the same tag
 * test and stored selection into the Embers API. The event handler takes over a right-click only
 * when one of the two steps acts.
 */
package com.ralrinix.superflatcore.integration.embers;

import com.rekindled.embers.EmbersClientEvents;
import com.rekindled.embers.api.EmbersAPI;
import com.rekindled.embers.api.misc.HammerTarget;
import com.rekindled.embers.api.power.IEmberPacketProducer;
import com.rekindled.embers.api.power.IEmberPacketReceiver;
import com.rekindled.embers.api.power.ITargetable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lets GregTech crafting mallets link Embers ember producers to ember receivers.
 */
@Mod.EventBusSubscriber(modid = "superflatcore")
public final class EmbersMalletIntegration {
    /**
     * Membership in this item tag is the only mallet test, used by the click handler and by both
     * Embers hooks.
     */
    private static final TagKey<Item> CRAFTING_MALLETS =
            ItemTags.create(new ResourceLocation("gtceu", "tools/crafting_mallets"));

    /**
     * Guards register so the two Embers hooks are added at most once, however often register is
     * called.
     */
    private static boolean registered;

    private EmbersMalletIntegration() {}

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        // Embers asks this predicate whether the item in a given hand counts as a linking hammer;
        // it uses the same tag check as the click handler.
        EmbersAPI.registerLinkingHammer((player, hand) -> isCraftingMallet(player.m_21120_(hand)));
        // Gives Embers the producer selection pending on the player's mallet, or null when there
        // is none.
        EmbersAPI.registerHammerTargetGetter(EmbersMalletIntegration::getHammerTarget);
    }

    /**
     * Highest priority so the mallet is checked before other right-click handlers; those see the
     * event already canceled once a step succeeds.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        if (!isCraftingMallet(stack)) {
            return;
        }

        InteractionResult result = useMalletOnEmberTarget(
                stack,
                event.getLevel(),
                event.getPos(),
                event.getFace());
        // Do not cancel ordinary mallet use when the block is not an Ember source or target.
        if (result.m_19077_()) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    /**
     * Returns SUCCESS after storing a selection or completing a link, and PASS otherwise. Linking
     * is tried first, so while a selection is pending, clicking a block that is both a receiver
     * and a producer links it instead of selecting it.
     */
    private static InteractionResult useMalletOnEmberTarget(ItemStack stack, Level level, BlockPos pos,
                                                            Direction clickedFace) {
        CompoundTag nbt = stack.m_41784_();
        BlockEntity tile = level.m_7702_(pos);

        // A stored selection applies only when its dimension id matches the clicked level;
        // otherwise the click is treated as a possible new selection.
        if (nbt.m_128441_("targetWorld")
                && level.m_46472_().m_135782_().toString().equals(nbt.m_128461_("targetWorld"))) {
            BlockPos targetPos = new BlockPos(
                    nbt.m_128451_("targetX"),
                    nbt.m_128451_("targetY"),
                    nbt.m_128451_("targetZ"));
            BlockEntity targetTile = level.m_7702_(targetPos);
            // The stored block must still be a targetable producer; if it was replaced, linking is
            // skipped and the click falls through to the selection step.
            if (targetTile instanceof ITargetable targetable && targetTile instanceof IEmberPacketProducer producer) {
                Direction face = Direction.m_122402_(nbt.m_128461_("targetFace"));
                if (face == null) return InteractionResult.PASS;

                Vec3 motion = producer.getEmittingDirection(face);
                // The producer's emit direction for the stored face is the packet's starting
                // motion. If the clicked block is not a receiver, the selection is kept for a
                // later click.
                if (tile instanceof IEmberPacketReceiver receiver && motion != null) {
                    targetable.setTargetPosition(pos, face);
                    receiver.setIncomingDirection(calculateIncomingDirection(pos, targetPos, motion));
                    playHammerSound(level, pos, 1.5f);
                    // Removing only the dimension key clears the selection, because every reader
                    // checks that key before reading the coordinates and face.
                    nbt.m_128473_("targetWorld");
                    return InteractionResult.SUCCESS;
                }
            }
        }

        // Starts or replaces a selection; the clicked block must be a targetable producer that
        // emits from the clicked face.
        if (tile instanceof IEmberPacketProducer producer && tile instanceof ITargetable) {
            if (clickedFace == null) return InteractionResult.PASS;

            Vec3 motion = producer.getEmittingDirection(clickedFace);
            if (motion == null) return InteractionResult.PASS;

            nbt.m_128359_("targetWorld", level.m_46472_().m_135782_().toString());
            nbt.m_128359_("targetFace", clickedFace.m_122433_());
            nbt.m_128405_("targetX", pos.m_123341_());
            nbt.m_128405_("targetY", pos.m_123342_());
            nbt.m_128405_("targetZ", pos.m_123343_());
            // A higher pitch base than the link sound (1.95 against 1.5) makes the two steps sound
            // different.
            playHammerSound(level, pos, 1.95f);
            clearClientTarget(level);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    /**
     * Traces a packet leaving the producer's center and steering toward the receiver's center,
     * then returns its motion on arrival. Coordinates are relative to the producer block: the
     * receiver center is pos minus targetPos plus 0.5 on each axis.
     */
    private static Vec3 calculateIncomingDirection(BlockPos pos, BlockPos targetPos, Vec3 motion) {
        Vec3 hitPos = Vec3.m_82512_(pos.m_121996_(targetPos));
        Vec3 oldPos = new Vec3(0.5, 0.5, 0.5);
        Vec3 newPos = oldPos.m_82549_(motion);
        // At most 81 steps; if the packet never comes within 0.2, the last motion is returned.
        for (int i = 0; i <= 80; i++) {
            Vec3 targetVector = hitPos.m_82546_(newPos);
            double length = targetVector.m_82553_();
            // Rescales the pull vector to length 0.3. A zero length gives a non-finite vector, but
            // length 0 returns below before the vector is used.
            targetVector = targetVector.m_82490_(0.3 / length);
            double weight = 0;
            // Within 3 blocks the pull grows linearly: at length 1.5, weight = 0.9 * (1.5 / 3) =
            // 0.45, so the new motion is 0.45 of the old plus 0.55 of the pull. Beyond 3 blocks it
            // is 0.9 old plus 0.1 pull.
            if (length <= 3) {
                weight = 0.9 * ((3 - length) / 3);
                if (length <= 0.2) {
                    return motion;
                }
            }
            motion = new Vec3(
                    (0.9 - weight) * motion.f_82479_ + (0.1 + weight) * targetVector.f_82479_,
                    (0.9 - weight) * motion.f_82480_ + (0.1 + weight) * targetVector.f_82480_,
                    (0.9 - weight) * motion.f_82481_ + (0.1 + weight) * targetVector.f_82481_);
            newPos = oldPos.m_82549_(motion);
            oldPos = newPos;
        }
        return motion;
    }

    /**
     * The main hand wins; the off hand is checked only when the main hand has no usable selection.
     */
    private static HammerTarget getHammerTarget(Player player) {
        HammerTarget mainHandTarget = getHammerTarget(player, player.m_21205_());
        if (mainHandTarget != null) {
            return mainHandTarget;
        }
        return getHammerTarget(player, player.m_21206_());
    }

    private static HammerTarget getHammerTarget(Player player, ItemStack stack) {
        // Unlike the click path, this read never creates a tag on the stack.
        if (!isCraftingMallet(stack) || !stack.m_41782_()) {
            return null;
        }

        CompoundTag nbt = stack.m_41783_();
        if (nbt == null || !nbt.m_128441_("targetWorld")) {
            return null;
        }
        if (!player.m_9236_().m_46472_().m_135782_().toString().equals(nbt.m_128461_("targetWorld"))) {
            return null;
        }

        Direction face = Direction.m_122402_(nbt.m_128461_("targetFace"));
        if (face == null) {
            return null;
        }
        return new HammerTarget(
                new BlockPos(nbt.m_128451_("targetX"), nbt.m_128451_("targetY"), nbt.m_128451_("targetZ")),
                face);
    }

    public static boolean isCraftingMallet(ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(CRAFTING_MALLETS);
    }

    private static void playHammerSound(Level level, BlockPos pos, float pitchBase) {
        // Plays at the block center at volume 0.5, with pitch pitchBase plus a random amount below
        // 0.2.
        level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                SoundEvents.f_11668_, SoundSource.BLOCKS, 0.5f,
                pitchBase + level.f_46441_.m_188501_() * 0.2f, false);
    }

    private static void clearClientTarget(Level level) {
        // Only a client-side level calls through, because the field belongs to a client-only
        // class.
        if (level.f_46443_) {
            clearClientTarget();
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void clearClientTarget() {
        EmbersClientEvents.lastTarget = null;
    }
}
