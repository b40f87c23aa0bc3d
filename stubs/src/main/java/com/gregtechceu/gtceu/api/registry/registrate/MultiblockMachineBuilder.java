// Stand-in for GTCEu's MultiblockMachineBuilder: a machine builder with a structure pattern and casing.
package com.gregtechceu.gtceu.api.registry.registrate;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.pattern.BlockPattern;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class MultiblockMachineBuilder extends MachineBuilder<MultiblockMachineDefinition, MultiblockMachineBuilder> {
    protected Function<MultiblockMachineDefinition, BlockPattern> pattern;
    protected Supplier<? extends Block> appearance;
    protected Supplier<ItemLike[]> recoveryItems;
    protected boolean generator;
    protected boolean allowExtendedFacing = true;

    public MultiblockMachineBuilder(GTRegistrate registrate, String name,
                                    Function<IMachineBlockEntity, ? extends MetaMachine> metaMachine) {
        super(registrate, name, MultiblockMachineDefinition::new, metaMachine::apply);
    }

    public MultiblockMachineBuilder pattern(Function<MultiblockMachineDefinition, BlockPattern> pattern) {
        this.pattern = pattern;
        return this;
    }

    public MultiblockMachineBuilder appearanceBlock(Supplier<? extends Block> appearance) {
        this.appearance = appearance;
        return this;
    }

    public MultiblockMachineBuilder recoveryItems(Supplier<ItemLike[]> recoveryItems) {
        this.recoveryItems = recoveryItems;
        return this;
    }

    public MultiblockMachineBuilder generator(boolean generator) {
        this.generator = generator;
        return this;
    }

    public MultiblockMachineBuilder allowExtendedFacing(boolean allowExtendedFacing) {
        this.allowExtendedFacing = allowExtendedFacing;
        return this;
    }

    public MultiblockMachineBuilder workableCasingModel(ResourceLocation baseCasing, ResourceLocation overlayModel) {
        return model((ctx, provider, model) -> model.parent(baseCasing).overlay(overlayModel));
    }

    @Override
    protected void setup(MultiblockMachineDefinition definition) {
        super.setup(definition);
        if (pattern != null) definition.setPatternFactory(() -> pattern.apply(definition));
        definition.recoveryItems = recoveryItems;
        definition.generator = generator;
        definition.allowExtendedFacing = allowExtendedFacing;
    }
}
