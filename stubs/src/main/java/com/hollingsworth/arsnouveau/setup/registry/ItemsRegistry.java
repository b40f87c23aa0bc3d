// Stand-in for Ars Nouveau's ItemsRegistry: the Ars Nouveau items and blocks the mod uses, registered on the
// registries' events.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.common.items.DominionWand;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

public final class ItemsRegistry {
    private ItemsRegistry() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener((RegisterEvent event) -> event.register(Registries.f_256913_,
                new ResourceLocation("ars_nouveau", "dominion_wand"), () -> new DominionWand(new Item.Properties().m_41487_(1))));
        // No item is registered for source_gem_block here, so the block has no item form, unlike
        // in Ars Nouveau.
        modBus.addListener((RegisterEvent event) -> event.register(Registries.f_256747_,
                new ResourceLocation("ars_nouveau", "source_gem_block"), () -> new Block(BlockBehaviour.Properties.m_284310_())));
    }
}
