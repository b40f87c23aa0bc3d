/*
 * Rewrites the ingredients of two Occultism spirit trade recipes right after a ShapelessRecipe is
 * built. When the recipe id matches, the list the constructor stored is replaced. The
 * stone-to-otherstone trade then takes Items.f_42755_, and the otherworld sapling trade takes the
 * item registered as botania:pure_daisy. Every other shapeless recipe keeps its ingredients.
 */
package com.ralrinix.superflatcore.mixin;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ShapelessRecipe.class)
public abstract class OccultismOtherstoneTradeMixin {

    private static final ResourceLocation OTHERSTONE_TRADE =
            new ResourceLocation("occultism", "spirit_trade/stone_to_otherstone");
    private static final ResourceLocation OTHERWORLD_SAPLING_TRADE =
            new ResourceLocation("occultism", "spirit_trade/otherworld_sapling");
    private static final ResourceLocation PURE_DAISY =
            new ResourceLocation("botania", "pure_daisy");

    /**
     * Mutable is needed because the target field is final and the injection assigns a new list to
     * it.
     */
    @Shadow
    @Final
    @Mutable
    private NonNullList<Ingredient> f_44244_;

    /**
     * TAIL, so the constructor has already stored its argument list before it is overwritten.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void superflatcore$requireBlackstone(ResourceLocation id, String group, CraftingBookCategory category,
                                                 ItemStack result, NonNullList<Ingredient> ingredients,
                                                 CallbackInfo ci) {
        if (OTHERSTONE_TRADE.equals(id)) {
            // Both branches build the new list with NonNullList.m_122780_, given 1 and a single
            // ingredient.
            this.f_44244_ = NonNullList.m_122780_(
                    1,
                    Ingredient.m_43929_(Items.f_42755_));
        } else if (OTHERWORLD_SAPLING_TRADE.equals(id)) {
            // The daisy is looked up in the Forge item registry each time a matching recipe is
            // built, so the result depends on the registry at that moment.
            this.f_44244_ = NonNullList.m_122780_(
                    1,
                    Ingredient.m_43929_(ForgeRegistries.ITEMS.getValue(PURE_DAISY)));
        }
    }
}
