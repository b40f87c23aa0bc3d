// Stand-in for GTCEu's ActionResult: whether a recipe step succeeded, and why not.
package com.gregtechceu.gtceu.api.recipe;

import net.minecraft.network.chat.Component;

public record ActionResult(boolean isSuccess, Component reason) {
    public static final ActionResult SUCCESS = new ActionResult(true, null);

    public static ActionResult fail(Component reason) {
        return new ActionResult(false, reason);
    }
}
