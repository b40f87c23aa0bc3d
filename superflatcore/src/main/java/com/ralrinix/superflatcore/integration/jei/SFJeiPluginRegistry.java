/*
 * Builds JEI plugin instances by reflection from a fixed list of class names rather than from
 * annotations. createPlugins drops duplicate names, loads each class, keeps only IModPlugin
 * implementations and calls their no-argument constructor. Classes that are missing or fail to
 * load are skipped, so the list can name plugins of mods that are not installed. The resulting
 * plugins are returned in list order.
 */
package com.ralrinix.superflatcore.integration.jei;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mezz.jei.api.IModPlugin;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SFJeiPluginRegistry {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Plugins are created and returned in the order of this list. The last two entries are this
     * mod's own plugins, which carry no JEI annotation and are loaded through this list. Nested
     * classes use the binary $ form, as in the Modonomicon entry, because Class.forName expects
     * it.
     */
    private static final List<String> PLUGIN_CLASSES = List.of(
            "mezz.jei.library.plugins.vanilla.VanillaPlugin",
            "mezz.jei.library.plugins.jei.JeiInternalPlugin",
            "mezz.jei.forge.plugins.forge.ForgeGuiPlugin",
            "mezz.jei.gui.plugins.JeiGuiPlugin",
            "dev.emi.emi.jemi.JemiPlugin",
            "com.shiory.atomicembers.compat.jei.AtomicEmbersJeiPlugin",
            "codechicken.lib.internal.compat.JEIPlugin",
            "fr.iglee42.cmr.jei.CMRJEI",
            "insane96mcp.customfluidmixin.integration.jei.CFMJeiPlugin",
            "dev.celestiacraft.industrialplatform.compat.jei.ModJeiPlugin",
            "snownee.kiwi.customization.compat.jei.JEICompat",
            "snownee.lychee.compat.jei.JEICompat",
            "com.buuz135.replication.compat.JEICompat",
            "com.glodblock.github.extendedae.xmod.jei.JEIPlugin",
            "de.mari_023.ae2wtlib.reijei.JEIPlugin",
            "pureneko.conveyor_belt_plus.compat.jei.ConveyorJeiPlugin",
            "com.rekindled.embers.compat.jei.JEIPlugin",
            "vectorwing.farmersdelight.integration.jei.JEIPlugin",
            "com.buuz135.functionalstorage.compat.jei.JEIPlugin",
            "ho.artisan.tgears.plugin.jei.TGJEI",
            "slimeknights.tconstruct.plugin.jei.JEIPlugin",
            "slimeknights.mantle.plugin.jei.JEIPlugin",
            "com.buuz135.industrial.plugin.jei.JEICustomPlugin",
            "net.yxiao233.ifeu.common.compact.jei.JEIPlugin",
            "vazkii.patchouli.client.jei.PatchouliJeiPlugin",
            "appeng.integration.modules.jei.JEIPlugin",
            "appbot.integration.jei.ABJEIPlugin",
            "thetadev.constructionwand.integrations.jei.ConstructionWandJeiPlugin",
            "com.arsmeteorites.arsmeteorites.jei.MeteoritesJeiPlugin",
            "com.hollingsworth.arsnouveau.client.jei.JEIArsNouveauPlugin",
            "committee.nova.mods.avaritia.init.compat.jei.AvaritiaJeiPlugin",
            "ironfurnaces.jei.IronFurnacesJEIPlugin",
            "com.simibubi.create.compat.jei.CreateJEI",
            "com.hlysine.create_connected.compat.CreateConnectedJEI",
            "com.gregtechceu.gtceu.integration.jei.GTJEIPlugin",
            "com.lowdragmc.lowdraglib.jei.JEIPlugin",
            "vazkii.botania.client.integration.jei.JEIBotaniaPlugin",
            "com.klikli_dev.modonomicon.integration.ModonomiconJeiIntegration$ModonomiconJeiPlugin",
            "snownee.jade.compat.JEICompat",
            "com.klikli_dev.occultism.integration.jei.JeiPlugin",
            "net.p3pp3rf1y.sophisticatedcore.compat.recipeviewers.jei.CoreJeiPlugin",
            "net.p3pp3rf1y.sophisticatedbackpacks.compat.recipeviewers.jei.BackpackJeiPlugin",
            "ca.teamdman.sfm.client.jei.SFMJEIPlugin",
            "com.wintercogs.beyonddimensions.Integration.JEI.BDjeiPlugin",
            "mekanism.client.jei.MekanismJEI",
            "mekanism.generators.client.jei.GeneratorsJEI",
            "com.jerry.mekanism_extras.client.jei.ExtraJEI",
            "com.jerry.mekmm.client.jei.MoreMachineJEI",
            "com.mrcrayfish.configured.impl.jei.ConfiguredJeiPlugin",
            "com.hrznstudio.titanium.jei.TitaniumJEIPlugin",
            "net.pedroksl.advanced_ae.xmod.jei.JEIPlugin",
            "dev.uncandango.alltheleaks.plugins.ATLJeiPlugin",
            "com.portingdeadmods.cable_facades.compat.CFJeiPlugin",
            "com.mrh0.createaddition.compat.jei.CreateAdditionJEI",
            "top.theillusivec4.curios.common.integration.jei.CuriosJeiPlugin",
            "cyb0124.curvy_pipes.compat.JEICompat",
            "com.extendedae_plus.integration.jei.ExtendedAEJeiPlugin",
            "dev.ftb.mods.ftbfiltersystem.integration.jei.JEIIntegration",
            "dev.ftb.mods.ftblibrary.integration.forge.JEIIntegration",
            "dev.ftb.mods.ftbxmodcompat.ftbquests.jei.FTBQuestsJEIIntegration",
            "invtweaks.jei.InvTweaksJEI",
            "dev.latvian.mods.kubejs.integration.forge.jei.JEIPlugin",
            "pie.ilikepiefoo.compat.jei.JEIPlugin",
            "mcjty.lib.compat.JeiCompatibility",
            "de.maxhenkel.pipez.integration.jei.JEIPlugin",
            "net.creeperhost.polylib.compat.jei.PolyJEIPlugin",
            "ca.teamdman.sfmgui.client.jei.SfmGuiJeiPlugin",
            "mezz.itemzoom.client.compat.JeiModPlugin",
            "com.pureneko.vjrm.client.VjrmJeiPlugin",
            "com.ralrinix.superflatcore.integration.jei.SFBlackHoleJeiPlugin",
            "com.ralrinix.superflatcore.integration.jei.SFCuttingBoardJeiPlugin"
    );

    private SFJeiPluginRegistry() {
    }

    public static List<IModPlugin> createPlugins() {
        // LinkedHashSet drops a repeated name while keeping its first position, so a duplicate
        // entry cannot create a second instance.
        Set<String> uniqueClasses = new LinkedHashSet<>(PLUGIN_CLASSES);
        List<IModPlugin> plugins = new ArrayList<>(uniqueClasses.size());
        for (String className : uniqueClasses) {
            try {
                // Class.forName also initializes the class. An absent mod raises
                // ClassNotFoundException and a failing static initializer raises
                // ExceptionInInitializerError, and both are caught below.
                Class<?> pluginClass = Class.forName(className);
                // A name that resolves to a class that is not a plugin is logged as a warning
                // rather than ignored.
                if (!IModPlugin.class.isAssignableFrom(pluginClass)) {
                    LOGGER.warn("Skipping JEI class that is not an IModPlugin: {}", className);
                    continue;
                }
                // The class needs a no-argument constructor. If it has none or the constructor is
                // not accessible, NoSuchMethodException or IllegalAccessException skips the class.
                // An exception thrown inside the constructor arrives wrapped in
                // InvocationTargetException and skips the class as well.
                Constructor<?> constructor = pluginClass.getDeclaredConstructor();
                plugins.add((IModPlugin) constructor.newInstance());
            } catch (ReflectiveOperationException | LinkageError exception) {
                // The plugin's mod is absent or could not be loaded; skip it silently.
            }
        }

        // Only plugins that were created are counted, so comparing this number with the number of
        // distinct names shows how many were skipped.
        LOGGER.info("Loaded {} explicit JEI plugins without Forge annotation scanning", plugins.size());
        // Each call builds a new list with fresh plugin objects.
        return plugins;
    }
}
