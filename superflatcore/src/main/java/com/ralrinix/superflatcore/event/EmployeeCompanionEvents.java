/*
 * Intercepts player interactions with EntityAutoPlayer entities while the held stack is the
 * employee companion item. On the server, the interaction is handed to EmployeeCompanionItem. On
 * both sides, the event is cancelled with a success result.
 */
package com.ralrinix.superflatcore.event;

import cn.zbx1425.minopp.entity.EntityAutoPlayer;

import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.item.EmployeeCompanionItem;
import com.ralrinix.superflatcore.registry.SFItems;

import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SuperFlatCore.MODID)
public final class EmployeeCompanionEvents {

    private EmployeeCompanionEvents() {
    }

    /**
     * Highest priority lets this handler cancel before lower-priority listeners see the event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        var target = event.getTarget();
        if (!(target instanceof EntityAutoPlayer autoPlayer)) {
            return;
        }

        if (!event.getItemStack().m_150930_(SFItems.EMPLOYEE_COMPANION.get())) {
            return;
        }

        // The handler only runs when the level's f_46443_ flag is clear. Cancellation below still
        // happens on both sides, so the client and server treat the interaction alike.
        if (!event.getEntity().m_9236_().f_46443_) {
            EmployeeCompanionItem.handleAutoPlayerInteraction(event.getEntity(), autoPlayer);
        }
        // The result is set before cancelling, so SUCCESS is what cancelled callers report instead
        // of the default interaction.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }
}
