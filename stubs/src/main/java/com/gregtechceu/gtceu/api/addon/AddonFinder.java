// Stand-in for GTCEu's AddonFinder: the @GTAddon classes of the loaded mods, instantiated once.
package com.gregtechceu.gtceu.api.addon;

import java.util.ArrayList;
import java.util.List;

import loader.ModFiles;

public final class AddonFinder {
    private static List<IGTAddon> addons;

    private AddonFinder() {
    }

    public static synchronized List<IGTAddon> getAddons() {
        if (addons == null) {
            List<IGTAddon> found = new ArrayList<>();
            for (ModFiles.ModFile file : ModFiles.all()) {
                for (ModFiles.Annotated annotated : ModFiles.scan(file, "Lcom/gregtechceu/gtceu/api/addon/GTAddon;")) {
                    try {
                        found.add((IGTAddon) Class.forName(annotated.className()).getConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not create GT addon " + annotated.className(), e);
                    }
                }
            }
            found.add(new dev.arbor.gtnn.GTNNAddon()); // GTNN, installed as a stand-in rather than a mod file
            addons = found;
        }
        return addons;
    }
}
