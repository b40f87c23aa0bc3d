// Stand-in for Tinkers' Construct's ToolBuildingRecipe: a recipe building a tool from parts in the tinker station.
package slimeknights.tconstruct.library.recipe.tinkerstation.building;

/**
 * Empty here; Tinkers' Construct's class is a full tinker station recipe.
 */
public class ToolBuildingRecipe {
}
