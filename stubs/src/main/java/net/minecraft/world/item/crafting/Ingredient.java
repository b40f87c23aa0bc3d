// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts, given as items and item tags.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IIngredientSerializer;
import net.minecraftforge.common.crafting.VanillaIngredientSerializer;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(Stream.empty());

    private final List<Value> values;

    protected Ingredient(Stream<? extends Value> values) {
        this.values = values.map(Value.class::cast).toList();
    }

    /** One accepted item or tag. */
    public interface Value {
        List<ItemStack> getItems();

        JsonObject serialize();
    }

    public record ItemValue(ItemStack item) implements Value {
        @Override
        public List<ItemStack> getItems() {
            return List.of(item);
        }

        @Override
        public JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(item.m_41720_()).toString());
            return json;
        }
    }

    /** The tag's items are the registered items bound to it at the time they are asked for. */
    public record TagValue(TagKey<Item> tag) implements Value {
        @Override
        public List<ItemStack> getItems() {
            MappedRegistry<Item> items = (MappedRegistry<Item>) BuiltInRegistries.f_257033_;
            List<ItemStack> stacks = new ArrayList<>();
            for (Item item : items) if (items.holder(item).m_203656_(tag)) stacks.add(new ItemStack(item));
            return stacks;
        }

        @Override
        public JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("tag", tag.f_203868_().toString());
            return json;
        }
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        // Minecraft dissolves the values once and caches them; this stub rebuilds the array on
        // each call, so tag contents stay live.
        return values.stream().flatMap(value -> value.getItems().stream()).toArray(ItemStack[]::new);
    }

    public List<Value> getValues() {
        return values;
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (values.isEmpty()) return stack.m_41619_();
        for (ItemStack item : m_43908_()) if (item.m_150930_(stack.m_41720_())) return true;
        return false;
    }

    /** isEmpty */
    public boolean m_43947_() {
        return values.isEmpty();
    }

    /** toJson */
    public JsonElement m_43942_() {
        if (values.size() == 1) return values.get(0).serialize();
        JsonArray array = new JsonArray();
        for (Value value : values) array.add(value.serialize());
        return array;
    }

    /** of(ItemStack...) */
    public static Ingredient m_43927_(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(stack -> !stack.m_41619_()).map(ItemValue::new));
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        // Unlike Minecraft, empty stacks such as air are not filtered out here.
        return new Ingredient(Arrays.stream(items).map(item -> new ItemValue(new ItemStack(item))));
    }

    /** of(TagKey) */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(Stream.of(new TagValue(tag)));
    }

    /** Forge: the serializer that writes this ingredient to the network */
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return VanillaIngredientSerializer.INSTANCE;
    }

    /** Forge: isVanilla */
    public boolean isVanilla() {
        return getSerializer() == VanillaIngredientSerializer.INSTANCE;
    }

    /** toNetwork: the items, or (Forge) -1, the serializer's id and what it writes */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void m_43923_(FriendlyByteBuf buffer) {
        if (!isVanilla()) {
            CraftingHelper.write(buffer, this);
            return;
        }
        ItemStack[] items = m_43908_();
        buffer.m_130130_(items.length);
        for (ItemStack item : items) buffer.m_130055_(item);
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        if (size == -1) return CraftingHelper.getIngredient(buffer.m_130281_(), buffer);
        List<Value> values = new ArrayList<>();
        for (int i = 0; i < size; i++) values.add(new ItemValue(buffer.m_130267_()));
        return new Ingredient(values.stream());
    }

    /** fromValues */
    public static Ingredient m_43938_(Stream<? extends Value> values) {
        // Minecraft returns the shared EMPTY when no values remain; this stub always makes a new
        // instance.
        return new Ingredient(values);
    }

    /** fromJson: {"item": id}, {"tag": id}, an array of them, or (Forge) {"type": id, ...} of a registered
     * ingredient serializer */
    public static Ingredient m_43917_(JsonElement json) {
        // Minecraft throws JsonSyntaxException here, and for a primitive too; in this stub a
        // primitive fails inside Gson's getAsJsonObject.
        if (json == null || json.isJsonNull()) throw new IllegalArgumentException("Item cannot be null");
        if (json.isJsonObject() && json.getAsJsonObject().has("type")) return CraftingHelper.getIngredient(json);
        if (json.isJsonArray()) {
            List<Value> values = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) values.add(m_43919_(element.getAsJsonObject()));
            return new Ingredient(values.stream());
        }
        return new Ingredient(Stream.of(m_43919_(json.getAsJsonObject())));
    }

    /** valueFromJson */
    public static Value m_43919_(JsonObject json) {
        // Minecraft rejects an entry that has both item and tag; this stub takes the item.
        if (json.has("item")) {
            ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
            Item item = BuiltInRegistries.f_257033_.m_7745_(id);
            // Minecraft throws JsonSyntaxException for an unknown item.
            if (item == null) throw new IllegalArgumentException("Unknown item '" + id + "'");
            return new ItemValue(new ItemStack(item));
        }
        if (json.has("tag")) {
            return new TagValue(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(json.get("tag").getAsString())));
        }
        throw new IllegalArgumentException("An ingredient entry needs either a tag or an item");
    }
}
