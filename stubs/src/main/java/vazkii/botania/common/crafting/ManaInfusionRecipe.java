// Stand-in for Botania's mana infusion recipe: one input item becomes the output in a mana pool for the mana,
// over the catalyst block when it has one. Made in code (no JSON serializer here).
package vazkii.botania.common.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import vazkii.botania.api.recipe.StateIngredient;

public class ManaInfusionRecipe implements vazkii.botania.api.recipe.ManaInfusionRecipe {
    private final ResourceLocation id;
    private final ItemStack output;
    private final Ingredient input;
    private final int mana;
    private final StateIngredient catalyst;

    public ManaInfusionRecipe(ResourceLocation id, ItemStack output, Ingredient input, int mana, StateIngredient catalyst) {
        this.id = id;
        this.output = output;
        this.input = input;
        this.mana = mana;
        this.catalyst = catalyst;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return input.test(stack);
    }

    @Override
    public StateIngredient getRecipeCatalyst() {
        return catalyst;
    }

    @Override
    public int getManaToConsume() {
        return mana;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return false;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return output;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, input);
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Returns null in this stub; Botania's recipe returns its mana infusion recipe serializer
        // here.
        return null;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return BotaniaRecipeTypes.MANA_INFUSION_TYPE;
    }
}
