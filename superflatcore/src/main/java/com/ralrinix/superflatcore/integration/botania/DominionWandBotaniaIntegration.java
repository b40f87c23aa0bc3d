/*
 * Lets the Ars Nouveau dominion wand act as a Botania wand of the forest. Block use, inventory
 * ticks, tooltips, naming, dispensing and the coord-bound capability are all forwarded to the
 * registered Botania twig wand item. Sneak-using the wand at air toggles Botania bind mode. The
 * toggle is refused if the same player used the wand on a block in the same game tick, which is
 * tracked in a shared per-player map. Toggling also clears the Ars strict-mode flag.
 */
package com.ralrinix.superflatcore.integration.botania;

import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import vazkii.botania.api.BotaniaForgeCapabilities;
import vazkii.botania.common.block.dispenser.WandBehavior;
import vazkii.botania.common.item.WandOfTheForestItem;
import vazkii.botania.forge.CapabilityUtil;

public final class DominionWandBotaniaIntegration {

    private static final ResourceLocation DOMINION_WAND_ID = new ResourceLocation("ars_nouveau", "dominion_wand");
    private static final ResourceLocation BOTANIA_TWIG_WAND_ID = new ResourceLocation("botania", "twig_wand");
    private static final String DOMINION_WAND_LANG = "item.ars_nouveau.dominion_wand";

    private static final String ARS_DOMINION_TAG = "an_dominion_wand";
    private static final String ARS_STRICT_MODE_TAG = "mode";

    /**
     * Maps each player's UUID to the game time of their latest block use with the wand. The map is
     * concurrent because it is static state shared across callers. Entries are overwritten, never
     * removed.
     */
    private static final Map<UUID, Long> LAST_USE_ON_TICK = new ConcurrentHashMap<>();

    private DominionWandBotaniaIntegration() {
    }

    public static boolean isDominionWand(ItemStack stack) {
        return !stack.m_41619_() && isDominionWandItem(stack.m_41720_());
    }

    public static boolean isDominionWandItem(Item item) {
        return DOMINION_WAND_ID.equals(ForgeRegistries.ITEMS.getKey(item));
    }

    public static InteractionResult useOn(UseOnContext context) {
        if (!isDominionWand(context.m_43722_())) {
            return InteractionResult.PASS;
        }

        // The tick is recorded before delegating, so a use() call that follows in the same tick
        // sees it and does not toggle.
        markUseOn(context);
        return botaniaWandDelegate().m_6225_(context);
    }

    public static InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // If the toggle conditions fail, the stack is passed back unchanged and Botania's use is
        // never reached.
        if (!canToggleBotaniaMode(player, stack)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        clearDominionStrictMode(stack);
        // Only when f_46443_ is set is the bind mode flipped locally, before Botania's own use
        // runs.
        if (level.f_46443_) {
            WandOfTheForestItem.setBindMode(stack, !WandOfTheForestItem.getBindMode(stack));
        }
        return botaniaWandDelegate().m_7203_(level, player, hand);
    }

    public static void clearDominionStrictMode(ItemStack stack) {
        if (!isDominionWand(stack)) {
            return;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(ARS_DOMINION_TAG)) {
            return;
        }

        CompoundTag dominionTag = tag.m_128469_(ARS_DOMINION_TAG);
        // The tag is written back only when strict mode was true. A missing or false flag leaves
        // the stack's NBT untouched.
        if (dominionTag.m_128471_(ARS_STRICT_MODE_TAG)) {
            dominionTag.m_128379_(ARS_STRICT_MODE_TAG, false);
            tag.m_128365_(ARS_DOMINION_TAG, dominionTag);
        }
    }

    /**
     * If m_41788_ holds, the caller's fallback name is copied; otherwise the dominion wand
     * translation key is used. The Botania mode string is then appended in dark green, giving
     * "Name (mode)".
     */
    public static Component getNameWithBotaniaMode(ItemStack stack, Component fallbackName) {
        MutableComponent name = stack.m_41788_()
                ? fallbackName.m_6881_()
                : Component.m_237115_(DOMINION_WAND_LANG);

        return name
                .m_130946_(" (")
                .m_7220_(Component.m_237115_(WandOfTheForestItem.getModeString(stack))
                        .m_130940_(ChatFormatting.DARK_GREEN))
                .m_130946_(")");
    }

    /**
     * All four conditions must hold: dominion wand, m_36341_ true, no block use this tick, and a
     * miss within 5.0 reach.
     */
    public static boolean canToggleBotaniaMode(Player player, ItemStack stack) {
        return isDominionWand(stack)
                && player.m_36341_()
                && !wasUsedOnBlockThisTick(player)
                && isLookingAtAir(player);
    }

    public static boolean isLookingAtAir(Player player) {
        HitResult hitResult = player.m_19907_(5.0D, 0.0F, false);
        // A null pick counts as air.
        return hitResult == null || hitResult.m_6662_() == HitResult.Type.MISS;
    }

    public static void markUseOn(UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null || !isDominionWand(context.m_43722_())) {
            return;
        }

        // Stores the level's current game time for this player. Without a player, nothing is
        // recorded.
        LAST_USE_ON_TICK.put(player.m_20148_(), context.m_43725_().m_46467_());
    }

    public static boolean wasUsedOnBlockThisTick(Player player) {
        Long tick = LAST_USE_ON_TICK.get(player.m_20148_());
        // For example, with 1200 stored and a level time of 1200, this returns true and blocks the
        // toggle. At 1201, it returns false.
        return tick != null && tick == player.m_9236_().m_46467_();
    }

    /**
     * Ticks for any other item are ignored.
     */
    public static void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (isDominionWand(stack)) {
            botaniaWandDelegate().m_6883_(stack, level, entity, slot, selected);
        }
    }

    public static void appendBotaniaTooltip(ItemStack stack, List<Component> tooltip) {
        if (isDominionWand(stack)) {
            tooltip.add(Component.m_237115_(WandOfTheForestItem.getModeString(stack))
                    .m_130940_(ChatFormatting.DARK_GREEN));
        }
    }

    public static void commonSetup(FMLCommonSetupEvent event) {
        // The dispenser registration is queued with enqueueWork so it does not run directly on the
        // setup thread. If the dominion wand is absent from the registry, nothing is registered.
        event.enqueueWork(() -> {
            Item dominionWand = ForgeRegistries.ITEMS.getValue(DOMINION_WAND_ID);
            if (dominionWand != null) {
                DispenserBlock.m_52672_(dominionWand, new WandBehavior());
            }
        });
    }

    public static void attachCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
        ItemStack stack = event.getObject();
        if (!isDominionWand(stack)) {
            return;
        }

        // Each dominion wand stack gets its own coord-bound wrapper, exposed under Botania's
        // COORD_BOUND_ITEM capability.
        var coordBoundItem = new WandOfTheForestItem.CoordBoundItemImpl(stack);
        event.addCapability(
                SuperFlatCore.id("dominion_wand_coord_bound_item"),
                CapabilityUtil.makeProvider(BotaniaForgeCapabilities.COORD_BOUND_ITEM, coordBoundItem));
    }

    /**
     * The twig wand is looked up anew on every call. If the registry has no WandOfTheForestItem
     * under that id, every delegating method throws.
     */
    private static WandOfTheForestItem botaniaWandDelegate() {
        Item item = ForgeRegistries.ITEMS.getValue(BOTANIA_TWIG_WAND_ID);
        if (item instanceof WandOfTheForestItem wand) {
            return wand;
        }

        throw new IllegalStateException("Botania twig wand is not registered");
    }
}
