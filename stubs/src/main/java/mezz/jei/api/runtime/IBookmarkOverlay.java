// Stand-in for JEI's IBookmarkOverlay.
package mezz.jei.api.runtime;

public interface IBookmarkOverlay {
}
