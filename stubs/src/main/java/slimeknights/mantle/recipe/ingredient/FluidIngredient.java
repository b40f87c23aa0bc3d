// Stand-in for Mantle's FluidIngredient: an amount of a fluid or of any fluid of a tag, or a list of those.
// JSON: {"fluid": id, "amount": n}, {"tag": id, "amount": n}, or an array of them.
package slimeknights.mantle.recipe.ingredient;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import slimeknights.mantle.data.loadable.Loadable;

public final class FluidIngredient {
    public static final FluidIngredient EMPTY = new FluidIngredient(null, null, 0, List.of());
    public static final Loadable<FluidIngredient> LOADABLE = FluidIngredient::read;

    private final Fluid fluid;
    private final TagKey<Fluid> tag;
    private final int amount;
    private final List<FluidIngredient> children;

    private FluidIngredient(Fluid fluid, TagKey<Fluid> tag, int amount, List<FluidIngredient> children) {
        this.fluid = fluid;
        this.tag = tag;
        this.amount = amount;
        this.children = children;
    }

    public static FluidIngredient of(Fluid fluid, int amount) {
        return new FluidIngredient(fluid, null, amount, List.of());
    }

    public static FluidIngredient of(TagKey<Fluid> tag, int amount) {
        return new FluidIngredient(null, tag, amount, List.of());
    }

    /** The stacks this ingredient accepts. */
    public List<FluidStack> getFluids() {
        List<FluidStack> fluids = new ArrayList<>();
        if (fluid != null) fluids.add(new FluidStack(fluid, amount));
        if (tag != null) {
            MappedRegistry<Fluid> registry = (MappedRegistry<Fluid>) BuiltInRegistries.f_257020_;
            for (Fluid each : registry) if (registry.holder(each).m_203656_(tag)) fluids.add(new FluidStack(each, amount));
        }
        children.forEach(child -> fluids.addAll(child.getFluids()));
        return fluids;
    }

    public boolean test(Fluid fluid) {
        return getFluids().stream().anyMatch(stack -> stack.getFluid() == fluid);
    }

    public JsonElement serialize() {
        if (fluid == null && tag == null) {
            JsonArray array = new JsonArray();
            children.forEach(child -> array.add(child.serialize()));
            return array;
        }
        JsonObject json = new JsonObject();
        if (fluid != null) json.addProperty("fluid", BuiltInRegistries.f_257020_.m_7981_(fluid).toString());
        else json.addProperty("tag", tag.f_203868_().toString());
        json.addProperty("amount", amount);
        return json;
    }

    private static FluidIngredient read(JsonElement json, String key) {
        if (json.isJsonArray()) {
            List<FluidIngredient> children = new ArrayList<>();
            for (JsonElement child : json.getAsJsonArray()) children.add(read(child, key));
            return children.isEmpty() ? EMPTY : new FluidIngredient(null, null, 0, List.copyOf(children));
        }
        if (!json.isJsonObject()) throw new IllegalArgumentException("Expected " + key + " to be an object or array");
        JsonObject object = json.getAsJsonObject();
        // A missing amount throws NullPointerException here, and an unknown fluid
        // IllegalArgumentException, where Mantle reports both as JSON syntax errors.
        int amount = object.get("amount").getAsInt();
        if (object.has("tag")) {
            return of(TagKey.m_203882_(Registries.f_256808_, new ResourceLocation(GsonHelper.m_13906_(object, "tag"))), amount);
        }
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(object, "fluid"));
        Fluid fluid = BuiltInRegistries.f_257020_.m_7745_(id);
        if (!BuiltInRegistries.f_257020_.m_7804_(id)) throw new IllegalArgumentException("Unknown fluid '" + id + "' in " + key);
        return of(fluid, amount);
    }
}
