// Stand-in for EMI's registry alias: stacks found under other texts.
package dev.emi.emi.registry;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import net.minecraft.network.chat.Component;

public record EmiRegistryAlias(List<EmiIngredient> stacks, List<Component> text) {
}
