// Stand-in for GTCEu's MultiblockState: the running state of a structure check (position, predicate, counts,
// error, parts found).
package com.gregtechceu.gtceu.api.pattern;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.pattern.error.PatternError;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MultiblockState {
    public final Level world;
    public final BlockPos controllerPos;
    public PatternError error;
    private final Map<SimplePredicate, Integer> globalCount = new HashMap<>();
    private final PatternMatchContext matchContext = new PatternMatchContext();
    private final Set<IMultiPart> parts = new LinkedHashSet<>();
    private BlockPos pos;
    private TraceabilityPredicate predicate;

    public MultiblockState(Level world, BlockPos controllerPos) {
        this.world = world;
        this.controllerPos = controllerPos;
    }

    public void clean() {
        error = null;
        globalCount.clear();
        matchContext.reset();
        parts.clear();
    }

    public void update(BlockPos pos, TraceabilityPredicate predicate) {
        this.pos = pos;
        this.predicate = predicate;
    }

    public void setError(PatternError error) {
        if (error != null) error.setWorldState(this);
        this.error = error;
    }

    public Level getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public TraceabilityPredicate getPredicate() {
        return predicate;
    }

    public BlockState getBlockState() {
        return world.m_8055_(pos);
    }

    public BlockEntity getTileEntity() {
        return world.m_7702_(pos);
    }

    public IMultiController getController() {
        return MetaMachine.getMachine(world, controllerPos) instanceof IMultiController controller ? controller : null;
    }

    public Map<SimplePredicate, Integer> getGlobalCount() {
        return globalCount;
    }

    public PatternMatchContext getMatchContext() {
        return matchContext;
    }

    public Set<IMultiPart> getParts() {
        return parts;
    }
}
