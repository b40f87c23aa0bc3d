// Stand-in for KubeJS's KubeJSPlugin: a mod's hooks into KubeJS.
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.script.BindingsEvent;

public class KubeJSPlugin {
    public void registerBindings(BindingsEvent event) {
    }
}
