// Stand-in for GTCEu's CoverBehavior: a cover placed on one side of a coverable (a machine).
package com.gregtechceu.gtceu.api.cover;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class CoverBehavior {
    public final CoverDefinition coverDefinition;
    public final ICoverable coverHolder;
    public final Direction attachedSide;

    protected CoverBehavior(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide) {
        this.coverDefinition = definition;
        this.coverHolder = coverHolder;
        this.attachedSide = attachedSide;
    }

    public boolean canAttach() {
        return true;
    }

    /** Called once when placed, before onLoad. */
    public void onAttached(ItemStack itemStack, ServerPlayer player) {
    }

    /** Called when placed and whenever the coverable is loaded. */
    public void onLoad() {
    }

    public void onUnload() {
    }

    /** Called when taken off. */
    public void onRemoved() {
    }
}
