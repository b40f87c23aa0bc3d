/*
 * These game-bus handlers stand in for the Farmers Delight cutting board when that mod is absent.
 * Saved worlds that still name farmersdelight cutting_board or nourishment have those missing
 * mappings remapped to this mod's block, item, block entity type and mob effect. A main-hand right
 * click with a carvable tool on an empty CuttingBoardBlockEntity passes the tool to
 * board.carveTool on the server and consumes the click on both sides.
 */
package com.ralrinix.superflatcore.integration.farmersdelight;

import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;
import com.ralrinix.superflatcore.registry.SFBlockEntities;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFMobEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

@Mod.EventBusSubscriber(modid = "superflatcore")
public final class CuttingBoardEvents {

    private CuttingBoardEvents() {
    }

    @SubscribeEvent
    public static void onMissingMappings(MissingMappingsEvent event) {
        // Remapping runs only when Farmers Delight is absent, matching the aliases added at
        // registration.
        if (ModList.get().isLoaded("farmersdelight")) {
            return;
        }

        event.getMappings(ForgeRegistries.Keys.BLOCKS, "farmersdelight").stream()
                .filter(mapping -> mapping.getKey().m_135815_().equals("cutting_board"))
                .forEach(mapping -> mapping.remap(SFBlocks.CUTTING_BOARD.get()));
        event.getMappings(ForgeRegistries.Keys.ITEMS, "farmersdelight").stream()
                .filter(mapping -> mapping.getKey().m_135815_().equals("cutting_board"))
                .forEach(mapping -> mapping.remap(SFBlocks.CUTTING_BOARD.get().m_5456_()));
        event.getMappings(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, "farmersdelight").stream()
                .filter(mapping -> mapping.getKey().m_135815_().equals("cutting_board"))
                .forEach(mapping -> mapping.remap(SFBlockEntities.CUTTING_BOARD.get()));
        event.getMappings(ForgeRegistries.Keys.MOB_EFFECTS, "farmersdelight").stream()
                .filter(mapping -> mapping.getKey().m_135815_().equals("nourishment"))
                .forEach(mapping -> mapping.remap(SFMobEffects.NOURISHMENT.get()));
    }

    @SubscribeEvent
    public static void onCarveTool(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        // Off-hand clicks, and clicks where m_36341_ is false, fall through to normal handling.
        if (event.getHand() != InteractionHand.MAIN_HAND || !player.m_36341_()) {
            return;
        }
        if (!(event.getLevel().m_7702_(event.getPos()) instanceof CuttingBoardBlockEntity board)) {
            return;
        }

        ItemStack held = player.m_21205_();
        // The board must hold nothing, and the held stack must be non-empty and accepted by
        // isCarvableTool; otherwise normal use proceeds.
        if (held.m_41619_() || !board.getStoredItem().m_41619_()
                || !CuttingBoardBlockEntity.isCarvableTool(held)) {
            return;
        }

        // Only the server calls carveTool; when it returns true, the main hand is replaced with
        // f_41583_ unless m_7500_ holds for the player.
        if (!event.getLevel().f_46443_) {
            if (board.carveTool(held) && !player.m_7500_()) {
                player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }
        // Cancelling on both sides stops the block's normal use, and the result comes from
        // m_19078_ with the level's f_46443_ flag on either side.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
    }
}
