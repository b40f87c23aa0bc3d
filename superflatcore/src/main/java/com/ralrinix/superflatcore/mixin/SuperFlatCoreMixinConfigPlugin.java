/*
 * Mixin config plugin that decides, for each mixin, whether it applies, and patches one target
 * after mixing. Every mixin is applied except MixinSetProcessingPatternAmountScreen. That one is
 * dropped when a mod file with id pattern_encoding_terminal_quick_math is in the loading mod list.
 * After RecountItemDecorationsMixin has been applied, its target class node is handed to
 * RecountItemDecorationPatch.apply. The remaining hooks do nothing.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.asm.RecountItemDecorationPatch;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class SuperFlatCoreMixinConfigPlugin implements IMixinConfigPlugin {
    private static final String QUICK_MATH_MOD_ID = "pattern_encoding_terminal_quick_math";
    private static final String PROCESSING_PATTERN_AMOUNT_MIXIN =
            "com.ralrinix.superflatcore.mixin.diamondcore.ae2.MixinSetProcessingPatternAmountScreen";
    private static final String RECOUNT_ITEM_DECORATIONS_MIXIN =
            "com.ralrinix.superflatcore.mixin.client.RecountItemDecorationsMixin";

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // Names the refmap this config uses to resolve its mapped member references.
        return "superflatcore.refmap.json";
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Matched by full class name, so renaming or moving that mixin class would stop it from
        // being filtered.
        if (!PROCESSING_PATTERN_AMOUNT_MIXIN.equals(mixinClassName)) return true;

        LoadingModList loadingModList = FMLLoader.getLoadingModList();
        // A null mod list is treated like the other mod being absent, so the mixin still applies.
        return loadingModList == null || loadingModList.getModFileById(QUICK_MATH_MOD_ID) == null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // An empty list adds no mixins beyond those the config itself names.
        return Collections.emptyList();
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // postApply runs for each applied mixin; the patch is applied only to targets of that one
        // mixin, after its changes are already in the ClassNode.
        if (RECOUNT_ITEM_DECORATIONS_MIXIN.equals(mixinClassName)) {
            RecountItemDecorationPatch.apply(targetClass);
        }
    }
}
