// Stand-in for Botania's PlayerHelper: finds items of a class in a player's hands or inventory.
package vazkii.botania.common.helper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** A player (this stand-in has no fake players). */
    public static boolean isTruePlayer(Entity entity) {
        return entity instanceof Player;
    }

    public static boolean hasHeldItemClass(Player player, Class<?> template) {
        return !getFirstHeldItemClass(player, template).m_41619_();
    }

    /** The main hand's stack if its item is of the class, else the off hand's, else empty. */
    public static ItemStack getFirstHeldItemClass(LivingEntity living, Class<?> template) {
        if (template.isInstance(living.m_21205_().m_41720_())) return living.m_21205_();
        if (template.isInstance(living.m_21206_().m_41720_())) return living.m_21206_();
        return ItemStack.f_41583_;
    }

    public static ItemStack getItemClassFromInventory(Player player, Class<?> template) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (template.isInstance(stack.m_41720_())) return stack;
        }
        return ItemStack.f_41583_;
    }
}
