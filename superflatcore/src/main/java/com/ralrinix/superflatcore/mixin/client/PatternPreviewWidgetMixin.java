/*
 * Adds two client behaviours to the multiblock pattern preview. A right-button drag over the 3D
 * scene pans its center, with the step scaled by zoom and widget size and turned by the view's
 * pitch and yaw. After a position is selected and the original code has built its slots, each slot
 * whose predicate carries ability metadata is replaced by an AbilityCandidateSlotWidget with a
 * combined tooltip, and the candidates array is rebuilt to match.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.gregtechceu.gtceu.api.gui.widget.PatternPreviewWidget;
import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;
import com.lowdragmc.lowdraglib.gui.widget.SceneWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.ralrinix.superflatcore.client.widget.AbilityCandidateSlotWidget;
import com.ralrinix.superflatcore.util.AbilityPredicateMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyIn(Dist.CLIENT)
@Mixin(value = PatternPreviewWidget.class, remap = false)
public abstract class PatternPreviewWidgetMixin extends WidgetGroup {
    @Shadow
    @Final
    private SceneWidget sceneWidget;
    @Shadow
    @Final
    private List<SimplePredicate> predicates;
    @Shadow
    private SlotWidget[] candidates;

    @Override
    public boolean mouseDragged(final double mouseX, final double mouseY, final int button, final double dragX, final double dragY) {
        // Button 1 is the right mouse button; any other button, or a drag outside the scene, falls
        // through to the parent's handling.
        if (button == 1 && this.sceneWidget.isMouseOverElement(mouseX, mouseY)) {
            // The smaller scene side, floored at 1 so an unsized widget never divides by zero,
            // scales the drag to the zoom: zoom 10 and size 200 by 100 give f = 0.1, so a 20-pixel
            // drag moves the view 2 units.
            var sceneSize = Math.max(1.0, Math.min(this.sceneWidget.getSizeWidth(), this.sceneWidget.getSizeHeight()));
            var f = this.sceneWidget.getZoom() / sceneSize;
            var deltaX = dragX * f;
            var deltaY = dragY * f;
            var ax = Math.toRadians(this.sceneWidget.getRotationPitch());
            var ay = Math.toRadians(this.sceneWidget.getRotationYaw());
            // With pitch and yaw both 0 this reduces to x = 0, y = deltaY, z = deltaX.
            var x = (float) (deltaY * Math.sin(ay) * Math.cos(ax) + deltaX * Math.sin(ax));
            var y = (float) (deltaY * Math.cos(ay));
            var z = (float) (-deltaY * Math.sin(ay) * Math.sin(ax) + deltaX * Math.cos(ax));
            var center = this.sceneWidget.getCenter();
            this.sceneWidget.setCenter(center.add(-x, y, z));
            return true;
        }

        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Inject(method = "onPosSelected", at = @At("TAIL"))
    private void superflatcore$replaceAbilityCandidates(final BlockPos pos, final Direction facing,
            final CallbackInfo ci) {
        if (this.predicates == null || this.predicates.isEmpty() || this.candidates == null || this.candidates.length == 0) {
            return;
        }

        var replacements = new ArrayList<SlotWidget>(this.candidates.length);
        var candidateIndex = 0;
        // The n-th slot pairs with the n-th predicate that has a usable stack; predicates without
        // one consume no slot, and those reached after the slots run out are skipped.
        for (var predicate : this.predicates) {
            if (predicate == null || predicate.candidates == null) {
                continue;
            }

            var predicateCandidates = predicate.getCandidates().stream()
                    .filter(stack -> stack != null && !stack.m_41619_())
                    .map(ItemStack::m_41777_)
                    .toList();
            if (predicateCandidates.isEmpty() || candidateIndex >= this.candidates.length) {
                continue;
            }

            var originalSlot = this.candidates[candidateIndex++];
            // Set.copyOf drops duplicate ability names, and its iteration order is unspecified, so
            // abilities may be listed in any order.
            var abilities = Set.copyOf(AbilityPredicateMetadata.get(predicate));
            // Predicates without ability metadata keep their original slot.
            if (abilities.isEmpty()) {
                replacements.add(originalSlot);
                continue;
            }

            this.removeWidget(originalSlot);

            // Lines run: a heading, one per ability, the predicate's own tooltips, the
            // usable-stack count, then a click hint; the list is built once and appended whenever
            // the slot's tooltip shows.
            var tooltips = new ArrayList<Component>();
            tooltips.add(Component.m_237115_("superflatcore.multiblock.ability.available"));
            abilities.stream().map(PatternPreviewWidgetMixin::superflatcore$abilityName).forEach(tooltips::add);
            tooltips.addAll(predicate.getToolTips(null));
            tooltips.add(Component.m_237110_("superflatcore.multiblock.ability.count",
                    predicateCandidates.size()));
            tooltips.add(Component.m_237115_("superflatcore.multiblock.ability.click"));

            var abilityCandidateSlot = new AbilityCandidateSlotWidget(predicateCandidates, List.copyOf(abilities),
                    originalSlot.getSelfPositionX(), originalSlot.getSelfPositionY());
            abilityCandidateSlot.setBackgroundTexture(originalSlot.getBackgroundTexture());
            abilityCandidateSlot.setOnAddedTooltips((slot, tips) -> tips.addAll(tooltips));
            replacements.add(abilityCandidateSlot);
            this.addWidget(abilityCandidateSlot);
        }

        this.candidates = replacements.toArray(SlotWidget[]::new);
    }

    @Unique
    private static Component superflatcore$abilityName(final String ability) {
        return Component.m_237115_("superflatcore.multiblock.ability." + ability);
    }
}
