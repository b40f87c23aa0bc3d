// Stand-in for Forge's RegisterItemDecorationsEvent: mods add item decorators.
package net.minecraftforge.client.event;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.IItemDecorator;
import net.minecraftforge.eventbus.api.Event;

public class RegisterItemDecorationsEvent extends Event {
    public void register(ItemLike itemLike, IItemDecorator decorator) {
        net.minecraftforge.client.ItemDecoratorHandler.register(itemLike.m_5456_(), decorator);
    }
}
