/*
 * Converts smeltery recipe data for a GTCEu-based pack: it works out temperatures, limits
 * blast-furnace materials by voltage, and edits recipe JSON. Temperatures are picked in a fixed
 * order: a name-based override from specifiedTemperature, then a native tconstruct value, then an
 * 800 special case for wrought_iron, then the blast or non-blast default. The JSON helpers change
 * arrays and objects copy-on-write and hand back the same element when nothing matched, so callers
 * can detect a change by reference. They share string(), which turns missing or non-string fields
 * into an empty string, so callers can compare with equals without null checks.
 */
package com.ralrinix.superflatcore.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public final class GmcSmelteryRules {

    public static final int NON_BLAST_TEMPERATURE = 998;
    public static final int BLAST_TEMPERATURE = 1500;
    public static final int ALUMINIUM_TEMPERATURE = 1250;

    private GmcSmelteryRules() {}

    /**
     * Used when nothing more specific applies: 1500 for blast-furnace materials and 998 for the
     * rest.
     */
    public static int temperature(boolean requiresBlastFurnace) {
        return requiresBlastFurnace ? BLAST_TEMPERATURE : NON_BLAST_TEMPERATURE;
    }

    /**
     * Earlier sources win. An aluminium name gives 1250 even when nativeTinkerTemperature is 900,
     * and a non-negative native value beats both the wrought_iron 800 and the defaults. A negative
     * value means "no value" at every step.
     */
    public static int temperature(String materialName, boolean requiresBlastFurnace, int nativeTinkerTemperature) {
        int specifiedTemperature = specifiedTemperature(materialName);
        if (specifiedTemperature >= 0) {
            return specifiedTemperature;
        }
        if (nativeTinkerTemperature >= 0) {
            return nativeTinkerTemperature;
        }
        if (materialName.equals("wrought_iron")) {
            return 800;
        }
        return temperature(requiresBlastFurnace);
    }

    /**
     * Returns the temperature to write over a recipe, or -1 to leave the recipe alone. A name
     * override always applies, and any native value of 0 or more gives -1 so the native
     * temperature stays. Otherwise temperature() skips its native branch and resolves to 800 for
     * wrought_iron or to the blast or non-blast default.
     */
    public static int temperatureOverride(String materialName, boolean requiresBlastFurnace, int nativeTinkerTemperature) {
        int specifiedTemperature = specifiedTemperature(materialName);
        if (specifiedTemperature >= 0) {
            return specifiedTemperature;
        }
        return nativeTinkerTemperature >= 0 ? -1 : temperature(materialName, requiresBlastFurnace, nativeTinkerTemperature);
    }

    /**
     * Strips everything up to the first ':', then everything from '#', then one leading flowing_
     * and then one leading molten_, in that order. A string without ':' is kept whole because
     * indexOf gives -1. Example: gtceu:flowing_molten_aluminum#x becomes aluminum and gives 1250,
     * while molten_flowing_aluminium ends as flowing_aluminium and gives -1.
     */
    public static int specifiedTemperature(String fluidId) {
        String normalized = fluidId;
        int namespace = normalized.indexOf(':');
        normalized = normalized.substring(namespace + 1);
        int variant = normalized.indexOf('#');
        if (variant >= 0) {
            normalized = normalized.substring(0, variant);
        }
        if (normalized.startsWith("flowing_")) {
            normalized = normalized.substring("flowing_".length());
        }
        if (normalized.startsWith("molten_")) {
            normalized = normalized.substring("molten_".length());
        }
        return (normalized.equals("aluminium") || normalized.equals("aluminum")) ? ALUMINIUM_TEMPERATURE : -1;
    }

    public static boolean isNativeTinkerMaterial(String fluidId) {
        return fluidId.startsWith("tconstruct:");
    }

    /**
     * Only blast-furnace materials are limited: they can melt when baseVoltage is at most 512, so
     * 512 passes and 2048 fails. All other materials can always melt.
     */
    public static boolean canMelt(boolean requiresBlastFurnace, long baseVoltage) {
        return !requiresBlastFurnace || baseVoltage <= 512L;
    }

    /**
     * Round-trips data through JSON only when it is a different reference from emptyData. Because
     * replaceBlazingBloodFuel returns the very same element when nothing matched, the identity
     * test skips deserialization and hands back the original data.
     */
    public static <T> T replaceFuelInput(T data, T emptyData,
            Function<T, JsonElement> serialize, Function<JsonElement, T> deserialize) {
        if (data == emptyData) {
            return data;
        }
        JsonElement json = serialize.apply(data);
        JsonElement replaced = replaceBlazingBloodFuel(json);
        return replaced == json ? data : deserialize.apply(replaced);
    }

    /**
     * Arrays are rebuilt only if some element changed; otherwise the original array is returned. A
     * matching object (fluid tconstruct:blazing_blood or tconstruct:flowing_blazing_blood, or tag
     * tconstruct:blazing_blood) is deep-copied, its tag is removed and its fluid is set to
     * gtceu:blaze, and other keys such as an amount are kept. Fields nested inside an object are
     * not searched.
     */
    public static JsonElement replaceBlazingBloodFuel(JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray result = new JsonArray();
            boolean changed = false;
            for (JsonElement child : json.getAsJsonArray()) {
                JsonElement replaced = replaceBlazingBloodFuel(child);
                result.add(replaced);
                changed |= replaced != child;
            }
            return changed ? result : json;
        }
        if (!json.isJsonObject()) {
            return json;
        }

        JsonObject object = json.getAsJsonObject();
        String fluid = string(object, "fluid");
        if (!fluid.equals("tconstruct:blazing_blood")
                && !fluid.equals("tconstruct:flowing_blazing_blood")
                && !string(object, "tag").equals("tconstruct:blazing_blood")) {
            return json;
        }

        JsonObject replaced = object.deepCopy();
        replaced.remove("tag");
        replaced.addProperty("fluid", "gtceu:blaze");
        return replaced;
    }

    /**
     * True for any type in the tconstruct namespace that ends in melting, for example
     * tconstruct:melting or tconstruct:material_melting.
     */
    public static boolean isMelting(JsonObject root) {
        String type = string(root, "type");
        return type.startsWith("tconstruct:") && type.endsWith("melting");
    }

    /**
     * Checks the result first, then each byproduct. A byproducts value that is not an array is
     * ignored, and non-melting recipes are never blocked.
     */
    public static boolean isBlockedMelting(JsonObject root, Predicate<JsonElement> blockedFluid) {
        if (!isMelting(root)) {
            return false;
        }
        JsonElement result = root.get("result");
        if (result != null && blockedFluid.test(result)) {
            return true;
        }
        if (root.has("byproducts") && root.get("byproducts").isJsonArray()) {
            for (JsonElement byproduct : root.getAsJsonArray("byproducts")) {
                if (blockedFluid.test(byproduct)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the fluid id from input for material_melting and from output for material_fluid; any
     * other type gets an empty id, which has no override and does not count as native. A
     * temperature is written only where a temperature key already exists. The callback is asked
     * about the fluid or result element, and a negative answer leaves the value as it is. Each
     * nested recipes[].recipe object is then handled recursively with the same callback.
     */
    public static void adjustTemperature(JsonObject root, ToIntFunction<JsonElement> nativeTinkerTemperature) {
        String type = string(root, "type");
        String fluidId = type.equals("tconstruct:material_melting") ? string(root, "input")
                : type.equals("tconstruct:material_fluid") ? string(root, "output") : "";
        int specifiedTemperature = specifiedTemperature(fluidId);
        // Native Tinkers materials keep their own temperature unless one is specified here.
        if ((specifiedTemperature >= 0 || !isNativeTinkerMaterial(fluidId)) && root.has("temperature")
                && (isMelting(root) || type.equals("tconstruct:material_fluid"))) {
            JsonElement fluid = root.get(type.equals("tconstruct:material_fluid") ? "fluid" : "result");
            int temperature = specifiedTemperature >= 0 ? specifiedTemperature
                    : fluid == null ? -1 : nativeTinkerTemperature.applyAsInt(fluid);
            if (temperature >= 0) {
                root.addProperty("temperature", temperature);
            }
        }

        if (root.has("recipes") && root.get("recipes").isJsonArray()) {
            for (JsonElement nested : root.getAsJsonArray("recipes")) {
                if (nested.isJsonObject()) {
                    JsonElement nestedRecipe = nested.getAsJsonObject().get("recipe");
                    if (nestedRecipe != null && nestedRecipe.isJsonObject()) {
                        adjustTemperature(nestedRecipe.getAsJsonObject(), nativeTinkerTemperature);
                    }
                }
            }
        }
    }

    /**
     * Bare strings match item ids, and arrays match if any element does. Objects match by tag or
     * item only when they have no type key, so typed ingredients never match. Null and other JSON
     * kinds give false.
     */
    public static boolean containsIngredient(JsonElement ingredient, String tag, String item) {
        if (ingredient == null) {
            return false;
        }
        if (ingredient.isJsonPrimitive() && ingredient.getAsJsonPrimitive().isString()) {
            return item.equals(ingredient.getAsString());
        }
        if (ingredient.isJsonArray()) {
            for (JsonElement child : ingredient.getAsJsonArray()) {
                if (containsIngredient(child, tag, item)) {
                    return true;
                }
            }
            return false;
        }
        if (!ingredient.isJsonObject()) {
            return false;
        }

        JsonObject object = ingredient.getAsJsonObject();
        return !object.has("type") && (tag.equals(string(object, "tag"))
                || item.equals(string(object, "item")));
    }

    /**
     * Returns an empty string for a missing field or any non-string value, numbers and booleans
     * included, so callers can chain equals without null checks.
     */
    public static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()
                ? "" : element.getAsString();
    }
}
