// Stand-in for EMI's EmiStackList: the index of every item stack, less what an invalidator hides.
package dev.emi.emi.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import dev.emi.emi.api.stack.EmiStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class EmiStackList {
    public static List<Predicate<EmiStack>> invalidators = new ArrayList<>();
    public static List<EmiRegistryAlias> registryAliases = new ArrayList<>();
    public static List<EmiStack> stacks = List.of();

    private EmiStackList() {
    }

    /**
     * Lists one plain stack per registered item, while EMI's index also holds fluid stacks.
     */
    public static void bake() {
        List<EmiStack> baked = new ArrayList<>();
        for (Item item : BuiltInRegistries.f_257033_) {
            EmiStack stack = EmiStack.of(new ItemStack(item));
            if (!stack.getItemStack().m_41619_() && invalidators.stream().noneMatch(invalidator -> invalidator.test(stack))) {
                baked.add(stack);
            }
        }
        stacks = baked;
    }
}
