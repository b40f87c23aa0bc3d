// Stand-in for KubeJS's ScriptManager: loading scripts makes their context, with every plugin's bindings.
package dev.latvian.mods.kubejs.script;

import com.gregtechceu.gtceu.integration.kjs.GregTechKubeJSPlugin;

import dev.latvian.mods.kubejs.KubeJSPlugin;

import java.util.List;

public class ScriptManager {
    /** The installed plugins (KubeJS reads them from the mods' kubejs.plugins.txt). */
    public static final List<KubeJSPlugin> PLUGINS = List.of(new GregTechKubeJSPlugin());

    private BindingsEvent bindings;

    /** Loads the scripts: the plugins bind their names into the scripts' context. */
    public void load() {
        BindingsEvent event = new BindingsEvent();
        for (KubeJSPlugin plugin : PLUGINS) plugin.registerBindings(event);
        bindings = event;
    }

    public BindingsEvent getBindings() {
        return bindings;
    }
}
