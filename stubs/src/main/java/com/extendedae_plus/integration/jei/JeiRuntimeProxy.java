// Stand-in for ExtendedAE Plus's JeiRuntimeProxy: holds JEI's runtime; getBookmarkList reads JEI's own bookmarks.
package com.extendedae_plus.integration.jei;

import java.util.List;

import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.runtime.IJeiRuntime;

public final class JeiRuntimeProxy {
    private static IJeiRuntime runtime;

    private JeiRuntimeProxy() {
    }

    public static void setRuntime(IJeiRuntime jeiRuntime) {
        runtime = jeiRuntime;
    }

    public static IJeiRuntime get() {
        return runtime;
    }

    public static List<? extends ITypedIngredient<?>> getBookmarkList() {
        // JEI's own bookmark list; JEI's bookmarks are not kept by this stand-in, so it is empty
        return List.of();
    }
}
