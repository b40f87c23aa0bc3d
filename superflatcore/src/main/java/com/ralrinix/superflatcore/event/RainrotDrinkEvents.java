/*
 * When a server player finishes using one of three five_pebbsi drinks, grants two effects and two
 * items. The effects are the vanilla one held in MobEffects.f_19596_ for 60 seconds and
 * machine-soul joy for 3 minutes, both at amplifier 0. The items are one magnalium foil and one
 * aluminium ring from gtceu.
 */
package com.ralrinix.superflatcore.event;

import com.ralrinix.superflatcore.registry.SFMobEffects;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class RainrotDrinkEvents {
    /**
     * These are exact registry ids. Any other item, including other items from the same namespace,
     * is ignored.
     */
    private static final Set<ResourceLocation> FIVE_PEBBSI_IDS = Set.of(
            new ResourceLocation("rainrot", "five_pebbsi_classic"),
            new ResourceLocation("rainrot", "five_pebbsi_rubicon"),
            new ResourceLocation("rainrot", "five_pebbsi_crystal")
    );

    private static final ResourceLocation MAGNALIUM_FOIL_ID = new ResourceLocation("gtceu", "magnalium_foil");
    private static final ResourceLocation ALUMINIUM_RING_ID = new ResourceLocation("gtceu", "aluminium_ring");

    private static final int TICKS_PER_SECOND = 20;

    private RainrotDrinkEvents() {
    }

    @SubscribeEvent
    public static void onUseFinish(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof ServerPlayer player)) return;
        if (!isFivePebbsi(event.getItem())) return;

        // 60 s × 20 = 1200 ticks.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60 * TICKS_PER_SECOND, 0));

        // 3 × 60 × 20 = 3600 ticks. During this window, jumps on machines can trigger joy.
        player.m_7292_(new MobEffectInstance(SFMobEffects.MACHINE_SOUL_JOY.get(), 3 * 60 * TICKS_PER_SECOND, 0));

        giveItem(player, MAGNALIUM_FOIL_ID);
        giveItem(player, ALUMINIUM_RING_ID);
    }

    private static boolean isFivePebbsi(ItemStack stack) {
        // Empty stacks are rejected before the registry lookup.
        if (stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return FIVE_PEBBSI_IDS.contains(id);
    }

    private static void giveItem(ServerPlayer player, ResourceLocation itemId) {
        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        // An id absent from the registry shows a message to the player instead of giving an item,
        // and the other item is still attempted.
        if (item == null) {
            player.m_5661_(Component.m_237113_("Missing item: " + itemId), true);
            return;
        }
        ItemStack stack = new ItemStack(item);
        // If the inventory call reports that the stack could not be added, the stack is passed to
        // m_36176_ instead.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
