// Stand-in for GTCEu's ToolHelper: tool symbols of crafting patterns and tool checks.
package com.gregtechceu.gtceu.api.item.tool;

import com.gregtechceu.gtceu.api.item.IGTTool;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.ItemStack;

public final class ToolHelper {
    private ToolHelper() {
    }

    /** The symbols that stand for tools in GT crafting patterns. */
    public static Set<Character> getToolSymbols() {
        Set<Character> symbols = new LinkedHashSet<>();
        for (GTToolType type : GTToolType.getTypes().values()) if (type.symbol != ' ') symbols.add(type.symbol);
        return symbols;
    }

    public static GTToolType getToolFromSymbol(char symbol) {
        for (GTToolType type : GTToolType.getTypes().values()) if (type.symbol == symbol) return type;
        return null;
    }

    /** A GT tool of that type, or another mod's item tagged as one (forge:tools/<type>). */
    public static boolean is(ItemStack stack, GTToolType type) {
        // Only the forge:tools/<name> tag counts here; GTCEu checks the tags the tool type lists.
        return stack.m_41720_() instanceof IGTTool tool ? tool.getToolType() == type
                : stack.m_204117_(net.minecraft.tags.ItemTags.create(new net.minecraft.resources.ResourceLocation("forge", "tools/" + type.name)));
    }
}
