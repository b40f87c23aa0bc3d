/*
 * Adds and prunes Tinkers' Construct smeltery recipes for GTCEu materials, and supplies melting
 * temperatures for those materials' fluids. materials() builds a lazily cached map from each fluid
 * to a GTCEu material that has both an ingot and a fluid property; every other method looks
 * materials up through it. populate first drops melting recipes whose outputs are blocked. It then
 * creates melting recipes for each form of a meltable material that is not already melted. Last,
 * it creates table and basin casting recipes for forms not already cast. The temperature and
 * blocking methods read fluid JSON by fluid id or tag and hand the decisions to GmcSmelteryRules.
 */
package com.ralrinix.superflatcore.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.mixin.GmcMaterialMeltingRecipeAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.mantle.recipe.helper.ItemOutput;
import slimeknights.mantle.recipe.helper.TypeAwareRecipeSerializer;
import slimeknights.mantle.recipe.ingredient.FluidIngredient;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.casting.ICastingRecipe;
import slimeknights.tconstruct.library.recipe.casting.ItemCastingRecipe;
import slimeknights.tconstruct.library.recipe.melting.IMeltingRecipe;
import slimeknights.tconstruct.library.recipe.melting.MaterialMeltingRecipe;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipe;
import slimeknights.tconstruct.smeltery.TinkerSmeltery;

public final class GmcSmelteryRecipes {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Path prefix that marks a recipe id as generated here; isGenerated and id must agree on it.
     */
    private static final String GENERATED = "gmc_smeltery/";
    /**
     * Each form pairs a GTCEu tag prefix with its forge tag folder; castable is false only for
     * dust, so dust gets melting recipes but no casting recipes.
     */
    private static final List<Form> FORMS = List.of(
            new Form("ingot", TagPrefix.ingot, "ingots", true),
            new Form("nugget", TagPrefix.nugget, "nuggets", true),
            new Form("block", TagPrefix.block, "storage_blocks", true),
            new Form("dust", TagPrefix.dust, "dusts", false),
            new Form("rod", TagPrefix.rod, "rods", true),
            new Form("plate", TagPrefix.plate, "plates", true),
            new Form("gear", TagPrefix.gear, "gears", true),
            new Form("wire", TagPrefix.wireGtSingle, "wires", true));

    /**
     * Filled once on first call to materials() and reused afterwards, so materials registered
     * later are not seen.
     */
    private static Map<Fluid, Material> materialsByFluid;

    private GmcSmelteryRecipes() {
    }

    /**
     * Skips materials whose fluid is the empty fluid. putIfAbsent keeps the first material found
     * when two share one fluid.
     */
    private static Map<Fluid, Material> materials() {
        if(materialsByFluid == null) {
            Map<Fluid, Material> result = new IdentityHashMap<>();
            for(Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) {
                if(material.hasProperty(PropertyKey.INGOT) && material.hasProperty(PropertyKey.FLUID)) {
                    Fluid fluid = material.getFluid();
                    if(fluid != Fluids.f_76191_) {
                        result.putIfAbsent(fluid, material);
                    }
                }
            }

            materialsByFluid = Collections.unmodifiableMap(result);
        }

        return materialsByFluid;
    }

    /**
     * Passes fluidTemperature as the lookup that GmcSmelteryRules uses to rewrite the temperature
     * in a recipe JSON.
     */
    public static void adjustTemperature(JsonObject json) {
        GmcSmelteryRules.adjustTemperature(json, GmcSmelteryRecipes::fluidTemperature);
    }

    /**
     * Returns -1 when nothing applies, which callers treat as keeping the original temperature.
     */
    private static int fluidTemperature(JsonElement json) {
        if(!json.isJsonObject()) return -1;
        JsonObject object = json.getAsJsonObject();

        // A fluid id is checked before any tag; an explicit rule temperature wins over the
        // material-derived one.
        String fluidId = GmcSmelteryRules.string(object, "fluid");
        if(!fluidId.isEmpty()) {
            int specified = GmcSmelteryRules.specifiedTemperature(fluidId);
            if(specified >= 0) return specified;
            ResourceLocation id = ResourceLocation.m_135820_(fluidId);
            Material material = id == null ? null : materials().get(BuiltInRegistries.f_257020_.m_7745_(id));
            return material == null ? -1 : temperatureOverride(material);
        }

        // Tags are matched against each material's fluid tag string and the first match decides;
        // map iteration order is not fixed, so overlapping tags can give different materials.
        String tag = GmcSmelteryRules.string(object, "tag");
        if(!tag.isEmpty()) {
            int specified = GmcSmelteryRules.specifiedTemperature(tag);
            if(specified >= 0) return specified;
            for(Material material : materials().values()) {
                if(material.getFluidTag().f_203868_().toString().equals(tag))
                    return temperatureOverride(material);
            }
        }

        return -1;
    }

