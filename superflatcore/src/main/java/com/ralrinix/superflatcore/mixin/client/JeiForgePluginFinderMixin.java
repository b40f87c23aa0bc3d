/*
 * Makes JEI's Forge plugin lookup return the plugin list built by SFJeiPluginRegistry.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.ralrinix.superflatcore.integration.jei.SFJeiPluginRegistry;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.forge.startup.ForgePluginFinder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Replaces JEI's plugin discovery with the plugins from SuperFlatCore's plugin registry.
 */
@Mixin(value = ForgePluginFinder.class, remap = false)
public abstract class JeiForgePluginFinderMixin {
    @Overwrite(remap = false)
    public static List<IModPlugin> getModPlugins() {
        // JEI's own discovery never runs, so only the plugins this registry creates are loaded.
        return SFJeiPluginRegistry.createPlugins();
    }
}
