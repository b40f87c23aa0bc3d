/*
 * Adds a JEI information page, made of three fixed text paragraphs, to the black hole block's item
 * stack. It is created by name through the class list in SFJeiPluginRegistry.
 */
package com.ralrinix.superflatcore.integration.jei;

import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.registry.SFBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class SFBlackHoleJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // This uid differs from the cutting board plugin's, which keeps the two plugins of this
        // mod distinct.
        return SuperFlatCore.id("jei_black_hole");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addItemStackInfo(SFBlocks.BLACK_HOLE.asStack(),
                Component.m_237113_("当你使用下落高度超过167格的铁砧同时撞击在同一个方块内的8个“破碎的时空结晶”、8个“奇点”、64个“物质球”掉落物后，它就会在原地生成，并持续吸收周围的方块。"),
                Component.m_237113_("碰到它的大部分生物都会被秒杀。"),
                Component.m_237113_("你可以用纸箱打包带走它。"));
    }
}
