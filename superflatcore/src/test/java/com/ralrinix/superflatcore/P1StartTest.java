/*
 * Checks the mod's startup wiring: loading it must register its blocks, items, effects, recipe
 * types, covers, machines and materials, write the common config with its defaults and open its
 * network channel, and its mixin config, plugin and refmap must match what Mixin reads. Most tests
 * call TestMod.load() and then read shared static state: ForgeLoader.MODS, the Forge and GTCEu
 * registries, the config directory, and MixinAgent's applied and error maps. P1_2 builds the mixin
 * plugin straight from the JSON without loading the mod, so its results rest only on the plugin
 * and the ModFiles list. The json helper reads each config from the test classpath.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.ralrinix.superflatcore.config.SFConfig;
import com.ralrinix.superflatcore.network.DontTouchMeStagePacket;
import com.ralrinix.superflatcore.network.SFNetwork;

import loader.ForgeLoader;
import loader.MixinAgent;
import loader.MixinTargets;
import loader.ModFiles;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

class P1StartTest {
    @Test
    void P1_1_modEntry() {
        TestMod.load();
        // the object stored under the mod id must be the entry class itself, so the id in the mods
        // list and the class line up
        assertTrue(ForgeLoader.MODS.get("superflatcore") instanceof SuperFlatCore);
        assertTrue(TestMod.LOG.contains("SuperFlatCore loaded"));
        // id() puts a path under the mod's namespace, so id("x") is superflatcore:x; every
        // registry check below leans on it
        assertEquals(new ResourceLocation("superflatcore", "x"), SuperFlatCore.id("x"));
        // every part's constructor start reached its registry
        for (String id : List.of("cutting_board", "black_hole", "angel_block", "radioactive_fluid_tank")) {
            assertTrue(ForgeRegistries.BLOCKS.containsKey(SuperFlatCore.id(id)), id);
        }
        for (String id : List.of("structure_detect", "employee_companion", "basic_air_intake_cover")) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(SuperFlatCore.id(id)), id);
        }
        // this item lives under its own namespace, so it cannot be reached through id()
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("dont_touch_me", "dont_touch_me")));
        assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.containsKey(SuperFlatCore.id("cutting_board")));
        assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(SuperFlatCore.id("nourishment")));
        assertTrue(ForgeRegistries.RECIPE_TYPES.containsKey(SuperFlatCore.id("cutting")));
        // covers, machines and recipe types below sit in GTCEu's registries rather than Forge's,
        // and assertNotNull fails on any id that resolves to nothing
        assertNotNull(GTRegistries.COVERS.get(SuperFlatCore.id("creative_air_intake")));
        for (String id : List.of("wind_generator", "lv_tool_welding_assembler", "component_assembly_line",
                "automatic_precision_assembler", "giant_fusion_reactor_control_computer", "rare_earth_centrifugal",
                "large_void_miner", "mana_oppressor", "twist_space_technology")) {
            assertNotNull(GTRegistries.MACHINES.get(SuperFlatCore.id(id)), id);
        }
        for (String id : List.of("tool_welding_assembler", "component_assembly_line", "mana_infusions")) {
            assertNotNull(GTRegistries.RECIPE_TYPES.get(SuperFlatCore.id(id)), id);
        }
        // materials are looked up in the gtceu namespace, not the mod's own
        assertNotNull(GTCEuAPI.materialManager.getMaterial(new ResourceLocation("gtceu", "sodium_ethylate")));
        assertNotNull(GTCEuAPI.materialManager.getMaterial(new ResourceLocation("gtceu", "naquadah_oxide_ceramic")));
    }

    @Test
    void P1_2_mixinConfigPlugin() throws IOException, ReflectiveOperationException {
        // the plugin the mixin config names, made as Mixin makes it
        JsonObject config = json("superflatcore.mixins.json");
        // same steps as Mixin: the class named by the plugin key is built through its public
        // no-argument constructor, then onLoad gets the mixin package before any query
        IMixinConfigPlugin plugin = (IMixinConfigPlugin) Class.forName(config.get("plugin").getAsString())
                .getConstructor().newInstance();
        plugin.onLoad(config.get("package").getAsString());
        String screen = "com.ralrinix.superflatcore.mixin.diamondcore.ae2.MixinSetProcessingPatternAmountScreen";
        String other = "com.ralrinix.superflatcore.mixin.RainrotDataPearlStackSizeMixin";
        assertEquals("superflatcore.refmap.json", plugin.getRefMapperConfig());
        // with the quick math mod absent, the AE2 screen mixin applies
        assertTrue(plugin.shouldApplyMixin("appeng.client.gui.me.items.SetProcessingPatternAmountScreen", screen));

        ModFiles.ModFile quickMath = ModFiles.parse(URI.create("file:///quick_math/"),
                "[[mods]]\nmodId = \"pattern_encoding_terminal_quick_math\"\n");
        // a parsed mods.toml declaring pattern_encoding_terminal_quick_math makes that mod look
        // present, so the screen mixin must then be refused while an unrelated mixin still applies
        ModFiles.all().add(quickMath);
        try {
            assertFalse(plugin.shouldApplyMixin("appeng.client.gui.me.items.SetProcessingPatternAmountScreen", screen));
            assertTrue(plugin.shouldApplyMixin("net.minecraft.world.item.Item", other));
        } finally {
            // ModFiles.all() is shared across tests, so the fake file is removed even when an
            // assertion fails
            ModFiles.all().remove(quickMath);
        }
    }

    @Test
    void P1_3_commonConfig() throws IOException {
        TestMod.load();
        // the file is read as raw text so the range comment written above each key is checked, not
        // only the parsed values
        String toml = Files.readString(FMLPaths.CONFIGDIR.get().resolve("superflatcore-common.toml"));
        assertTrue(toml.contains("#Range: 1 ~ 32768\nwindGeneratorBaseProduction = 64\n"), toml);
        assertTrue(toml.contains("#Range: 0 ~ 32768\nwindGeneratorActiveRotorWear = 6\n"), toml);
        assertTrue(toml.contains("#Range: 0 ~ 32768\nwindGeneratorFullRotorWear = 2\n"), toml);
        assertTrue(toml.contains("\nintSizedMEInterface = true\n"), toml);
        // the spec values must equal the defaults written to the file
        assertEquals(64, SFConfig.WIND_GENERATOR_BASE_PRODUCTION.get());
        assertEquals(6, SFConfig.WIND_GENERATOR_ACTIVE_ROTOR_WEAR.get());
        assertEquals(2, SFConfig.WIND_GENERATOR_FULL_ROTOR_WEAR.get());
        assertTrue(SFConfig.INT_SIZED_ME_INTERFACE.get());
    }

    @Test
    void P1_4_networkChannel() {
        TestMod.load();
        SimpleChannel channel = NetworkRegistry.channel(new ResourceLocation("superflatcore", "main"));
        // looking the channel up by name must hand back the very instance SFNetwork holds
        assertSame(SFNetwork.CHANNEL, channel);
        assertEquals("1", channel.protocolVersion());
        // only the exact version string is accepted: "1" passes, "2" is refused
        assertTrue(channel.accepts("1", true));
        assertFalse(channel.accepts("2", true));
        // message index 0 carries DontTouchMeStagePacket and may only go server to client
        assertEquals(DontTouchMeStagePacket.class, channel.message(0).type());
        assertEquals(Optional.of(NetworkDirection.PLAY_TO_CLIENT), channel.message(0).direction());
        // sending it: P2_20
    }

    @Test
    void P1_5_modsTomlAndMixinConfig() throws IOException {
        // the mod's own file is the first whose first [[mods]] entry has modId superflatcore;
        // orElseThrow fails the test if none is found
        ModFiles.ModFile mod = ModFiles.all().stream().filter(file -> !file.mods().isEmpty()
                && "superflatcore".equals(file.mods().get(0).get("modId"))).findFirst().orElseThrow();
        assertEquals(List.of("superflatcore.mixins.json"), mod.mixinConfigs());
        JsonObject config = json("superflatcore.mixins.json");
        assertEquals("com.ralrinix.superflatcore.mixin", config.get("package").getAsString());
        assertEquals("com.ralrinix.superflatcore.mixin.SuperFlatCoreMixinConfigPlugin", config.get("plugin").getAsString());
        // entry counts are pinned, so adding or dropping a mixin in the config fails here until
        // these numbers change
        assertEquals(87, config.getAsJsonArray("mixins").size());
        assertEquals(17, config.getAsJsonArray("client").size());
        // the refmap named by the config must be on the classpath and, read as text, hold each
        // listed SRG name the mixins use to find their targets
        String refmap = json(config.get("refmap").getAsString()).toString();
        for (String srg : List.of("m_36391_", "m_41459_", "f_41380_", "m_6478_", "m_5548_", "m_9201_", "m_5787_",
                "m_44024_", "m_188230_", "m_5824_")) {
            assertTrue(refmap.contains(srg), srg);
        }

        // loading every target of every mixin applies them all, with no Mixin error
        TestMod.load();
        // loadAll must come back with an empty list before the applied map is read
        assertEquals(List.of(), MixinTargets.loadAll());
        Map<String, List<String>> mixins = MixinTargets.all();
        // 104 equals the 87 common plus 17 client entries counted above; each mixin-to-target pair
        // must then show up in MixinAgent.APPLIED under its target
        assertEquals(104, mixins.size());
        mixins.forEach((mixin, targets) -> targets.forEach(target ->
                assertTrue(MixinAgent.APPLIED.getOrDefault(target, Set.of()).contains(mixin), mixin + " -> " + target)));
        // the supplier form builds the error text only when the assertion fails
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    /**
     * parses a classpath JSON resource as an object; a missing resource gives a null stream, so
     * building the reader throws, and try-with-resources closes the stream afterwards
     */
    private static JsonObject json(String resource) throws IOException {
        try (var reader = new InputStreamReader(P1StartTest.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
