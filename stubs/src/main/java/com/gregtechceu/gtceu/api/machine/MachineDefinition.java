// Stand-in for GTCEu's MachineDefinition: what a machine builder registered (block, item, tier, recipe types,
// modifier, tooltips, shape) and how its MetaMachine is created.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.block.IMachineBlock;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifier;
import com.gregtechceu.gtceu.api.registry.registrate.MachineBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MachineDefinition implements Supplier<IMachineBlock> {
    private final ResourceLocation id;
    public IMachineBlock block;
    public BlockEntityType<?> blockEntityType;
    public Item item;
    public Function<IMachineBlockEntity, MetaMachine> machineSupplier;
    public int tier;
    public String langValue;
    public GTRecipeType[] recipeTypes = new GTRecipeType[0];
    public RecipeModifier recipeModifier = RecipeModifier.NO_MODIFIER;
    public boolean alwaysTryModifyRecipe;
    public BiPredicate<IRecipeLogicMachine, GTRecipe> beforeWorking = (machine, recipe) -> true;
    public BiConsumer<IMultiController, List<Component>> additionalDisplay = (machine, list) -> {
    };
    public final List<Component> tooltips = new ArrayList<>();
    public BiConsumer<ItemStack, List<Component>> tooltipBuilder;
    public VoxelShape shape = Shapes.m_83144_();
    public MachineRenderState defaultRenderState = new MachineRenderState(new HashMap<>());
    public final MachineBuilder.MachineModel model = new MachineBuilder.MachineModel();

    public MachineDefinition(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public String getName() {
        return id.m_135815_();
    }

    @Override
    public IMachineBlock get() {
        return block;
    }

    public Block getBlock() {
        return block.self();
    }

    public Item getItem() {
        return item;
    }

    public ItemStack asStack() {
        return new ItemStack(item);
    }

    public MetaMachine createMetaMachine(IMachineBlockEntity holder) {
        return machineSupplier.apply(holder);
    }

    public int getTier() {
        return tier;
    }

    public String getLangValue() {
        return langValue;
    }

    public GTRecipeType[] getRecipeTypes() {
        return recipeTypes;
    }

    public void setRecipeTypes(GTRecipeType[] recipeTypes) {
        this.recipeTypes = recipeTypes;
    }

    public RecipeModifier getRecipeModifier() {
        return recipeModifier;
    }

    public boolean isAlwaysTryModifyRecipe() {
        return alwaysTryModifyRecipe;
    }

    public BiPredicate<IRecipeLogicMachine, GTRecipe> getBeforeWorking() {
        return beforeWorking;
    }

    public BiConsumer<IMultiController, List<Component>> getAdditionalDisplay() {
        return additionalDisplay;
    }

    /** The registered tooltip lines, then those of the tooltip builder. */
    public List<Component> getTooltips(ItemStack stack) {
        List<Component> lines = new ArrayList<>(tooltips);
        if (tooltipBuilder != null) tooltipBuilder.accept(stack, lines);
        return lines;
    }

    /**
     * The direction is ignored here and the same shape is returned for every facing. In GTCEu the
     * registered shape is rotated to match the facing.
     */
    public VoxelShape getShape(Direction direction) {
        return shape;
    }

    public MachineRenderState defaultRenderState() {
        return defaultRenderState;
    }

    @Override
    public String toString() {
        return "[Definition: " + id + "]";
    }
}
