/*
 * An ingredient that matches any item stack able to perform a given Forge ToolAction. At
 * construction it lists every registered item's default stack that can perform the action, and JEI
 * or other display code can show that list; test checks the given stack directly. The nested
 * serializer moves only the action's name, over the network and from JSON.
 */
package com.ralrinix.superflatcore.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.crafting.IIngredientSerializer;
import net.minecraftforge.registries.ForgeRegistries;

public final class ToolActionIngredient extends Ingredient {
    public static final Serializer SERIALIZER = new Serializer();

    private final ToolAction action;

    public ToolActionIngredient(ToolAction action) {
        // The list is built once, from each item's default stack, when the ingredient is made.
        super(ForgeRegistries.ITEMS.getValues().stream()
                .map(ItemStack::new)
                .filter(stack -> stack.canPerformAction(action))
                .map(Ingredient.ItemValue::new));
        this.action = action;
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null stack never matches; other stacks are asked directly, so a stack whose data gives
        // it the action matches even if its item's default stack did not.
        return stack != null && stack.canPerformAction(action);
    }

    @Override
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return SERIALIZER;
    }

    public static final class Serializer implements IIngredientSerializer<ToolActionIngredient> {
        @Override
        public ToolActionIngredient parse(FriendlyByteBuf buffer) {
            return new ToolActionIngredient(ToolAction.get(buffer.m_130277_()));
        }

        @Override
        public ToolActionIngredient parse(JsonObject json) {
            // The JSON needs a string field "action"; GsonHelper throws when it is missing.
            return new ToolActionIngredient(ToolAction.get(GsonHelper.m_13906_(json, "action")));
        }

        @Override
        public void write(FriendlyByteBuf buffer, ToolActionIngredient ingredient) {
            // Writes the same name that the buffer parse reads back.
            buffer.m_130070_(ingredient.action.name());
        }
    }
}
