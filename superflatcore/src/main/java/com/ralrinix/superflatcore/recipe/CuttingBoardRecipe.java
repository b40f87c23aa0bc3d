/*
 * Defines the "superflatcore:cutting" recipe: one input ingredient, a tool ingredient, and one to
 * four item outputs, each with its own chance, plus optional group and sound strings. The type and
 * serializer sit in deferred registers that register() attaches to the mod event bus. The same
 * call also registers the tool-action ingredient serializer during common setup. The nested
 * Serializer builds recipes from datapack JSON and writes and reads them over the network in one
 * fixed field order. Matching looks only at slot 0 of a SimpleContainer, and rollResults turns the
 * output chances into randomised drops.
 */
package com.ralrinix.superflatcore.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class CuttingBoardRecipe implements Recipe<SimpleContainer> {
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "superflatcore");
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "superflatcore");

    public static final RegistryObject<RecipeType<CuttingBoardRecipe>> TYPE =
            TYPES.register("cutting", () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "superflatcore:cutting";
                }
            });
    public static final RegistryObject<RecipeSerializer<CuttingBoardRecipe>> SERIALIZER =
            SERIALIZERS.register("cutting", Serializer::new);

    private final ResourceLocation id;
    private final String group;
    private final Ingredient input;
    private final Ingredient tool;
    private final List<Output> outputs;
    private final String sound;

    /**
     * Outputs are held in an immutable copy, so later changes to the caller's list have no effect,
     * and a null element throws here.
     */
    public CuttingBoardRecipe(ResourceLocation id, String group, Ingredient input,
                              Ingredient tool, List<Output> outputs, String sound) {
        this.id = id;
        this.group = group;
        this.input = input;
        this.tool = tool;
        this.outputs = List.copyOf(outputs);
        this.sound = sound;
    }

    /**
     * Must be given the mod event bus early enough for the deferred registers to take part in
     * registration; the ingredient serializer is queued with enqueueWork so it runs on the main
     * thread after parallel setup.
     */
    public static void register(IEventBus bus) {
        TYPES.register(bus);
        SERIALIZERS.register(bus);
        bus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(
                () -> CraftingHelper.register(SuperFlatCore.id("tool_action"),
                        ToolActionIngredient.SERIALIZER)));
    }

    public Ingredient getTool() { return tool; }
    public List<Output> getOutputs() { return outputs; }
    public String getSound() { return sound; }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public String m_6076_() { return group; }
    @Override public RecipeSerializer<?> m_7707_() { return SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return TYPE.get(); }
    @Override public boolean m_5598_() { return true; }
    /**
     * True for any grid with at least one slot; a zero width or height gives false.
     */
    @Override public boolean m_8004_(int width, int height) { return width * height >= 1; }
    /**
     * Only the input ingredient is tested against slot 0; the tool is not checked here.
     */
    @Override public boolean m_5818_(SimpleContainer inventory, Level level) {
        return input.test(inventory.m_8020_(0));
    }
    /**
     * Always the first output, copied, whatever its chance; this relies on at least one output,
     * which both deserializers enforce.
     */
    @Override public ItemStack m_5874_(SimpleContainer inventory, RegistryAccess access) {
        return outputs.get(0).stack().m_41777_();
    }
    @Override public ItemStack m_8043_(RegistryAccess access) {
        return outputs.get(0).stack().m_41777_();
    }
    /**
     * Holds only the input ingredient; the tool is left out.
     */
    @Override public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, input);
    }

    /**
     * For each output, rolls once per item in its stack count (m_41613_). A roll succeeds when
     * m_188501_() is below chance + 0.1 × fortuneLevel, and the number of successes is passed to
     * m_255036_. Example: a stack of 3 at chance 0.5 with fortune 2 gives a threshold of 0.7; two
     * hits yield a stack of 2. Outputs with no hits are left out, so the list may be empty.
     */
    public List<ItemStack> rollResults(RandomSource random, int fortuneLevel) {
        List<ItemStack> rolled = new ArrayList<>();
        for (Output output : outputs) {
            int amount = 0;
            for (int i = 0; i < output.stack().m_41613_(); i++) {
                if (random.m_188501_() < output.chance() + (0.1f * fortuneLevel)) amount++;
            }
            if (amount > 0) rolled.add(output.stack().m_255036_(amount));
        }
        return rolled;
    }

    public record Output(ItemStack stack, float chance) {}

    public static final class Serializer implements RecipeSerializer<CuttingBoardRecipe> {
        /**
         * The "ingredients" array must hold exactly one entry, and neither it nor "tool" may parse
         * to an ingredient for which m_43947_ is true. The "result" array needs one to four
         * objects. Each chance defaults to 1.0 and must be finite and within 0 to 1, so NaN is
         * rejected. Group and sound default to "".
         */
        @Override
        public CuttingBoardRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            if (ingredients.size() != 1) {
                throw new JsonParseException("Cutting requires exactly one ingredient");
            }
            Ingredient input = Ingredient.m_43917_(ingredients.get(0));
            Ingredient tool = Ingredient.m_43917_(json.get("tool"));
            if (input.m_43947_() || tool.m_43947_()) {
                throw new JsonParseException("Missing cutting ingredient/tool");
            }
            JsonArray results = GsonHelper.m_13933_(json, "result");
            if (results.isEmpty() || results.size() > 4) {
                throw new JsonParseException("Cutting requires 1-4 results");
            }
            List<Output> outputs = new ArrayList<>();
            for (JsonElement element : results) {
                JsonObject result = element.getAsJsonObject();
                ItemStack stack = ShapedRecipe.m_151274_(result);
                float chance = GsonHelper.m_13820_(result, "chance", 1.0f);
                // Rejects a result whose stack is empty as well as a bad chance.
                if (!Float.isFinite(chance) || chance < 0.0f || chance > 1.0f || stack.m_41619_()) {
                    throw new JsonParseException("Invalid cutting result/chance");
                }
                outputs.add(new Output(stack, chance));
            }
            return new CuttingBoardRecipe(id, GsonHelper.m_13851_(json, "group", ""),
                    input, tool, outputs, GsonHelper.m_13851_(json, "sound", ""));
        }

        /**
         * Reads fields in exactly the order m_6178_ writes them: group, input, tool, result count,
         * then stack and chance per result, then sound. The count is held to 1–4, as in JSON.
         */
        @Override
        public CuttingBoardRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            String group = buffer.m_130277_();
            Ingredient input = Ingredient.m_43940_(buffer);
            Ingredient tool = Ingredient.m_43940_(buffer);
            int resultCount = buffer.m_130242_();
            if (resultCount < 1 || resultCount > 4) {
                throw new IllegalArgumentException("Invalid cutting result count");
            }
            List<Output> outputs = new ArrayList<>();
            for (int index = 0; index < resultCount; index++) {
                outputs.add(new Output(buffer.m_130267_(), buffer.readFloat()));
            }
            return new CuttingBoardRecipe(id, group, input, tool, outputs, buffer.m_130277_());
        }

        /**
         * Any change to this write order must be mirrored in m_8005_, or clients will misread
         * every later field.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, CuttingBoardRecipe recipe) {
            buffer.m_130070_(recipe.group);
            recipe.input.m_43923_(buffer);
            recipe.tool.m_43923_(buffer);
            buffer.m_130130_(recipe.outputs.size());
            recipe.outputs.forEach(output -> {
                buffer.m_130055_(output.stack());
                buffer.writeFloat(output.chance());
            });
            buffer.m_130070_(recipe.sound);
        }
    }
}
