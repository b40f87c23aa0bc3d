// Stand-in for Forge's VanillaIngredientSerializer: items and tags ("minecraft:item").
package net.minecraftforge.common.crafting;

import java.util.stream.Stream;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class VanillaIngredientSerializer implements IIngredientSerializer<Ingredient> {
    public static final VanillaIngredientSerializer INSTANCE = new VanillaIngredientSerializer();

    private VanillaIngredientSerializer() {
    }

    @Override
    public Ingredient parse(FriendlyByteBuf buffer) {
        return Ingredient.m_43938_(Stream.generate(() -> new Ingredient.ItemValue(buffer.m_130267_()))
                .limit(buffer.m_130242_()));
    }

    @Override
    public Ingredient parse(JsonObject json) {
        return Ingredient.m_43938_(Stream.of(Ingredient.m_43919_(json)));
    }

    @Override
    public void write(FriendlyByteBuf buffer, Ingredient ingredient) {
        ItemStack[] items = ingredient.m_43908_();
        buffer.m_130130_(items.length);
        for (ItemStack stack : items) buffer.m_130055_(stack);
    }
}
