// Stand-in for Time in a Bottle's API (handed out over IMC): the bottle item and the time stored in a bottle.
package com.magorage.tiab.api;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface ITimeInABottleAPI {
    boolean canUse();

    int getStoredTime(ItemStack bottle);

    void setStoredTime(ItemStack bottle, int time);

    Supplier<Item> getRegistryObject();
}
