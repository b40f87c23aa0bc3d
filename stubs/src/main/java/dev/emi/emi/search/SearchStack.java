// Stand-in for EMI's SearchStack: a stack as it sits in the search index.
package dev.emi.emi.search;

import dev.emi.emi.api.stack.EmiStack;

public record SearchStack(EmiStack stack) {
}