    /**
     * Used for newly generated melting recipes, whereas temperatureOverride is used when adjusting
     * existing ones.
     */
    private static int temperature(Material material) {
        return GmcSmelteryRules.temperature(material.getName(), material.hasProperty(PropertyKey.BLAST),
                nativeTemperature(material));
    }

    private static int temperatureOverride(Material material) {
        return GmcSmelteryRules.temperatureOverride(material.getName(), material.hasProperty(PropertyKey.BLAST),
                nativeTemperature(material));
    }

    /**
     * Looks up the Tinkers molten fluid of the same name and returns -1 when none is registered.
     */
    private static int nativeTemperature(Material material) {
        // Tinker Construct names aluminium its molten_aluminum variant, unlike GTCEu's asset ID.
        String name = material.getName().equals("aluminium") ? "aluminum" : material.getName();
        Fluid fluid = BuiltInRegistries.f_257020_.m_7745_(new ResourceLocation("tconstruct", "molten_" + name));
        // Subtracts 300 from the fluid type's temperature, so a fluid type at 1000 gives 700.
        return fluid == Fluids.f_76191_ ? -1 : fluid.getFluidType().getTemperature() - 300;
    }

    /**
     * The rule keyed by the fluid's registry id comes first, then the material override; if both
     * are negative, the caller's original is returned unchanged.
     */
    public static int meltingTemperature(Fluid fluid, int original) {
        int specified = GmcSmelteryRules.specifiedTemperature(BuiltInRegistries.f_257020_.m_7981_(fluid).toString());
        if(specified >= 0) return specified;
        Material material = materials().get(fluid);
        int temperature = material == null ? -1 : temperatureOverride(material);
        return temperature < 0 ? original : temperature;
    }

    /**
     * An empty ingredient never reaches the JSON lookup. Otherwise the serialized ingredient is
     * read like recipe JSON.
     */
    public static int materialFluidTemperature(FluidIngredient fluid, int original) {
        if(fluid == FluidIngredient.EMPTY) return original;
        int temperature = fluidTemperature(fluid.serialize());
        return temperature < 0 ? original : temperature;
    }

    /**
     * Materials without a blast property are passed an EU/t of 0.
     */
    private static boolean canMelt(Material material) {
        boolean blast = material.hasProperty(PropertyKey.BLAST);
        return GmcSmelteryRules.canMelt(blast,
                blast ? material.getProperty(PropertyKey.BLAST).getEUtOverride() : 0L);
    }

    /**
     * Fluids with no matching material are never blocked.
     */
    public static boolean isBlockedFluid(Fluid fluid) {
        Material material = materials().get(fluid);
        return material != null && !canMelt(material);
    }

    public static boolean isBlockedMelting(JsonObject json) {
        return GmcSmelteryRules.isBlockedMelting(json, GmcSmelteryRecipes::isBlockedFluidJson);
    }

    /**
     * A readable fluid id decides alone, even if a tag is also present. Otherwise the tag blocks
     * when any unmeltable material has that fluid tag.
     */
    private static boolean isBlockedFluidJson(JsonElement json) {
        if(!json.isJsonObject()) return false;
        JsonObject object = json.getAsJsonObject();

        String fluid = GmcSmelteryRules.string(object, "fluid");
        ResourceLocation id = ResourceLocation.m_135820_(fluid);
        if(!fluid.isEmpty() && id != null)
            return isBlockedFluid(BuiltInRegistries.f_257020_.m_7745_(id));

        String tag = GmcSmelteryRules.string(object, "tag");
        return !tag.isEmpty() && materials().values().stream()
                .anyMatch(material -> !canMelt(material) && material.getFluidTag().f_203868_().toString().equals(tag));
    }

