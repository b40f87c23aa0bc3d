// Stand-in for Forge's CraftingHelper: the registry of ingredient serializers, by id.
package net.minecraftforge.common.crafting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public final class CraftingHelper {
    private static final Map<ResourceLocation, IIngredientSerializer<?>> INGREDIENTS = new ConcurrentHashMap<>();

    static {
        // Only this vanilla serializer is registered here; Forge also registers its own compound
        // and NBT ingredient types.
        register(new ResourceLocation("minecraft", "item"), VanillaIngredientSerializer.INSTANCE);
    }

    private CraftingHelper() {
    }

    /** getItemStack: a recipe result, {"item": id, "count": n} (a stack's NBT is not read here) */
    public static net.minecraft.world.item.ItemStack getItemStack(JsonObject json, boolean readNBT) {
        return net.minecraft.world.item.crafting.ShapedRecipe.m_151274_(json);
    }

    public static <T extends Ingredient> IIngredientSerializer<T> register(ResourceLocation id, IIngredientSerializer<T> serializer) {
        if (INGREDIENTS.putIfAbsent(id, serializer) != null) {
            throw new IllegalStateException("Duplicate recipe ingredient serializer: " + id);
        }
        return serializer;
    }

    public static ResourceLocation getID(IIngredientSerializer<?> serializer) {
        return INGREDIENTS.entrySet().stream().filter(entry -> entry.getValue() == serializer)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** An ingredient from JSON; an object with "type" is read by that type's serializer. */
    public static Ingredient getIngredient(JsonElement json) {
        if (json.isJsonObject() && json.getAsJsonObject().has("type")) {
            JsonObject object = json.getAsJsonObject();
            ResourceLocation type = new ResourceLocation(object.get("type").getAsString());
            IIngredientSerializer<?> serializer = INGREDIENTS.get(type);
            if (serializer == null) throw new JsonSyntaxException("Unknown ingredient type: " + type);
            return serializer.parse(object);
        }
        // A JSON array goes to vanilla whole, so a typed object inside it reaches no serializer,
        // unlike Forge, which reads each element through this method.
        return Ingredient.m_43917_(json);
    }

    public static Ingredient getIngredient(ResourceLocation type, FriendlyByteBuf buffer) {
        IIngredientSerializer<?> serializer = INGREDIENTS.get(type);
        if (serializer == null) throw new IllegalArgumentException("Can not deserialize unknown Ingredient type: " + type);
        return serializer.parse(buffer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void write(FriendlyByteBuf buffer, Ingredient ingredient) {
        IIngredientSerializer serializer = ingredient.getSerializer();
        ResourceLocation id = getID(serializer);
        if (id == null) throw new IllegalArgumentException("Tried to serialize unregistered Ingredient: " + ingredient);
        buffer.m_130130_(-1);
        buffer.m_130085_(id);
        serializer.write(buffer, ingredient);
    }
}
