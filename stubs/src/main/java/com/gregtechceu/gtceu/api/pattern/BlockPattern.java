// Stand-in for GTCEu's BlockPattern: a structure as aisles of strings of symbols, each symbol a predicate;
// checked around a controller, relative to its front.
package com.gregtechceu.gtceu.api.pattern;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.pattern.error.PatternError;
import com.gregtechceu.gtceu.api.pattern.error.SinglePredicateError;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;
import com.gregtechceu.gtceu.api.pattern.util.RelativeDirection;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPattern {
    /** [aisle][string][char] */
    public final TraceabilityPredicate[][][] blockMatches;
    public final char[][][] symbols;
    /** the directions of chars, strings and aisles */
    public final RelativeDirection[] structureDir;
    /** aisle, string and char of the controller */
    public final int[] centerOffset;
    private final Set<SimplePredicate> limitedPredicates = new LinkedHashSet<>();

    public BlockPattern(TraceabilityPredicate[][][] blockMatches, char[][][] symbols, RelativeDirection[] structureDir,
                        int[] centerOffset) {
        this.blockMatches = blockMatches;
        this.symbols = symbols;
        this.structureDir = structureDir;
        this.centerOffset = centerOffset;
        for (TraceabilityPredicate[][] aisle : blockMatches) {
            for (TraceabilityPredicate[] string : aisle) {
                for (TraceabilityPredicate predicate : string) limitedPredicates.addAll(predicate.limited);
            }
        }
    }

    /** The position of a pattern cell for a controller at a position facing a direction. */
    public BlockPos toWorld(BlockPos controllerPos, Direction front, int aisle, int string, int character) {
        int[] offsets = {character - centerOffset[2], string - centerOffset[1], aisle - centerOffset[0]};
        BlockPos pos = controllerPos;
        for (int i = 0; i < 3; i++) {
            Direction direction = structureDir[i].getRelativeFacing(front);
            pos = pos.m_7918_(direction.m_122429_() * offsets[i], direction.m_122430_() * offsets[i],
                    direction.m_122431_() * offsets[i]);
        }
        return pos;
    }

    public boolean checkPatternAt(MultiblockState state, boolean savePredicate) {
        state.clean();
        MetaMachine controller = MetaMachine.getMachine(state.world, state.controllerPos);
        if (controller == null) return false;
        Direction front = controller.getFrontFacing();
        // Each aisle is checked exactly once here, in order. GTCEu's BlockPattern also supports
        // repeatable aisles that may occur a range of times.
        for (int a = 0; a < blockMatches.length; a++) {
            for (int s = 0; s < blockMatches[a].length; s++) {
                for (int c = 0; c < blockMatches[a][s].length; c++) {
                    TraceabilityPredicate predicate = blockMatches[a][s][c];
                    if (predicate.isAny()) continue;
                    BlockPos pos = toWorld(state.controllerPos, front, a, s, c);
                    state.update(pos, predicate);
                    if (!predicate.test(state)) {
                        if (state.error == null) state.setError(new PatternError());
                        return false;
                    }
                    if (!pos.equals(state.controllerPos) && state.getTileEntity() instanceof IMachineBlockEntity holder
                            && holder.getMetaMachine() instanceof IMultiPart part) {
                        state.getParts().add(part);
                    }
                }
            }
        }
        for (SimplePredicate predicate : limitedPredicates) {
            if (predicate.minGlobalCount > state.getGlobalCount().getOrDefault(predicate, 0)) {
                state.setError(new SinglePredicateError(predicate, 1));
                return false;
            }
        }
        return state.error == null;
    }
}
