// Stand-in for GTCEu's MachineBuilder: collects a machine's settings; register() creates its definition and
// registers its block, item and block entity type.
package com.gregtechceu.gtceu.api.registry.registrate;

import com.gregtechceu.gtceu.api.block.MetaMachineBlock;
import com.gregtechceu.gtceu.api.blockentity.MetaMachineBlockEntity;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.gui.editor.EditableMachineUI;
import com.gregtechceu.gtceu.api.item.MetaMachineItem;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MachineRenderState;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifierList;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.client.renderer.machine.DynamicRender;
import com.gregtechceu.gtceu.client.renderer.machine.DynamicRenderManager;
import com.gregtechceu.gtceu.client.renderer.machine.MachineBlockEntityRenderer;
import com.google.gson.JsonObject;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("unchecked")
public class MachineBuilder<DEFINITION extends MachineDefinition, SELF extends MachineBuilder<DEFINITION, SELF>> {
    /** A machine model generator: run on register into the definition's model, as the generated model holds it. */
    @FunctionalInterface
    public interface ModelInitializer {
        void configureModel(DataGenContext<Block, ? extends Block> ctx, RegistrateBlockstateProvider provider,
                            MachineModel model);

        default ModelInitializer andThen(ModelInitializer after) {
            return (ctx, provider, model) -> {
                configureModel(ctx, provider, model);
                after.configureModel(ctx, provider, model);
            };
        }
    }

    /** What a model generator sets up; dynamic renders are kept as the model file names them, {"type": id}. */
    public static class MachineModel {
        public ResourceLocation parent, overlay;
        public final List<String> replaceableTextures = new ArrayList<>();
        public final List<JsonObject> dynamicRenders = new ArrayList<>();

        public MachineModel parent(ResourceLocation parent) {
            this.parent = parent;
            return this;
        }

        public MachineModel overlay(ResourceLocation overlay) {
            this.overlay = overlay;
            return this;
        }

        public MachineModel addReplaceableTextures(String... textures) {
            replaceableTextures.addAll(List.of(textures));
            return this;
        }

        public MachineModel addDynamicRenderer(ResourceLocation type) {
            JsonObject render = new JsonObject();
            render.addProperty("type", type.toString());
            dynamicRenders.add(render);
            return this;
        }

        /** The named dynamic renders, each made by the codec of its type in DynamicRenderManager. */
        public List<DynamicRender<?, ?>> createDynamicRenders() {
            return dynamicRenders.stream().<DynamicRender<?, ?>>map(render -> DynamicRenderManager.get(
                    new ResourceLocation(render.get("type").getAsString())).codec().decode(render)).toList();
        }
    }

    protected final GTRegistrate registrate;
    protected final String name;
    protected final Function<ResourceLocation, DEFINITION> definitionFactory;
    protected final Function<IMachineBlockEntity, MetaMachine> metaMachine;
    protected int tier;
    protected String langValue;
    protected RotationState rotationState = RotationState.NON_Y_AXIS;
    protected final List<PartAbility> abilities = new ArrayList<>();
    protected final Map<Property<?>, Comparable<?>> modelProperties = new HashMap<>();
    protected final List<Component> tooltips = new ArrayList<>();
    protected BiConsumer<ItemStack, List<Component>> tooltipBuilder;
    protected ModelInitializer model;
    protected final List<GTRecipeType> recipeTypes = new ArrayList<>();
    protected RecipeModifier recipeModifier = RecipeModifier.NO_MODIFIER;
    protected boolean alwaysTryModifyRecipe;
    protected BiPredicate<IRecipeLogicMachine, GTRecipe> beforeWorking = (machine, recipe) -> true;
    protected VoxelShape shape;
    protected boolean hasBER;
    protected EditableMachineUI editableUI;

    public MachineBuilder(GTRegistrate registrate, String name, Function<ResourceLocation, DEFINITION> definitionFactory,
                          Function<IMachineBlockEntity, MetaMachine> metaMachine) {
        this.registrate = registrate;
        this.name = name;
        this.definitionFactory = definitionFactory;
        this.metaMachine = metaMachine;
    }

    protected SELF self() {
        return (SELF) this;
    }

    public SELF tier(int tier) {
        this.tier = tier;
        return self();
    }

    public SELF langValue(String langValue) {
        this.langValue = langValue;
        return self();
    }

    public SELF rotationState(RotationState rotationState) {
        this.rotationState = rotationState;
        return self();
    }

    public SELF abilities(PartAbility... abilities) {
        this.abilities.addAll(List.of(abilities));
        return self();
    }

    public <T extends Comparable<T>> SELF modelProperty(Property<T> property, T defaultValue) {
        modelProperties.put(property, defaultValue);
        return self();
    }

    public SELF tooltips(Component... components) {
        tooltips.addAll(List.of(components));
        return self();
    }

    public SELF tooltipBuilder(BiConsumer<ItemStack, List<Component>> tooltipBuilder) {
        this.tooltipBuilder = tooltipBuilder;
        return self();
    }

