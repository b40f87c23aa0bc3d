// Stand-in for GTCEu's MultiblockMachineDefinition: a machine definition with its structure pattern.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.pattern.BlockPattern;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class MultiblockMachineDefinition extends MachineDefinition {
    private Supplier<BlockPattern> patternFactory;
    public Supplier<ItemLike[]> recoveryItems;
    public boolean generator;
    public boolean allowExtendedFacing = true;

    public MultiblockMachineDefinition(ResourceLocation id) {
        super(id);
    }

    public Supplier<BlockPattern> getPatternFactory() {
        return patternFactory;
    }

    public void setPatternFactory(Supplier<BlockPattern> patternFactory) {
        this.patternFactory = patternFactory;
    }

    public boolean isGenerator() {
        return generator;
    }
}
