// Stand-in for JEI's IFocusGroup: the focused ingredients (none here).
package mezz.jei.api.recipe;

public interface IFocusGroup {
    IFocusGroup EMPTY = new IFocusGroup() { };
}
