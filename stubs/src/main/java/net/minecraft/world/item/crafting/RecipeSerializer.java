// Stand-in for Minecraft's RecipeSerializer: reads a recipe of its kind from JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** fromJson */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** Forge: fromJson with the conditions' context */
    default T fromJson(ResourceLocation id, JsonObject json, ICondition.IContext context) {
        return m_6729_(id, json);
    }

    /** fromNetwork */
    default T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        throw new UnsupportedOperationException(getClass() + " cannot read recipes from the network");
    }

    /** toNetwork */
    default void m_6178_(FriendlyByteBuf buffer, T recipe) {
        throw new UnsupportedOperationException(getClass() + " cannot write recipes to the network");
    }
}
