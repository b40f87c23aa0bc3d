/*
 * Adds a toggleable bucket mode to fluid-container items: Tinkers' tanks, GregTech drums and
 * quantum tanks, and component items that contain a fluid container. The mode is a boolean NBT
 * flag on the stack, toggled by changeMode and shown by getScrollText. While the flag is set,
 * right-clicking an item runs useBucket in place of the item's normal use. useBucket traces the
 * player's reach and then either picks up one source block (not sneaking) or places 1000 mB from
 * the container (sneaking). Both paths work on a one-item copy and swap the result back with
 * replaceOneContainer.
 */
package com.ralrinix.superflatcore.integration.mekanism;

import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.gregtechceu.gtceu.api.item.DrumMachineItem;
import com.gregtechceu.gtceu.api.item.QuantumTankMachineItem;
import com.gregtechceu.gtceu.common.item.ItemFluidContainer;

import mekanism.api.text.EnumColor;
import mekanism.common.MekanismLang;
import mekanism.common.item.interfaces.IModeItem;
import mekanism.common.util.WorldUtils;
import mekanism.common.util.text.BooleanStateDisplay;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

import slimeknights.tconstruct.smeltery.item.TankItem;

@Mod.EventBusSubscriber(
   modid = "superflatcore",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class ContainerBucketMode {
   /**
    * Stored as true when enabled; the key is removed rather than set to false when disabled.
    */
   private static final String MODE_TAG = "superflatcore:bucket_mode";

   private ContainerBucketMode() {
   }

   public static boolean supports(ItemStack stack) {
      if (stack.m_41619_()) {
         return false;
      } else {
         // A component item qualifies only if at least one of its components is an
         // ItemFluidContainer.
         return stack.m_41720_() instanceof TankItem || stack.m_41720_() instanceof DrumMachineItem || stack.m_41720_() instanceof QuantumTankMachineItem || stack.m_41720_() instanceof ComponentItem component && component.getComponents().stream().anyMatch(ItemFluidContainer.class::isInstance);
      }
   }

   public static boolean supportsSlot(ItemStack stack, EquipmentSlot slot) {
      // Only hand slots qualify, because the mode acts on the item the player is using.
      return (slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) && supports(stack);
   }

   public static boolean isEnabled(ItemStack stack) {
      // Checking for a tag first avoids creating an empty one. Requiring supports means a flag
      // left on an unsupported item is ignored.
      return supports(stack) && stack.m_41782_() && stack.m_41783_().m_128471_(MODE_TAG);
   }

   public static void changeMode(Player player, ItemStack stack, int shift, IModeItem.DisplayChange display) {
      if (supports(stack)) {
         // Only the lowest bit of shift toggles the mode: 1 or 3 toggles, while 0 or 2 leave it
         // unchanged.
         if ((shift & 1) != 0) {
            boolean enabled = !isEnabled(stack);
            if (enabled) {
               stack.m_41784_().m_128379_(MODE_TAG, true);
            } else {
               stack.m_41749_(MODE_TAG);
            }

            // The message reports the new state, not the previous one.
            display.sendMessage(player, () -> MekanismLang.BUCKET_MODE.translate(BooleanStateDisplay.OnOff.of(enabled, true)));
         }
      }
   }

   public static Component getScrollText(ItemStack stack) {
      return MekanismLang.BUCKET_MODE.translateColored(EnumColor.GRAY, BooleanStateDisplay.OnOff.of(isEnabled(stack), true));
   }

   @SubscribeEvent
   public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
      if (isEnabled(event.getItemStack())) {
         // Only the item's use on the block is denied; the block's own use is left unchanged.
         event.setUseItem(Event.Result.DENY);
      }

   }

   @SubscribeEvent
   public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
      if (isEnabled(event.getItemStack())) {
         // Cancelling stops the item's normal right-click, and the bucket result is reported in
         // its place.
         event.setCanceled(true);
         event.setCancellationResult(useBucket(event.getLevel(), event.getEntity(), event.getHand()));
      }
   }

   private static InteractionResult useBucket(Level level, Player player, InteractionHand hand) {
      if (player.m_5833_()) {
         return InteractionResult.PASS;
      } else {
         ItemStack held = player.m_21120_(hand);
         Vec3 start = player.m_146892_();
         // The ray runs from the eye position along the look vector for the player's block reach.
         Vec3 end = start.m_82549_(player.m_20252_(1.0F).m_82490_(player.getBlockReach()));
         // Sneaking places fluid, so only pick up source blocks when not sneaking
         ClipContext.Fluid clip = player.m_6144_() ? ClipContext.Fluid.NONE : ClipContext.Fluid.SOURCE_ONLY;
         // Block outlines are used, so the trace stops at the first block shape in the way.
         BlockHitResult hit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, clip, player));
         if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResult.PASS;
         } else if (!level.m_7966_(player, hit.m_82425_())) {
            return InteractionResult.FAIL;
         } else {
            // The copy holds one item, so fills and drains act on a single container even when
            // several are stacked.
            ItemStack single = held.m_255036_(1);
            IFluidHandlerItem handler = FluidUtil.getFluidHandler(single).orElse(null);
            if (handler == null) {
               return InteractionResult.FAIL;
            } else {
               // Sneaking chooses place, matching the fluid clip mode chosen above.
               return player.m_6144_() ? place(level, player, hand, hit, held, handler) : pickUp(level, player, hand, hit, held, single, handler);
            }
         }
      }
   }

   private static InteractionResult pickUp(Level level, Player player, InteractionHand hand, BlockHitResult hit, ItemStack held, ItemStack single, IFluidHandlerItem handler) {
      BlockPos pos = hit.m_82425_();
      FluidState state = level.m_6425_(pos);
      // Only a non-empty source fluid is picked up; flowing fluid or no fluid passes.
      if (!state.m_76178_() && state.m_76170_()) {
         if (!player.m_36204_(pos, hit.m_82434_(), held)) {
            return InteractionResult.FAIL;
         } else {
            FluidStack bucket = new FluidStack(state.m_76152_(), 1000);
            // The container must accept exactly one full bucket. Example: a container with only
            // 500 mB of room simulates 500, so the pickup fails and the world is untouched.
            if (handler.fill(bucket, IFluidHandler.FluidAction.SIMULATE) != 1000) {
               return InteractionResult.FAIL;
            } else if (level.f_46443_) {
               return InteractionResult.SUCCESS;
            } else {
               // The real pickup acts on the one-item copy; its result is the filled container.
               FluidActionResult result = FluidUtil.tryPickUpFluid(single, player, level, pos, hit.m_82434_());
               if (!result.isSuccess()) {
                  return InteractionResult.FAIL;
               } else {
                  // The filled copy replaces one container from the held stack.
                  replaceOneContainer(player, hand, held, result.getResult());
                  level.m_142346_(player, GameEvent.f_157816_, pos);
                  player.m_36246_(Stats.f_12982_.m_12902_(held.m_41720_()));
                  return InteractionResult.CONSUME;
               }
            }
         }
      } else {
         return InteractionResult.PASS;
      }
   }

   private static InteractionResult place(Level level, Player player, InteractionHand hand, BlockHitResult hit, ItemStack held, IFluidHandlerItem handler) {
      // The container must hold at least one full bucket of a single fluid; anything less than
      // 1000 mB fails.
      FluidStack bucket = handler.drain(1000, IFluidHandler.FluidAction.SIMULATE);
      if (bucket.getAmount() != 1000) {
         return InteractionResult.FAIL;
      } else {
         BlockPos pos = hit.m_82425_();
         // Fall back to the adjacent block on the clicked face
         if (!canContainFluid(level, pos, bucket.getFluid())) {
            pos = pos.m_121945_(hit.m_82434_());
         }

         // Placement also needs the fluid type to allow placement there, plus the player's
         // permission both to interact and to use the item at that spot.
         if (canContainFluid(level, pos, bucket.getFluid()) && bucket.getFluid().getFluidType().canBePlacedInLevel(level, pos, bucket) && level.m_7966_(player, pos) && player.m_36204_(pos, hit.m_82434_(), held)) {
            if (level.f_46443_) {
               return InteractionResult.SUCCESS;
            } else if (!WorldUtils.tryPlaceContainedLiquid(null, level, pos, bucket, null)) {
               return InteractionResult.FAIL;
            } else {
               // When this check is true, the fluid is placed without draining or swapping the
               // container.
               if (!player.m_7500_()) {
                  handler.drain(bucket, IFluidHandler.FluidAction.EXECUTE);
                  // getContainer returns the drained one-item copy, which then replaces one item
                  // of the held stack.
                  replaceOneContainer(player, hand, held, handler.getContainer());
               }

               level.m_142346_(player, GameEvent.f_157769_, pos);
               player.m_36246_(Stats.f_12982_.m_12902_(held.m_41720_()));
               return InteractionResult.CONSUME;
            }
         } else {
            return InteractionResult.FAIL;
         }
      }
   }

   private static boolean canContainFluid(Level level, BlockPos pos, Fluid fluid) {
      BlockState state = level.m_8055_(pos);
      // A spot can take fluid when it is air, when its block can be replaced by this fluid, or
      // when its block is a LiquidBlockContainer that accepts the fluid there.
      return state.m_60795_() || state.m_60722_(fluid) || state.m_60734_() instanceof LiquidBlockContainer container && container.m_6044_(level, pos, state, fluid);
   }

   private static void replaceOneContainer(Player player, InteractionHand hand, ItemStack held, ItemStack result) {
      // A single item is swapped in place; from a larger stack one item is removed and the result
      // goes to the player's inventory, or is dropped if there is no room.
      if (held.m_41613_() == 1) {
         player.m_21008_(hand, result);
      } else {
         held.m_41774_(1);
         ItemHandlerHelper.giveItemToPlayer(player, result);
      }

   }
}
