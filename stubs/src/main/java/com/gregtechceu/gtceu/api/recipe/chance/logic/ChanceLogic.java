// Stand-in for GTCEu's ChanceLogic: how chanced contents of a capability are rolled.
package com.gregtechceu.gtceu.api.recipe.chance.logic;

public class ChanceLogic {
    public static final ChanceLogic OR = new ChanceLogic("or");
    public static final ChanceLogic AND = new ChanceLogic("and");

    public final String id;

    public ChanceLogic(String id) {
        this.id = id;
    }
}
