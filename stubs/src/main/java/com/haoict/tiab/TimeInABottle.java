// Stand-in for the Time in a Bottle mod's own loading: registers the bottle item and answers "get_api" IMC
// messages with its API. The bottle keeps its stored ticks in its tag, up to the mod's maximum.
package com.haoict.tiab;

import com.magorage.tiab.api.ITimeInABottleAPI;
import com.magorage.tiab.api.TiabProvider;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TimeInABottle {
    public static final int MAX_STORED_TIME = 622_080_000;
    private static final String STORED_TIME = "storedTime";
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tiab");
    public static final RegistryObject<Item> TIME_IN_A_BOTTLE =
            ITEMS.register("time_in_a_bottle", () -> new Item(new Item.Properties().m_41487_(1)));

    private static final ITimeInABottleAPI API = new ITimeInABottleAPI() {
        @Override
        public boolean canUse() {
            return true;
        }

        @Override
        public int getStoredTime(ItemStack bottle) {
            return bottle.m_41783_() == null ? 0 : bottle.m_41783_().m_128451_(STORED_TIME);
        }

        @Override
        public void setStoredTime(ItemStack bottle, int time) {
            bottle.m_41784_().m_128405_(STORED_TIME, Math.max(0, Math.min(time, MAX_STORED_TIME)));
        }

        @Override
        public Supplier<Item> getRegistryObject() {
            return TIME_IN_A_BOTTLE;
        }
    };

    private TimeInABottle() {
    }

    public static void init(IEventBus modBus) {
        ITEMS.register(modBus);
        modBus.addListener((InterModProcessEvent event) -> InterModComms.getMessages("tiab")
                .filter(message -> message.method().equals("get_api"))
                .forEach(message -> ((TiabProvider) message.messageSupplier().get()).provide(API)));
    }
}