    public SELF model(ModelInitializer model) {
        this.model = model;
        return self();
    }

    /**
     * Only sets the overlay on the model, whereas GTCEu's helper builds a whole tiered-hull model
     * around that overlay.
     */
    public SELF overlayTieredHullModel(ResourceLocation overlayModel) {
        return model((ctx, provider, model) -> model.overlay(overlayModel));
    }

    public SELF overlayTieredHullModel(String name) {
        return overlayTieredHullModel(new ResourceLocation("gtceu", "block/machine/part/" + name));
    }

    /**
     * Like the helper above, only records the directory as the overlay; GTCEu's version builds a
     * workable machine model whose overlay textures come from that directory.
     */
    public SELF workableTieredHullModel(ResourceLocation overlayDir) {
        return model((ctx, provider, model) -> model.overlay(overlayDir));
    }

    public SELF shape(VoxelShape shape) {
        this.shape = shape;
        return self();
    }

    public SELF hasBER(boolean hasBER) {
        this.hasBER = hasBER;
        return self();
    }

    public SELF editableUI(EditableMachineUI editableUI) {
        this.editableUI = editableUI;
        return self();
    }

    public SELF recipeType(GTRecipeType recipeType) {
        recipeTypes.add(recipeType);
        return self();
    }

    public SELF recipeTypes(GTRecipeType... recipeTypes) {
        this.recipeTypes.addAll(List.of(recipeTypes));
        return self();
    }

    public SELF recipeModifier(RecipeModifier recipeModifier) {
        return recipeModifier(recipeModifier, false);
    }

    public SELF recipeModifier(RecipeModifier recipeModifier, boolean alwaysTryModifyRecipe) {
        this.recipeModifier = recipeModifier;
        this.alwaysTryModifyRecipe = alwaysTryModifyRecipe;
        return self();
    }

    public SELF recipeModifiers(RecipeModifier... recipeModifiers) {
        return recipeModifier(new RecipeModifierList(recipeModifiers), false);
    }

    public SELF recipeModifiers(boolean alwaysTryModifyRecipe, RecipeModifier... recipeModifiers) {
        return recipeModifier(new RecipeModifierList(recipeModifiers), alwaysTryModifyRecipe);
    }

    public SELF beforeWorking(BiPredicate<IRecipeLogicMachine, GTRecipe> beforeWorking) {
        this.beforeWorking = beforeWorking;
        return self();
    }

    public ResourceLocation id() {
        return new ResourceLocation(registrate.getModid(), name);
    }

    /** Fills the definition; the multiblock builder adds its own settings. */
    protected void setup(DEFINITION definition) {
        definition.machineSupplier = metaMachine;
        definition.tier = tier;
        definition.langValue = langValue;
        definition.recipeTypes = recipeTypes.toArray(GTRecipeType[]::new);
        definition.recipeModifier = recipeModifier;
        definition.alwaysTryModifyRecipe = alwaysTryModifyRecipe;
        definition.beforeWorking = beforeWorking;
        definition.tooltips.addAll(tooltips);
        definition.tooltipBuilder = tooltipBuilder;
        if (shape != null) definition.shape = shape;
        definition.defaultRenderState = new MachineRenderState(new HashMap<>(modelProperties));
    }

    public DEFINITION register() {
        ResourceLocation id = id();
        DEFINITION definition = definitionFactory.apply(id);
        setup(definition);
        // The generator gets null for the data-generation context and provider, so one that
        // touches either fails here; GTCEu hands it real ones when it generates block states.
        if (model != null) model.configureModel(null, null, definition.model);
        // Block, item and block entity type go straight into the built-in registries during this
        // call, with default block properties; GTCEu's builder registers them through Registrate,
        // with the properties its settings give.
        MetaMachineBlock block = new MetaMachineBlock(BlockBehaviour.Properties.m_284310_(), definition);
        definition.block = block;
        Registry.m_122965_(BuiltInRegistries.f_256975_, id, block);
        definition.item = Registry.m_122965_(BuiltInRegistries.f_257033_, id,
                new MetaMachineItem(block, new Item.Properties()));
        BlockEntityType<?>[] type = new BlockEntityType<?>[1];
        type[0] = new BlockEntityType<>((pos, state) -> new MetaMachineBlockEntity(type[0], pos, state), Set.of(block), null);
        definition.blockEntityType = Registry.m_122965_((Registry<BlockEntityType<?>>) (Registry<?>) BlockEntityType.registry(),
                id, type[0]);
        for (PartAbility ability : abilities) ability.register(tier, block);
        if (hasBER) registrate.onClientSetup(() -> BlockEntityRenderers.m_173590_((BlockEntityType<MetaMachineBlockEntity>) type[0],
                context -> new MachineBlockEntityRenderer(definition.model.createDynamicRenders())));
        GTRegistries.MACHINES.register(id, definition);
        return definition;
    }
}
