// Stand-in for Super Factory Manager's FallingAnvilFormRecipe: a form recipe as JEI shows it.
package ca.teamdman.sfm.client.jei;

import ca.teamdman.sfm.common.recipe.FormRecipe;

public class FallingAnvilFormRecipe {
    public final FormRecipe PARENT;

    public FallingAnvilFormRecipe(FormRecipe parent) {
        this.PARENT = parent;
    }
}
