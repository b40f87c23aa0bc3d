/*
 * Intercepts every BindingsEvent.add call made in GregTech's KubeJS registerBindings. The binding
 * named "GTRecipeModifiers" is registered as the GTRecipeModifiersBridge class instead of
 * GregTech's value, and every other binding is passed through as given.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.integration.kjs.GregTechKubeJSPlugin;
import com.ralrinix.superflatcore.integration.kjs.GTRecipeModifiersBridge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = GregTechKubeJSPlugin.class, remap = false)
public class GTRecipeModifiersMixin {
    /**
     * A redirect replaces the original add call, so this method must re-add every binding itself,
     * or that binding is lost.
     */
    @Redirect(method = "registerBindings", at = @At(value = "INVOKE", target = "Ldev/latvian/mods/kubejs/script/BindingsEvent;add(Ljava/lang/String;Ljava/lang/Object;)V"))
    private void superflatcore$replaceRecipeModifiersBinding(final @Coerce Object event, final String name,
                                                             final Object value) {
        // The name match is exact and case-sensitive. The bound value is the class object itself,
        // not an instance.
        if ("GTRecipeModifiers".equals(name)) {
            superflatcore$addBinding(event, name, GTRecipeModifiersBridge.class);
            return;
        }

        superflatcore$addBinding(event, name, value);
    }

    // The event is coerced to Object, so BindingsEvent#add is called reflectively.
    private static void superflatcore$addBinding(final Object event, final String name, final Object value) {
        try {
            event.getClass().getMethod("add", String.class, Object.class).invoke(event, name, value);
        } catch (final ReflectiveOperationException e) {
            // getMethod only finds a public add(String, Object). Any reflection failure aborts
            // registration with an unchecked exception rather than dropping the binding quietly.
            throw new IllegalStateException("Failed to add KubeJS binding " + name, e);
        }
    }
}
