// Stand-in for Tinkers' Construct's RecipeCacheInvalidator: caches built from recipes, cleared when recipes reload.
package slimeknights.tconstruct.common.recipe;

public final class RecipeCacheInvalidator {
    private RecipeCacheInvalidator() {
    }

    /** A cache held on both the server and the client side. */
    public static final class DuelSidedListener {
        private final Runnable clear;

        private DuelSidedListener(Runnable clear) {
            this.clear = clear;
        }

        public void clearCache() {
            clear.run();
        }
    }

    public static DuelSidedListener addDuelSidedListener(Runnable clear) {
        return new DuelSidedListener(clear);
    }
}
