package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import loader.MixinAgent;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

class P2MinecraftTest {
    @Test
    void P2_25_rainrotDataPearlStackSize() {
        Item pearl = Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("rainrot", "data_pearl"),
                new Item(new Item.Properties().m_41487_(16)));
        Item other = Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("rainrot", "other_pearl"),
                new Item(new Item.Properties().m_41487_(16)));

        assertEquals(64, pearl.m_41459_());
        assertEquals(16, other.m_41459_());
        assertTrue(MixinAgent.APPLIED.get("net.minecraft.world.item.Item")
                .contains("com.ralrinix.superflatcore.mixin.RainrotDataPearlStackSizeMixin"));
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }
}
