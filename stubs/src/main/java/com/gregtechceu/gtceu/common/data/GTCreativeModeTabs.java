// Stand-in for GTCEu's GTCreativeModeTabs: GTCEu's creative tab gtceu:item, which addons fill.
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.GTCEu;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class GTCreativeModeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, GTCEu.MOD_ID);

    public static final RegistryObject<CreativeModeTab> ITEM = TABS.register("item", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.gtceu.item"))
            .m_257652_());

    private GTCreativeModeTabs() {
    }

    /** GTCEu's part at loading: its tabs on its registry events. */
    public static void init(IEventBus modBus) {
        TABS.register(modBus);
    }
}
