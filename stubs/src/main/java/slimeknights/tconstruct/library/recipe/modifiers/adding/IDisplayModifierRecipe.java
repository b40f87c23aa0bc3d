// Stand-in for Tinkers' Construct's IDisplayModifierRecipe: a modifier recipe shown in JEI.
package slimeknights.tconstruct.library.recipe.modifiers.adding;

/**
 * Empty here; Tinkers' Construct's interface declares display methods.
 */
public interface IDisplayModifierRecipe {
}
