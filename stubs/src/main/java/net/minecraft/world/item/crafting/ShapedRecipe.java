// Stand-in for Minecraft's ShapedRecipe (its JSON result reader).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft, air and a "data" key are accepted here, and Forge's nbt key is ignored.
 */
public class ShapedRecipe {
    /** itemStackFromJson: {"item": id, "count": n} */
    public static ItemStack m_151274_(JsonObject json) {
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "item"));
        Item item = BuiltInRegistries.f_257033_.m_7745_(id);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        int count = GsonHelper.m_13824_(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }
}
