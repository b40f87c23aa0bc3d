/*
 * Listens for Forge events about Mekanism's Atomic Disassembler. One handler swaps the
 * disassembler's main-hand attribute modifier for one whose amount grows with stored energy. The
 * other lets a sneaking player use the clicked block when it is a GregTech machine block and the
 * held disassembler counts as a wrench.
 */
package com.ralrinix.superflatcore.integration.mekanism;

import com.gregtechceu.gtceu.api.block.MetaMachineBlock;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.api.item.tool.ToolHelper;

import java.util.Iterator;
import java.util.UUID;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;
import mekanism.common.config.MekanismConfig;
import mekanism.common.registries.MekanismItems;
import mekanism.common.util.StorageUtils;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "superflatcore"
)
public final class AtomicDisassemblerIntegration {
   /**
    * Only the modifier whose id equals this UUID is replaced; all other modifiers are left as they
    * are.
    */
   private static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
   /**
    * Damage reached at full power; the configured minimum is the value at zero power.
    */
   private static final double FULL_POWER_DAMAGE = 127.0D;

   private AtomicDisassemblerIntegration() {
   }

   @SubscribeEvent
   public static void onItemAttributes(ItemAttributeModifierEvent event) {
      ItemStack stack = event.getItemStack();
      // Only the main-hand slot is handled, so the held item never changes off-hand attributes.
      if (event.getSlotType() == EquipmentSlot.MAINHAND && stack.m_150930_(MekanismItems.ATOMIC_DISASSEMBLER.get())) {
         Iterator<AttributeModifier> iterator = event.getOriginalModifiers().get(Attributes.f_22281_).iterator();

         while(iterator.hasNext()) {
            AttributeModifier modifier = iterator.next();
            if (BASE_ATTACK_DAMAGE_UUID.equals(modifier.m_22209_())) {
               // A stack with no energy container counts as empty, which yields exactly the
               // minimum damage.
               IEnergyContainer container = StorageUtils.getEnergyContainer(stack, 0);
               FloatingLong energy = container == null ? FloatingLong.ZERO : container.getEnergy();
               // Example: with a configured minimum of 4 and power 0.5, damage is 4 + (127 - 4) *
               // 0.5 = 65.5.
               double power = energy.divideToLevel(MekanismConfig.gear.disassemblerEnergyUsageWeapon.get());
               double minimumDamage = MekanismConfig.gear.disassemblerMinDamage.get();
               // Damage scales linearly from the configured minimum up to 127 with the stored energy level
               double damage = minimumDamage + (FULL_POWER_DAMAGE - minimumDamage) * power;
               // The old modifier is removed before the new one is added, and the new one keeps
               // its id, name and operation. The return stops after the first match, so only one
               // modifier is replaced.
               event.removeModifier(Attributes.f_22281_, modifier);
               event.addModifier(Attributes.f_22281_, new AttributeModifier(modifier.m_22209_(), modifier.m_22214_(), damage, modifier.m_22217_()));
               return;
            }
         }

      }
   }

   @SubscribeEvent
   public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
      ItemStack stack = event.getItemStack();
      // All four conditions must hold: disassembler held, player sneaking, block use not already
      // denied, and the stack recognised as a GregTech wrench.
      if (stack.m_150930_(MekanismItems.ATOMIC_DISASSEMBLER.get()) && event.getEntity().m_6144_() && event.getUseBlock() != Event.Result.DENY && ToolHelper.is(stack, GTToolType.WRENCH)) {
         if (event.getLevel().m_8055_(event.getPos()).m_60734_() instanceof MetaMachineBlock) {
            // ALLOW makes the block's own use run even though the player is sneaking with an item
            // in hand.
            event.setUseBlock(Event.Result.ALLOW);
         }

      }
   }
}
