// Stand-in for Mekanism's IModeItem: an item whose mode the player changes with the mode key or by scrolling.
package mekanism.common.item.interfaces;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IModeItem {
    /** shift: how many modes to move on (negative: back). */
    void changeMode(Player player, ItemStack stack, int shift, DisplayChange displayChange);

    default boolean supportsSlotType(ItemStack stack, EquipmentSlot slotType) {
        return slotType == EquipmentSlot.MAINHAND;
    }

    default Component getScrollTextComponent(ItemStack stack) {
        return null;
    }

    enum DisplayChange {
        NONE,
        MAIN_HAND,
        OTHER;

        public void sendMessage(Player player, Supplier<Component> message) {
            if (this != NONE) player.m_213846_(message.get());
        }
    }
}