    /**
     * Melting recipes check the main output and every byproduct. MaterialMeltingRecipe exposes its
     * fields only through the mixin accessor. Any other recipe type is kept.
     */
    private static boolean isBlockedMelting(Recipe<?> recipe) {
        if(recipe instanceof MeltingRecipe source) {
            return source.getOutputWithByproducts().stream()
                    .flatMap(Collection::stream)
                    .anyMatch(fluid -> isBlockedFluid(fluid.getFluid()));
        }

        if(recipe instanceof MaterialMeltingRecipe) {
            GmcMaterialMeltingRecipeAccessor accessor = (GmcMaterialMeltingRecipeAccessor) recipe;
            // The result and byproducts are suppliers and are resolved here.
            return isBlockedFluid(accessor.superflatcore$getResult().get().getFluid()) ||
                    accessor.superflatcore$getByproducts().stream()
                            .anyMatch(fluid -> isBlockedFluid(fluid.get().getFluid()));
        }

        return false;
    }

    /**
     * Rebuilds the melting, table and basin maps in recipes and keeps byName in step. Both maps
     * must be mutable.
     */
    @SuppressWarnings("unchecked")
    public static void populate(Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes,
                                Map<ResourceLocation, Recipe<?>> byName) {
        // If any generated id is already registered, the call returns without changes, so repeated
        // calls do not add duplicates.
        if(byName.keySet().stream().anyMatch(GmcSmelteryRecipes::isGenerated)) return;

        RecipeType<?> meltingType = TinkerRecipeTypes.MELTING.get();
        // Copies exclude generated ids, so only recipes from other sources are kept and extended.
        Map<ResourceLocation, Recipe<?>> melting = copyOriginals(recipes, meltingType);
        Map<ResourceLocation, Recipe<?>> table = copyOriginals(recipes,
                TinkerRecipeTypes.CASTING_TABLE.get());
        Map<ResourceLocation, Recipe<?>> basin = copyOriginals(recipes,
                TinkerRecipeTypes.CASTING_BASIN.get());

        byName.keySet().removeIf(GmcSmelteryRecipes::isGenerated);

        // Drop melting recipes that produce a fluid of a material which may not be melted.
        int blocked = melting.size();
        // Each removed recipe is also taken out of byName so the two maps stay consistent.
        melting.entrySet().removeIf(entry -> {
            if(!isBlockedMelting(entry.getValue())) return false;
            byName.remove(entry.getKey());
            return true;
        });
        // blocked now holds the count removed; for example 120 before and 113 after gives 7.
        blocked -= melting.size();

        // Index of melting recipes by output fluid, so the duplicate check only scans recipes for
        // the same fluid.
        Map<Fluid, List<MeltingRecipe>> meltingIndex = new IdentityHashMap<>();
        for(Recipe<?> recipe : melting.values()) {
            if(recipe instanceof MeltingRecipe source)
                meltingIndex.computeIfAbsent(source.getOutput().getFluid(), unused -> new ArrayList<>()).add(source);
        }

        int melted = 0;
        // Only materials in the cache with an allowed melt get new melting recipes.
        for(var entry : materials().entrySet()) {
            Material material = entry.getValue();
            if(!canMelt(material)) continue;

            for(Form form : FORMS) {
                ItemStack output = ChemicalHelper.get(form.prefix(), material);
                // An empty stack means GTCEu has no item for this form. An existing recipe that
                // melts the item or its forge tag suppresses generation.
                if(output.m_41619_() || hasMelting(meltingIndex.getOrDefault(entry.getKey(), List.of()), material, form, output))
                    continue;

                // Forms whose material amount rounds down to zero are skipped.
                int amount = form.amount(material);
                if(amount <= 0) continue;
                ResourceLocation id = id(material, "melting/" + form.name());
                // The same temperature drives both the recipe temperature and the melt time
                // derived from it; no byproducts are added.
                MeltingRecipe recipe = new MeltingRecipe(id, "", Ingredient.m_43927_(output),
                        FluidOutput.fromFluid(entry.getKey(), amount), temperature(material),
                        IMeltingRecipe.calcTimeForAmount(temperature(material), amount), List.of());
                melting.put(id, recipe);
                // New recipes go into the index as they are made.
                meltingIndex.computeIfAbsent(entry.getKey(), unused -> new ArrayList<>()).add(recipe);
                byName.put(id, recipe);
                melted++;
            }
        }

        // Keeps the lowest temperature across all melting recipes per material fluid. Only fluids
        // present here get casting recipes, and that temperature sets cooling time.
        Map<Fluid, Integer> meltable = new IdentityHashMap<>();
        for(Recipe<?> recipe : melting.values()) {
            if(recipe instanceof MeltingRecipe source && materials().containsKey(source.getOutput().getFluid()))
                meltable.merge(source.getOutput().getFluid(), source.getTemperature(), Math::min);
        }

        int cast = 0;
        Map<Fluid, List<ItemCastingRecipe>> castingIndex = new IdentityHashMap<>();
        indexCasting(table.values(), castingIndex);
        indexCasting(basin.values(), castingIndex);
        for(var entry : meltable.entrySet()) {
            Material material = materials().get(entry.getKey());
            for(Form form : FORMS) {
                if(!form.castable()) continue;
                ItemStack output = ChemicalHelper.get(form.prefix(), material);
                int amount = form.amount(material);
                if(output.m_41619_() || amount <= 0) continue;

                // Blocks are cast in the basin, all other forms on the table.
                Map<ResourceLocation, Recipe<?>> target = form.name().equals("block") ? basin : table;
                // Blocks get one reusable recipe; other forms get a reusable gold cast version and
                // a single-use sand cast version.
                for(boolean singleUse : form.name().equals("block") ? new boolean[] { false } : new boolean[] { false, true }) {
                    String castTag = "tconstruct:casts/" + (singleUse ? "single_use/" : "multi_use/") + form.name();
                    // Blocks use the constant Ingredient, with no cast; others take a cast tag
                    // such as tconstruct:casts/multi_use/ingot.
                    Ingredient mold = form.name().equals("block") ? Ingredient.f_43901_ :
                            Ingredient.m_204132_(ItemTags.create(new ResourceLocation(castTag)));
                    // An existing recipe with the same station, consumption and output suppresses
                    // generation.
                    if(hasCasting(castingIndex.getOrDefault(entry.getKey(), List.of()), material, form, output,
                            castTag, singleUse)) continue;

                    // The suffix records the cast kind, for example casting/plate_sand_cast for a
                    // single-use plate cast.
                    ResourceLocation id = id(material, "casting/" + form.name() +
                            (singleUse ? "_sand_cast" : "_gold_cast"));
                    // The serializer has to match the station the recipe is stored under. The
                    // final false leaves switchSlots off, matching the filter in hasCasting.
                    ItemCastingRecipe recipe = new ItemCastingRecipe(form.name().equals("block") ?
                            (TypeAwareRecipeSerializer) TinkerSmeltery.basinRecipeSerializer.get() :
                            (TypeAwareRecipeSerializer) TinkerSmeltery.tableRecipeSerializer.get(),
                            id, "", mold, FluidIngredient.of(entry.getKey(), amount),
                            ItemOutput.fromStack(output),
                            ICastingRecipe.calcCoolingTime(entry.getValue(), amount),
                            singleUse, false);
                    target.put(id, recipe);
                    byName.put(id, recipe);
                    cast++;
                }
            }
        }

        // Replaces the three recipe maps with read-only views of the rebuilt copies.
        recipes.put(meltingType, Collections.unmodifiableMap(melting));
        recipes.put(TinkerRecipeTypes.CASTING_TABLE.get(), Collections.unmodifiableMap(table));
        recipes.put(TinkerRecipeTypes.CASTING_BASIN.get(), Collections.unmodifiableMap(basin));
        LOGGER.info("Completed GMC smeltery recipes: {} additional melting recipes, {} additional casting recipes, {} EV+ melting recipes removed", melted, cast, blocked);
    }

