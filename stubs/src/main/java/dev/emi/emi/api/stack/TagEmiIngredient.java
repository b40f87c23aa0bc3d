// Stand-in for EMI's TagEmiIngredient: a tag's stacks as one ingredient.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.tags.TagKey;

public class TagEmiIngredient implements EmiIngredient {
    private final TagKey<?> key;
    private final List<EmiStack> stacks;

    public TagEmiIngredient(TagKey<?> key, List<EmiStack> stacks, long amount) {
        this.key = key;
        this.stacks = List.copyOf(stacks);
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return stacks;
    }
}
