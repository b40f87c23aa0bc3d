// Stand-in for Mantle's ItemOutput: a recipe's item result.
package slimeknights.mantle.recipe.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class ItemOutput {
    private final ItemStack stack;

    private ItemOutput(ItemStack stack) {
        this.stack = stack;
    }

    public static ItemOutput fromStack(ItemStack stack) {
        return new ItemOutput(stack);
    }

    public ItemStack get() {
        return stack;
    }

    /** The item's id, or {"item": id, "count": n} when a count is written or more than one. */
    public JsonElement serialize(boolean writeCount) {
        String item = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
        if (!writeCount && stack.m_41613_() == 1) return new JsonPrimitive(item);
        JsonObject json = new JsonObject();
        json.addProperty("item", item);
        json.addProperty("count", stack.m_41613_());
        return json;
    }
}
