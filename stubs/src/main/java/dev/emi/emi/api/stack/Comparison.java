// Stand-in for EMI's Comparison: whether stacks compare with their NBT.
package dev.emi.emi.api.stack;

public record Comparison(boolean compareNbt) {
    public static final Comparison DEFAULT = new Comparison(false);
}
