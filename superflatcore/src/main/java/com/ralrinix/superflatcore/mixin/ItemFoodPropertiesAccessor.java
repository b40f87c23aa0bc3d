/*
 * Gives write access to Item's foodProperties field. @Mutable removes the final modifier so the
 * setter can replace the value, and null may be passed.
 */
package com.ralrinix.superflatcore.mixin;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Item.class)
public interface ItemFoodPropertiesAccessor {
    @Mutable
    @Accessor("foodProperties")
    void superflatcore$setFoodProperties(@Nullable FoodProperties properties);
}