    /**
     * Matches if any recipe's serialized input contains either the form's forge tag or the item's
     * registry id.
     */
    private static boolean hasMelting(Iterable<MeltingRecipe> recipes, Material material, Form form, ItemStack output) {
        for(MeltingRecipe source : recipes) {
            if(GmcSmelteryRules.containsIngredient(source.getInput().m_43942_(), form.tag(material), itemId(output)))
                return true;
        }
        return false;
    }

    /**
     * A recipe counts only if its station, consumed flag and unswitched slots match what would be
     * generated, and its result matches by tag or item id.
     */
    private static boolean hasCasting(Iterable<ItemCastingRecipe> recipes, Material material, Form form,
                                      ItemStack output, String castTag, boolean consumed) {
        for(ItemCastingRecipe source : recipes) {
            boolean basin = source.m_6671_() == TinkerRecipeTypes.CASTING_BASIN.get();
            if(basin != form.name().equals("block") || source.isConsumed() != consumed || source.switchSlots()) continue;
            if(!GmcSmelteryRules.containsIngredient(source.getResult().serialize(false), form.tag(material), itemId(output)))
                continue;
            // For table forms the cast must match the cast tag or the Tinkers cast item, for
            // example tconstruct:gear_sand_cast when consumed.
            if(!form.name().equals("block") && !GmcSmelteryRules.containsIngredient(source.getCast().m_43942_(), castTag,
                    "tconstruct:" + form.name() + (consumed ? "_sand_cast" : "_cast"))) continue;
            // Basin recipes only count when they need no cast, since generated blocks have none.
            if(form.name().equals("block") && source.hasCast()) continue;
            return true;
        }
        return false;
    }

