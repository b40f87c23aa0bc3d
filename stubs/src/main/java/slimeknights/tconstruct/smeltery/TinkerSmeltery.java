// Stand-in for Tinkers' Construct's TinkerSmeltery: the casting table and basin item recipe serializers.
package slimeknights.tconstruct.smeltery;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;
import slimeknights.mantle.recipe.helper.TypeAwareRecipeSerializer;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.casting.ItemCastingRecipe;

public final class TinkerSmeltery {
    public static final Supplier<TypeAwareRecipeSerializer<ItemCastingRecipe>> tableRecipeSerializer =
            castingSerializer(TinkerRecipeTypes.CASTING_TABLE);
    public static final Supplier<TypeAwareRecipeSerializer<ItemCastingRecipe>> basinRecipeSerializer =
            castingSerializer(TinkerRecipeTypes.CASTING_BASIN);

    private TinkerSmeltery() {
    }

    private static Supplier<TypeAwareRecipeSerializer<ItemCastingRecipe>> castingSerializer(
            Supplier<? extends RecipeType<?>> type) {
        // This serializer is never put in the recipe serializer registry, whereas Tinkers'
        // Construct registers each casting serializer under its own id.
        TypeAwareRecipeSerializer<ItemCastingRecipe> serializer = new TypeAwareRecipeSerializer<>() {
            @Override
            public RecipeType<?> getType() {
                return type.get();
            }

            /** The stand-in makes casting recipes in code only. */
            @Override
            public ItemCastingRecipe m_6729_(ResourceLocation id, JsonObject json) {
                throw new UnsupportedOperationException("casting recipes are not read from JSON here: " + id);
            }
        };
        return () -> serializer;
    }
}
