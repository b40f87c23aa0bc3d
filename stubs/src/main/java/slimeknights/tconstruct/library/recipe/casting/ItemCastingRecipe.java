// Stand-in for Tinkers' Construct's ItemCastingRecipe: pours a fluid onto a cast (or into an empty basin) and
// makes an item; its serializer says whether it is a table or a basin recipe.
package slimeknights.tconstruct.library.recipe.casting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import slimeknights.mantle.recipe.helper.ItemOutput;
import slimeknights.mantle.recipe.helper.TypeAwareRecipeSerializer;
import slimeknights.mantle.recipe.ingredient.FluidIngredient;

public class ItemCastingRecipe implements ICastingRecipe {
    private final TypeAwareRecipeSerializer<?> serializer;
    private final ResourceLocation id;
    private final String group;
    private final Ingredient cast;
    private final FluidIngredient fluid;
    private final ItemOutput result;
    private final int coolingTime;
    private final boolean consumed;
    private final boolean switchSlots;

    public ItemCastingRecipe(TypeAwareRecipeSerializer<?> serializer, ResourceLocation id, String group,
                             Ingredient cast, FluidIngredient fluid, ItemOutput result, int coolingTime,
                             boolean consumed, boolean switchSlots) {
        this.serializer = serializer;
        this.id = id;
        this.group = group;
        this.cast = cast;
        this.fluid = fluid;
        this.result = result;
        this.coolingTime = coolingTime;
        this.consumed = consumed;
        this.switchSlots = switchSlots;
    }

    public Ingredient getCast() {
        return cast;
    }

    public boolean hasCast() {
        return !cast.m_43947_();
    }

    public FluidIngredient getFluid() {
        return fluid;
    }

    public ItemOutput getResult() {
        return result;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public boolean switchSlots() {
        return switchSlots;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Only the cast in slot 0 is tested, whereas Tinkers' Construct's matches also tests the
        // container's fluid against the fluid ingredient.
        return cast.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result.get();
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return serializer;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return serializer.getType();
    }
}
