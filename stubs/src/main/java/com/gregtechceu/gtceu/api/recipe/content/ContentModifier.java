// Stand-in for GTCEu's ContentModifier: scales an amount by a multiplier plus an addition.
package com.gregtechceu.gtceu.api.recipe.content;

public record ContentModifier(double multiplier, double addition) {
    public static final ContentModifier IDENTITY = new ContentModifier(1, 0);

    public static ContentModifier multiplier(double multiplier) {
        return new ContentModifier(multiplier, 0);
    }

    public long apply(long amount) {
        return (long) (amount * multiplier + addition);
    }

    public int apply(int amount) {
        return (int) (amount * multiplier + addition);
    }
}
