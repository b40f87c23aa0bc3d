/*
 * Creates the mod's GregTech recipe types as static constants, so all of them are registered in
 * field order when the class is initialized. Each type goes through the same three registrations:
 * the type and a new serializer under one id in two built-in registries, then GregTech's
 * recipe-type registry. The mana infusion type also proxies Botania's mana infusion recipes. Its
 * conversion copies the mana cost and the accepted base blocks into recipe data, and the info
 * lines and the base slot widget later read them back.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeSerializer;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.api.sound.ExistingSoundEntry;
import com.gregtechceu.gtceu.common.data.GTSoundEntries;
import com.gregtechceu.gtceu.integration.xei.handlers.item.CycleItemStackHandler;
import com.lowdragmc.lowdraglib.gui.texture.ProgressTexture;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.jei.IngredientIO;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

import vazkii.botania.api.recipe.ManaInfusionRecipe;
import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.crafting.BotaniaRecipeTypes;

public final class SFRecipeTypes {

    /**
     * The size arguments are item inputs, item outputs, fluid inputs and fluid outputs, so this
     * type takes one item and gives up to 17, with one fluid each way, while drawing EU.
     */
    public static final GTRecipeType RARE_EARTH_CENTRIFUGAL_RECIPES = register("rare_earth_centrifugal", "multiblock")
            .setEUIO(IO.IN)
            .setMaxIOSize(1, 17, 1, 1)
            .setProgressBar(GuiTextures.CENTRIFUGE_OVERLAY, ProgressTexture.FillDirection.LEFT_TO_RIGHT)
            .setSound(GTSoundEntries.CENTRIFUGE);

    /**
     * Only fluid slots, two in and two out, and no EU direction is set.
     */
    public static final GTRecipeType HEAT_EXCHANGER_RECIPES = register("heat_exchanger", "multiblock")
            .setMaxIOSize(0, 0, 2, 2)
            .setProgressBar(GuiTextures.PROGRESS_BAR_MIXER, ProgressTexture.FillDirection.LEFT_TO_RIGHT)
            .setMaxTooltips(1)
            .setSound(GTSoundEntries.COOLING);

    /**
     * Because EU flows out, this is a generator type that consumes one fluid and returns one
     * fluid.
     */
    public static final GTRecipeType SUPERCRITICAL_STEAM_TURBINE_FUELS = register("supercritical_steam_turbine", "generator")
            .setMaxIOSize(0, 0, 1, 1)
            .setEUIO(IO.OUT)
            .setSlotOverlay(false, true, true, GuiTextures.CENTRIFUGE_OVERLAY)
            .setProgressBar(GuiTextures.PROGRESS_BAR_GAS_COLLECTOR, ProgressTexture.FillDirection.LEFT_TO_RIGHT)
            .setSound(GTSoundEntries.TURBINE);

    /**
     * Built by registerManaInfusionType rather than register because its conversion needs an
     * overridden toGTrecipe. The first info line shows the cost that the conversion stored under
     * superflatcore:mana.
     */
    public static final GTRecipeType MANA_INFUSION_RECIPES = registerManaInfusionType()
            .setMaxIOSize(1, 1, 1, 0)
            .setProgressBar(GuiTextures.PROGRESS_BAR_MIXER, ProgressTexture.FillDirection.LEFT_TO_RIGHT)
            .addDataInfo(data -> Component.m_237110_("recipe.superflatcore.mana_required",
                            data.m_128454_("superflatcore:mana"))
                    .getString())
            .addDataInfo(data -> Component.m_237115_("recipe.superflatcore.mana_infusion_base").getString())
            .setUiBuilder(SFRecipeTypes::addManaInfusionBaseWidget);

    /**
     * Reads the same superflatcore:mana key as the infusion type, so its recipes show whatever
     * cost their data holds under that key.
     */
    public static final GTRecipeType MANA_OPPRESSION_RECIPES = register("mana_oppression", "multiblock")
            .setMaxIOSize(6, 4, 3, 2)
            .setProgressBar(GuiTextures.PROGRESS_BAR_MIXER, ProgressTexture.FillDirection.LEFT_TO_RIGHT)
            .addDataInfo(data -> Component.m_237110_("recipe.superflatcore.mana_required",
                            data.m_128454_("superflatcore:mana"))
                    .getString());

    /**
     * Uses items only, three in and two out, and draws EU.
     */
    public static final GTRecipeType ELECTRIC_IMPLOSION_COMPRESSOR_RECIPES = register("electric_implosion_compressor", "multiblock")
            .setMaxIOSize(3, 2, 0, 0)
            .setEUIO(IO.IN)
            .setSlotOverlay(false, false, true, GuiTextures.IMPLOSION_OVERLAY_1)
            .setSlotOverlay(false, false, false, GuiTextures.IMPLOSION_OVERLAY_2)
            .setSlotOverlay(true, false, true, GuiTextures.DUST_OVERLAY)
            .setSound(new ExistingSoundEntry(SoundEvents.f_11913_, SoundSource.BLOCKS));

    private SFRecipeTypes() {
    }

    /**
     * Works like register, but subclasses GTRecipeType and names Botania's mana infusion type as
     * the proxied type, so Botania's recipes are converted through the override below.
     */
    private static GTRecipeType registerManaInfusionType() {
        GTRecipeType recipeType = new GTRecipeType(SuperFlatCore.id("mana_infusions"), "multiblock", BotaniaRecipeTypes.MANA_INFUSION_TYPE) {
            @Override
            public GTRecipe toGTrecipe(ResourceLocation id, Recipe<?> recipe) {
                // The base conversion runs first. Only Botania mana infusion recipes gain extra
                // data; any other recipe is returned as converted.
                GTRecipe converted = super.toGTrecipe(id, recipe);
                if (recipe instanceof ManaInfusionRecipe manaInfusionRecipe) {
                    converted.data.m_128356_("superflatcore:mana", manaInfusionRecipe.getManaToConsume());

                    // Without a catalyst the infusion happens on a mana diamond block
                    List<ItemStack> bases = manaInfusionRecipe.getRecipeCatalyst() == null
                            ? List.of(new ItemStack(BotaniaBlocks.manaDiamondBlock))
                            : manaInfusionRecipe.getRecipeCatalyst().getDisplayedStacks();
                    // Each stack the catalyst displays is saved as its own compound. Empty stacks
                    // are skipped, so the stored list can end up empty.
                    ListTag baseStacks = new ListTag();
                    for (ItemStack base : bases) {
                        if (!base.m_41619_()) {
                            baseStacks.add(base.m_41739_(new CompoundTag()));
                        }
                    }
                    converted.data.m_128365_("superflatcore:mana_infusion_base", baseStacks);
                }
                return converted;
            }
        };
        // Performs the same three registrations as register, under the mana_infusions id.
        GTRegistries.register(BuiltInRegistries.f_256990_, recipeType.registryName, recipeType);
        GTRegistries.register(BuiltInRegistries.f_256769_, recipeType.registryName, new GTRecipeSerializer());
        GTRegistries.RECIPE_TYPES.register(recipeType.registryName, recipeType);
        return recipeType;
    }

    /**
     * Builds the single base slot shown in recipe viewers from the list that toGTrecipe stored.
     */
    private static void addManaInfusionBaseWidget(GTRecipe recipe, WidgetGroup group) {
        ListTag serializedBases = recipe.data.m_128437_("superflatcore:mana_infusion_base", 10);
        List<ItemStack> bases = new ArrayList<>(serializedBases.size());
        for (int i = 0; i < serializedBases.size(); i++) {
            // Entries that load as empty stacks are dropped.
            ItemStack base = ItemStack.m_41712_(serializedBases.m_128728_(i));
            if (!base.m_41619_()) {
                bases.add(base);
            }
        }
        // Uses the same default as the conversion, so a recipe with no stored or no usable bases
        // still shows the mana diamond block.
        if (bases.isEmpty()) {
            bases.add(new ItemStack(BotaniaBlocks.manaDiamondBlock));
        }

        int x = 4;
        int y = 22;
        // A single list feeds slot 0 and the handler cycles through it, so a catalyst matching
        // several blocks shows each of them in turn.
        CycleItemStackHandler handler = new CycleItemStackHandler(List.of(bases));
        // The slot at (4, 22) is read-only and marked as a catalyst, not an input.
        group.addWidget(new SlotWidget(handler, 0, x, y)
                .setBackgroundTexture(GuiTextures.SLOT)
                .setIngredientIO(IngredientIO.CATALYST)
                .setCanTakeItems(false)
                .setCanPutItems(false)
                .setDrawHoverTips(true));
    }

    public static void registerRecipeTypes(GTCEuAPI.RegisterEvent<ResourceLocation, GTRecipeType> event) {
    }

    /**
     * Creates a type in the mod's namespace with the given group and hands any proxy recipe types
     * to GTRecipeType. It registers the type and a new serializer under the same id, then adds the
     * type to GTRegistries.RECIPE_TYPES.
     */
    public static GTRecipeType register(String name, String group, RecipeType<?>... proxyRecipes) {
        GTRecipeType recipeType = new GTRecipeType(SuperFlatCore.id(name), group, proxyRecipes);
        GTRegistries.register(BuiltInRegistries.f_256990_, recipeType.registryName, recipeType);
        GTRegistries.register(BuiltInRegistries.f_256769_, recipeType.registryName, new GTRecipeSerializer());
        GTRegistries.RECIPE_TYPES.register(recipeType.registryName, recipeType);
        return recipeType;
    }

}
