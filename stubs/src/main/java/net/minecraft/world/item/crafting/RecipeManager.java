// Stand-in for Minecraft's RecipeManager (with Forge's conditions context): the loaded recipes by type and id.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.conditions.ICondition;

public class RecipeManager {
    /** recipes: by type, then by id */
    private Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> f_44007_ = Map.of();
    /** byName */
    private Map<ResourceLocation, Recipe<?>> f_199900_ = Map.of();

    /** apply: reads every recipe file (id to JSON); a recipe that fails to parse is skipped */
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager resources, ProfilerFiller profiler) {
        List<Recipe<?>> recipes = new ArrayList<>();
        for (Map.Entry<ResourceLocation, JsonElement> file : files.entrySet()) {
            try {
                // Forge first skips files whose conditions fail in the manager's context; this
                // stub evaluates no conditions and passes EMPTY.
                Recipe<?> recipe = fromJson(file.getKey(), file.getValue().getAsJsonObject(), ICondition.IContext.EMPTY);
                if (recipe != null) recipes.add(recipe);
            } catch (IllegalArgumentException | com.google.gson.JsonParseException e) {
                // Minecraft logs "Parsing error loading recipe" and goes on
            }
        }
        store(recipes);
    }

    /** replaceRecipes */
    public void m_44024_(Iterable<Recipe<?>> recipes) {
        store(recipes);
    }

    private void store(Iterable<Recipe<?>> recipes) {
        Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byType = new LinkedHashMap<>();
        Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();
        for (Recipe<?> recipe : recipes) {
            if (byName.put(recipe.m_6423_(), recipe) != null) {
                throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.m_6423_());
            }
            byType.computeIfAbsent(recipe.m_6671_(), type -> new LinkedHashMap<>()).put(recipe.m_6423_(), recipe);
        }
        f_44007_ = byType;
        f_199900_ = byName;
    }

    /** Forge: fromJson, the recipe of the file's "type" serializer */
    public static Recipe<?> fromJson(ResourceLocation id, JsonObject json, ICondition.IContext context) {
        ResourceLocation type = new ResourceLocation(GsonHelper.m_13906_(json, "type"));
        RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_7745_(type);
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.fromJson(id, json, context);
    }

    @SuppressWarnings("unchecked")
    private <C extends Container, T extends Recipe<C>> Collection<T> byType(RecipeType<T> type) {
        return (Collection<T>) (Collection<?>) f_44007_.getOrDefault(type, Map.of()).values();
    }

    /** getRecipesFor */
    public <C extends Container, T extends Recipe<C>> List<T> m_44056_(RecipeType<T> type, C container, Level level) {
        // Minecraft sorts these matches by the result item's description id; this stub keeps load
        // order.
        return this.<C, T>byType(type).stream().filter(recipe -> recipe.m_5818_(container, level)).toList();
    }

    /** getAllRecipesFor */
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return List.copyOf(this.<C, T>byType(type));
    }

    /** byKey */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(f_199900_.get(id));
    }

    /** getRecipes */
    public Collection<Recipe<?>> m_44051_() {
        return f_199900_.values();
    }
}
