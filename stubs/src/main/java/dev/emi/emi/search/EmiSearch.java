// Stand-in for EMI's EmiSearch: bake indexes every stack's name, tooltip lines, mod and aliases for searching.
package dev.emi.emi.search;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import dev.emi.emi.EmiUtil;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiStackList;
import net.minecraft.client.searchtree.SuffixArray;
import net.minecraft.network.chat.Component;

public final class EmiSearch {
    public static SuffixArray<SearchStack> names = new SuffixArray<>();
    public static SuffixArray<SearchStack> tooltips = new SuffixArray<>();
    public static SuffixArray<SearchStack> mods = new SuffixArray<>();
    public static SuffixArray<EmiStack> aliases = new SuffixArray<>();
    public static Set<EmiStack> bakedStacks = Set.of();

    private EmiSearch() {
    }

    public static void bake() {
        SuffixArray<SearchStack> bakedNames = new SuffixArray<>();
        SuffixArray<SearchStack> bakedTooltips = new SuffixArray<>();
        SuffixArray<SearchStack> bakedMods = new SuffixArray<>();
        Set<EmiStack> baked = Collections.newSetFromMap(new IdentityHashMap<>());
        for (EmiStack stack : EmiStackList.stacks) {
            SearchStack searchStack = new SearchStack(stack);
            bakedNames.m_119970_(searchStack, stack.getName().getString().toLowerCase());
            List<Component> tooltip = stack.getTooltipText();
            for (int i = 1; i < tooltip.size(); i++) bakedTooltips.m_119970_(searchStack, tooltip.get(i).getString().toLowerCase());
            if (stack.getId() != null) {
                bakedMods.m_119970_(searchStack, EmiUtil.getModName(stack.getId().m_135827_()).toLowerCase());
                bakedMods.m_119970_(searchStack, stack.getId().m_135827_());
            }
            baked.add(stack);
        }
        bakedNames.m_119967_();
        bakedTooltips.m_119967_();
        bakedMods.m_119967_();
        // The alias index stays empty in this stub, whereas EMI fills it from the aliases
        // registered with it. Alias searches therefore match nothing here.
        SuffixArray<EmiStack> bakedAliases = new SuffixArray<>();
        bakedAliases.m_119967_();
        names = bakedNames;
        tooltips = bakedTooltips;
        mods = bakedMods;
        aliases = bakedAliases;
        bakedStacks = baked;
    }
}
