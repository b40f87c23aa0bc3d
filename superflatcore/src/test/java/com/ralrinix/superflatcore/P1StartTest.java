package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;

import loader.MixinAgent;
import loader.ModFiles;
import net.minecraft.world.item.Item;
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
}
