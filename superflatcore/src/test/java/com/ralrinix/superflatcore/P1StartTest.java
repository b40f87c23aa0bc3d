package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.ralrinix.superflatcore.config.SFConfig;
import com.ralrinix.superflatcore.network.DontTouchMeStagePacket;
import com.ralrinix.superflatcore.network.SFNetwork;

import loader.MixinAgent;
import loader.ModFiles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

class P1StartTest {
    @Test
    void P1_2_mixinConfigPlugin() {
        new Item(new Item.Properties()); // a target of the config, so Mixin has read it
        IMixinConfigPlugin plugin = MixinAgent.CONFIGS.get("superflatcore.mixins.json").getPlugin();
        String screen = "com.ralrinix.superflatcore.mixin.diamondcore.ae2.MixinSetProcessingPatternAmountScreen";
        String other = "com.ralrinix.superflatcore.mixin.RainrotDataPearlStackSizeMixin";
        assertEquals("superflatcore.refmap.json", plugin.getRefMapperConfig());
        assertTrue(plugin.shouldApplyMixin("appeng.client.gui.me.items.SetProcessingPatternAmountScreen", screen));

        ModFiles.ModFile quickMath = ModFiles.parse(URI.create("file:///quick_math/"),
                "[[mods]]\nmodId = \"pattern_encoding_terminal_quick_math\"\n");
        ModFiles.all().add(quickMath);
        try {
            assertFalse(plugin.shouldApplyMixin("appeng.client.gui.me.items.SetProcessingPatternAmountScreen", screen));
            assertTrue(plugin.shouldApplyMixin("net.minecraft.world.item.Item", other));
        } finally {
            ModFiles.all().remove(quickMath);
        }
    }

    @Test
    void P1_3_commonConfig() throws IOException {
        TestMod.load();
        String toml = Files.readString(FMLPaths.CONFIGDIR.get().resolve("superflatcore-common.toml"));
        assertTrue(toml.contains("#Range: 1 ~ 32768\nwindGeneratorBaseProduction = 64\n"), toml);
        assertTrue(toml.contains("#Range: 0 ~ 32768\nwindGeneratorActiveRotorWear = 6\n"), toml);
        assertTrue(toml.contains("#Range: 0 ~ 32768\nwindGeneratorFullRotorWear = 2\n"), toml);
        assertTrue(toml.contains("\nintSizedMEInterface = true\n"), toml);
        assertEquals(64, SFConfig.WIND_GENERATOR_BASE_PRODUCTION.get());
        assertEquals(6, SFConfig.WIND_GENERATOR_ACTIVE_ROTOR_WEAR.get());
        assertEquals(2, SFConfig.WIND_GENERATOR_FULL_ROTOR_WEAR.get());
        assertTrue(SFConfig.INT_SIZED_ME_INTERFACE.get());
    }

    @Test
    void P1_4_networkChannel() {
        TestMod.load();
        SimpleChannel channel = NetworkRegistry.channel(new ResourceLocation("superflatcore", "main"));
        assertSame(SFNetwork.CHANNEL, channel);
        assertEquals("1", channel.protocolVersion());
        assertTrue(channel.accepts("1", true));
        assertFalse(channel.accepts("2", true));
        assertEquals(DontTouchMeStagePacket.class, channel.message(0).type());
        assertEquals(Optional.of(NetworkDirection.PLAY_TO_CLIENT), channel.message(0).direction());

        ServerPlayer player = new ServerPlayer(null, new ServerLevel(), new GameProfile(UUID.randomUUID(), "p"));
        SFNetwork.sendDontTouchMeStage(player, 3);
        List<SimpleChannel.Delivery> toPlayer = channel.deliveries().stream().filter(d -> d.player() == player).toList();
        assertEquals(1, toPlayer.size());
        assertEquals(3, DontTouchMeStagePacket.getClientStage());
    }
}
