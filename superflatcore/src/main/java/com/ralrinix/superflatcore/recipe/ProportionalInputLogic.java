/*
 * Makes a GTCEu recipe produce output only when the machine's stocked inputs are an exact
 * whole-number multiple of what the recipe asks, with the same factor across every input.
 * applyModifier tags a copy through tagRecipe so that isProportionalInputRecipe can recognise it
 * later, then clears the copy's outputs if inputsAreProportional fails. That check turns the
 * recipe's item and fluid inputs into merged Requirement totals. It then compares those totals
 * with the counts found in the holder's input handlers.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeCapabilityHolder;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.ingredient.FluidIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.IntCircuitIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.IntProviderIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.SizedIngredient;
import com.gregtechceu.gtceu.utils.IngredientEquality;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.fluids.FluidStack;

public final class ProportionalInputLogic {

    /**
     * Boolean flag key in the recipe data tag; tagRecipe sets it and isProportionalInputRecipe
     * reads it.
     */
    private static final String DATA_KEY = "superflatcore:proportional_input";

    private ProportionalInputLogic() {}

    /**
     * Always returns a tagged copy. When the inputs are not proportional, the copy keeps its
     * inputs but has empty outputs and tick outputs, so running it produces nothing.
     */
    public static GTRecipe applyModifier(IRecipeCapabilityHolder holder, GTRecipe recipe) {
        GTRecipe modified = tagRecipe(recipe);
        if (!inputsAreProportional(holder, modified)) {
            modified.outputs.clear();
            modified.tickOutputs.clear();
        }
        return modified;
    }

    /**
     * The flag goes onto the copy's data, which is built from the recipe's existing data, or from
     * a new tag when that data is null.
     */
    public static GTRecipe tagRecipe(GTRecipe recipe) {
        GTRecipe modified = recipe.copy();
        CompoundTag data = recipe.data == null ? new CompoundTag() : recipe.data.m_6426_();
        data.m_128379_(DATA_KEY, true);
        modified.data = data;
        return modified;
    }

    /**
     * A null recipe or missing data counts as untagged.
     */
    public static boolean isProportionalInputRecipe(GTRecipe recipe) {
        return recipe != null && recipe.data != null && recipe.data.m_128471_(DATA_KEY);
    }

    /**
     * Fewer than two distinct inputs always pass. Otherwise each stock must divide exactly by its
     * total, with the same quotient for every input. For 2 iron and 1000 mB water, 6 iron with
     * 3000 mB gives 3 and 3 and passes. 6 iron with 2000 mB gives 3 and 2 and fails, and 5 iron
     * fails at once because 5 is not a multiple of 2.
     */
    public static boolean inputsAreProportional(IRecipeCapabilityHolder holder, GTRecipe recipe) {
        List<Requirement> requirements = collectRequirements(recipe);
        if (requirements.size() < 2) {
            return true;
        }

        long multiplier = -1L;
        for (Requirement requirement : requirements) {
            long available = requirement.countAvailable(holder);
            // The division below cannot be by zero, because only positive amounts create or grow a
            // requirement. Stock below one recipe's worth fails here.
            if (available < requirement.requiredAmount() || available % requirement.requiredAmount() != 0L) {
                return false;
            }

            long currentMultiplier = available / requirement.requiredAmount();
            // -1 means no quotient has been seen yet.
            if (multiplier < 0L) {
                multiplier = currentMultiplier;
            } else if (multiplier != currentMultiplier) {
                return false;
            }
        }
        return multiplier > 0L;
    }

    /**
     * Clears outputs the same way as applyModifier's failure case, but without tagging or
     * checking.
     */
    public static GTRecipe withoutOutputs(GTRecipe recipe) {
        GTRecipe voidedRecipe = recipe.copy();
        voidedRecipe.outputs.clear();
        voidedRecipe.tickOutputs.clear();
        return voidedRecipe;
    }

    /**
     * Reads only recipe.inputs, not tick inputs. It skips entries with chance 0, programmed
     * circuits (even when wrapped) and non-positive amounts, and merges identical items or fluids
     * into one total.
     */
    private static List<Requirement> collectRequirements(GTRecipe recipe) {
        List<Requirement> requirements = new ArrayList<>();
        for (Content content : recipe.inputs.getOrDefault(ItemRecipeCapability.CAP, List.of())) {
            if (content.chance == 0) {
                continue;
            }

            Ingredient ingredient = ItemRecipeCapability.CAP.of(content.getContent());
            Ingredient inner = unwrapItemIngredient(ingredient);
            if (inner instanceof IntCircuitIngredient) {
                continue;
            }

            // The amount is read from the wrapped ingredient, while merging compares the unwrapped
            // one.
            int amount = itemAmount(ingredient);
            if (amount > 0) {
                addItemRequirement(requirements, ingredient, amount);
            }
        }

        for (Content content : recipe.inputs.getOrDefault(FluidRecipeCapability.CAP, List.of())) {
            if (content.chance == 0) {
                continue;
            }

            FluidIngredient ingredient = FluidRecipeCapability.CAP.of(content.getContent());
            int amount = ingredient.getAmount();
            if (amount > 0) {
                addFluidRequirement(requirements, ingredient, amount);
            }
        }
        return requirements;
    }

    /**
     * Merges by comparing unwrapped ingredients, so two entries of 2 iron become one requirement
     * of 4. A new requirement keeps the wrapped ingredient for testing stacks.
     */
    private static void addItemRequirement(List<Requirement> requirements, Ingredient ingredient, int amount) {
        Ingredient comparable = unwrapItemIngredient(ingredient);
        for (Requirement requirement : requirements) {
            if (requirement instanceof ItemRequirement existing
                    && IngredientEquality.ingredientEquals(existing.comparableIngredient(), comparable)) {
                existing.addRequiredAmount(amount);
                return;
            }
        }
        requirements.add(new ItemRequirement(ingredient, comparable, amount));
    }

    private static void addFluidRequirement(List<Requirement> requirements, FluidIngredient ingredient, int amount) {
        for (Requirement requirement : requirements) {
            if (requirement instanceof FluidRequirement existing
                    && sameFluidIngredient(existing.ingredient(), ingredient)) {
                existing.addRequiredAmount(amount);
                return;
            }
        }
        requirements.add(new FluidRequirement(ingredient, amount));
    }

    /**
     * Peels SizedIngredient and IntProviderIngredient layers recursively until another kind of
     * ingredient remains.
     */
    private static Ingredient unwrapItemIngredient(Ingredient ingredient) {
        if (ingredient instanceof SizedIngredient sizedIngredient) {
            return unwrapItemIngredient(sizedIngredient.getInner());
        }
        if (ingredient instanceof IntProviderIngredient providerIngredient) {
            return unwrapItemIngredient(providerIngredient.getInner());
        }
        return ingredient;
    }

    /**
     * Sized ingredients give their amount, and provider ingredients give the larger of the sampled
     * count and the provider's value. Anything else counts as one item.
     */
    private static int itemAmount(Ingredient ingredient) {
        if (ingredient instanceof SizedIngredient sizedIngredient) {
            return sizedIngredient.getAmount();
        }
        if (ingredient instanceof IntProviderIngredient providerIngredient) {
            return Math.max(providerIngredient.getSampledCount(), providerIngredient.getCountProvider().m_142737_());
        }
        return 1;
    }

    /**
     * Compares copies with the amount forced to 1, so 1000 mB and 250 mB of the same fluid count
     * as equal and the stored ingredients stay unchanged.
     */
    private static boolean sameFluidIngredient(FluidIngredient first, FluidIngredient second) {
        FluidIngredient firstCopy = first.copy();
        FluidIngredient secondCopy = second.copy();
        firstCopy.setAmount(1);
        secondCopy.setAmount(1);
        return firstCopy.equals(secondCopy);
    }

    /**
     * For a non-negative right, the sum caps at Long.MAX_VALUE instead of wrapping; for example,
     * MAX minus 5 plus 10 gives MAX.
     */
    private static long saturatedAdd(long left, long right) {
        return left > Long.MAX_VALUE - right ? Long.MAX_VALUE : left + right;
    }

    /**
     * Running total for one distinct input. addRequiredAmount grows it when duplicates are merged,
     * and countAvailable reports the matching stock in the holder.
     */
    private abstract static class Requirement {
        private long requiredAmount;

        private Requirement(long requiredAmount) {
            this.requiredAmount = requiredAmount;
        }

        final long requiredAmount() {
            return requiredAmount;
        }

        final void addRequiredAmount(long amount) {
            requiredAmount = saturatedAdd(requiredAmount, amount);
        }

        abstract long countAvailable(IRecipeCapabilityHolder holder);
    }

    /**
     * Keeps two forms of the ingredient: the original for testing stacks and the unwrapped one for
     * merging.
     */
    private static final class ItemRequirement extends Requirement {
        private final Ingredient ingredient;
        private final Ingredient comparableIngredient;

        private ItemRequirement(Ingredient ingredient, Ingredient comparableIngredient, long requiredAmount) {
            super(requiredAmount);
            this.ingredient = ingredient;
            this.comparableIngredient = comparableIngredient;
        }

        private Ingredient comparableIngredient() {
            return comparableIngredient;
        }

        @Override
        long countAvailable(IRecipeCapabilityHolder holder) {
            long amount = 0L;
            for (IRecipeHandler<?> handler : holder.getCapabilitiesFlat(IO.IN, ItemRecipeCapability.CAP)) {
                for (Object content : handler.getContents()) {
                    if (content instanceof ItemStack stack && !stack.m_41619_() && ingredient.test(stack)) {
                        amount = saturatedAdd(amount, stack.m_41613_());
                    }
                }
            }
            return amount;
        }
    }

    private static final class FluidRequirement extends Requirement {
        private final FluidIngredient ingredient;

        private FluidRequirement(FluidIngredient ingredient, long requiredAmount) {
            super(requiredAmount);
            this.ingredient = ingredient;
        }

        private FluidIngredient ingredient() {
            return ingredient;
        }

        @Override
        long countAvailable(IRecipeCapabilityHolder holder) {
            long amount = 0L;
            for (IRecipeHandler<?> handler : holder.getCapabilitiesFlat(IO.IN, FluidRecipeCapability.CAP)) {
                for (Object content : handler.getContents()) {
                    if (content instanceof FluidStack stack && !stack.isEmpty() && ingredient.test(stack)) {
                        amount = saturatedAdd(amount, stack.getAmount());
                    }
                }
            }
            return amount;
        }
    }
}
