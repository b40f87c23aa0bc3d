// Stand-in for Ars Nouveau's ItemsRegistry: the Ars Nouveau items the mod uses, registered on the item registry's event.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.common.items.DominionWand;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

public final class ItemsRegistry {
    private ItemsRegistry() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener((RegisterEvent event) -> event.register(Registries.f_256913_,
                new ResourceLocation("ars_nouveau", "dominion_wand"), () -> new DominionWand(new Item.Properties().m_41487_(1))));
    }
}
