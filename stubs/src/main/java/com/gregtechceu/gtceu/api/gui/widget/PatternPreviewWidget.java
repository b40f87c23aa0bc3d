// Stand-in for GTCEu's PatternPreviewWidget: a multiblock's preview; selecting a block of the pattern shows the
// candidates of its predicates in slots below the scene.
package com.gregtechceu.gtceu.api.gui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;
import com.lowdragmc.lowdraglib.gui.widget.SceneWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class PatternPreviewWidget extends WidgetGroup {
    private final SceneWidget sceneWidget;
    private final List<SimplePredicate> predicates = new ArrayList<>();
    private final Map<BlockPos, TraceabilityPredicate> predicateMap;
    private SlotWidget[] candidates = new SlotWidget[0];

    public PatternPreviewWidget(Map<BlockPos, TraceabilityPredicate> predicateMap) {
        super(0, 0, 160, 180);
        this.predicateMap = predicateMap;
        // Nothing here makes the scene call onPosSelected; GTCEu's widget hooks it to the scene
        // with setOnSelected, so selecting a block fills the candidate slots.
        this.sceneWidget = new SceneWidget(0, 0, 160, 160);
        addWidget(sceneWidget);
    }

    /** Called when a block of the scene is selected. */
    private void onPosSelected(BlockPos pos, Direction facing) {
        for (SlotWidget slot : candidates) removeWidget(slot);
        predicates.clear();
        TraceabilityPredicate predicate = predicateMap.get(pos);
        if (predicate != null) {
            predicates.addAll(predicate.common);
            predicates.addAll(predicate.limited);
        }
        List<SlotWidget> slots = new ArrayList<>();
        for (SimplePredicate simple : predicates) {
            List<ItemStack> stacks = simple.getCandidates();
            if (stacks.isEmpty()) continue;
            SlotWidget slot = new SlotWidget(new ItemStackHandler(1), 0, slots.size() * 18, 162, false, false);
            slot.setItem(stacks.get(0), false);
            slots.add(slot);
            addWidget(slot);
        }
        candidates = slots.toArray(SlotWidget[]::new);
    }
}
