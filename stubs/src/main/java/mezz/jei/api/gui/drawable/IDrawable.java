// Stand-in for JEI's IDrawable: something with a size that JEI draws.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
