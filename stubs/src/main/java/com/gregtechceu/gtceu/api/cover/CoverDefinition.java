// Stand-in for GTCEu's CoverDefinition: a cover type, by id; creates the cover placed on a side of a coverable.
package com.gregtechceu.gtceu.api.cover;

import java.util.function.Supplier;

import com.gregtechceu.gtceu.client.renderer.cover.ICoverRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class CoverDefinition {
    @FunctionalInterface
    public interface CoverBehaviourProvider {
        CoverBehavior create(CoverDefinition definition, ICoverable coverable, Direction side);
    }

    private final ResourceLocation id;
    private final CoverBehaviourProvider behaviorCreator;
    private final Supplier<Supplier<ICoverRenderer>> coverRenderer;

    public CoverDefinition(ResourceLocation id, CoverBehaviourProvider behaviorCreator,
                           Supplier<Supplier<ICoverRenderer>> coverRenderer) {
        this.id = id;
        this.behaviorCreator = behaviorCreator;
        this.coverRenderer = coverRenderer;
    }

    public ResourceLocation getId() {
        return id;
    }

    public CoverBehavior createCoverBehavior(ICoverable coverable, Direction side) {
        return behaviorCreator.create(this, coverable, side);
    }
}
