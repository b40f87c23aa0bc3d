// Stand-in for GTCEu's IO: the direction of a recipe content or handler.
package com.gregtechceu.gtceu.api.capability.recipe;

public enum IO {
    IN, OUT, BOTH, NONE;

    public boolean support(IO io) {
        return io == this || this == BOTH;
    }
}
