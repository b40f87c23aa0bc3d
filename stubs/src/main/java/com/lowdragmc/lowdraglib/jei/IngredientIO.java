// Stand-in for LowDragLib's IngredientIO: how a recipe viewer shows a slot's ingredient.
package com.lowdragmc.lowdraglib.jei;

public enum IngredientIO {
    INPUT, OUTPUT, CATALYST, RENDER_ONLY
}
