// Stand-in for JEI's ForgePluginFinder: finds the @JeiPlugin classes in the loaded mods' scan data.
package mezz.jei.forge.startup;

import java.util.ArrayList;
import java.util.List;

import loader.ModFiles;
import mezz.jei.api.IModPlugin;

public final class ForgePluginFinder {
    private ForgePluginFinder() {
    }

    public static List<IModPlugin> getModPlugins() {
        List<IModPlugin> plugins = new ArrayList<>();
        for (ModFiles.ModFile file : ModFiles.all()) {
            for (ModFiles.Annotated annotated : ModFiles.scan(file, "Lmezz/jei/api/JeiPlugin;")) {
                try {
                    plugins.add((IModPlugin) Class.forName(annotated.className()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | LinkageError e) {
                    // JEI logs and skips a plugin it cannot create
                }
            }
        }
        return plugins;
    }
}