    /**
     * Only ItemCastingRecipe entries are indexed; other casting kinds never block generation.
     */
    private static void indexCasting(Iterable<Recipe<?>> recipes, Map<Fluid, List<ItemCastingRecipe>> index) {
        for(Recipe<?> recipe : recipes) {
            if(recipe instanceof ItemCastingRecipe casting)
                indexCastingFluid(casting.getFluid().serialize(), casting, index);
        }
    }

    /**
     * Arrays are walked recursively, so a recipe accepting several fluids is indexed under each
     * one.
     */
    private static void indexCastingFluid(JsonElement json, ItemCastingRecipe recipe,
                                          Map<Fluid, List<ItemCastingRecipe>> index) {
        if(json.isJsonArray()) {
            for(JsonElement child : json.getAsJsonArray()) indexCastingFluid(child, recipe, index);
        } else if(json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            String fluid = GmcSmelteryRules.string(object, "fluid");
            ResourceLocation fluidId = ResourceLocation.m_135820_(fluid);
            // Fluids without a cached material are not indexed, since populate only looks up
            // material fluids.
            if(!fluid.isEmpty() && fluidId != null) {
                Fluid value = BuiltInRegistries.f_257020_.m_7745_(fluidId);
                if(materials().containsKey(value))
                    index.computeIfAbsent(value, unused -> new ArrayList<>()).add(recipe);
            } else {
                // When there is no valid fluid id, the recipe is filed under every material whose
                // fluid tag equals the tag string.
                String tag = GmcSmelteryRules.string(object, "tag");
                for(var entry : materials().entrySet()) {
                    if(entry.getValue().getFluidTag().f_203868_().toString().equals(tag))
                        index.computeIfAbsent(entry.getKey(), unused -> new ArrayList<>()).add(recipe);
                }
            }
        }
    }

    /**
     * Returns a mutable, order-preserving copy, empty if the type has no recipes.
     */
    private static Map<ResourceLocation, Recipe<?>> copyOriginals(
            Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes, RecipeType<?> type) {
        Map<ResourceLocation, Recipe<?>> result = new LinkedHashMap<>(recipes.getOrDefault(type, Map.of()));
        result.keySet().removeIf(GmcSmelteryRecipes::isGenerated);
        return result;
    }

    private static String itemId(ItemStack stack) {
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
    }

    /**
     * For material gtceu:copper and suffix melting/ingot the path becomes
     * gmc_smeltery/gtceu/copper/melting/ingot.
     */
    private static ResourceLocation id(Material material, String suffix) {
        ResourceLocation materialId = material.getResourceLocation();
        return SuperFlatCore.id(GENERATED + materialId.m_135827_() + "/" + materialId.m_135815_() + "/" + suffix);
    }

    /**
     * Recognises ids in the superflatcore namespace whose path starts with the generated prefix.
     */
    private static boolean isGenerated(ResourceLocation id) {
        return id.m_135827_().equals("superflatcore") && id.m_135815_().startsWith(GENERATED);
    }

    private record Form(String name, TagPrefix prefix, String tagPrefix, boolean castable) {
        int amount(Material material) {
            // Converts GTCEu material units to fluid amount; a prefix worth exactly GTValues.M
            // gives 144, one worth M/9 gives 16.
            return (int) (prefix.getMaterialAmount(material) * 144L / GTValues.M);
        }

        /**
         * For copper ingots this gives forge:ingots/copper.
         */
        String tag(Material material) {
            return "forge:" + tagPrefix + "/" + material.getName();
        }
    }
}
