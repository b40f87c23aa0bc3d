/*
 * Reads a shaped tool recipe's JSON and counts how many of each material ingredient its pattern
 * uses, skipping spaces and any symbols the caller marks as tools. Each ingredient passes through
 * replaceVanillaStick before it is counted, so vanilla sticks are counted as treated wood rods.
 */
package com.ralrinix.superflatcore.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntPredicate;

final class ToolAssemblyPattern {

    private ToolAssemblyPattern() {
    }

    /**
     * Counts every occurrence across all pattern rows. With rows "III" and "ISI", where S is a
     * stick, the result is I's ingredient with 5 and gtceu:treated_wood_rod with 1, in first-seen
     * order. Keys compare by JSON equality, so two symbols that map to the same ingredient, such
     * as a stick and a treated wood rod, share one count.
     */
    static Map<JsonElement, Integer> materialCounts(JsonObject json, IntPredicate isTool) {
        JsonObject keys = json.getAsJsonObject("key");
        Map<JsonElement, Integer> counts = new LinkedHashMap<>();
        for (JsonElement line : json.getAsJsonArray("pattern")) {
            for (char symbol : line.getAsString().toCharArray()) {
                // isTool receives the symbol widened from char to int.
                if (symbol != ' ' && !isTool.test(symbol)) {
                    JsonElement ingredient = replaceVanillaStick(keys.get(String.valueOf(symbol)));
                    // A null here means the key object has no entry for this symbol.
                    if (ingredient == null) {
                        throw new IllegalArgumentException("Undefined tool recipe symbol: " + symbol);
                    }
                    counts.merge(ingredient, 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    // Returns a copy of the ingredient with every vanilla stick swapped for a treated wood rod
    static JsonElement replaceVanillaStick(JsonElement ingredient) {
        // Passes null through so that materialCounts can report undefined symbols.
        if (ingredient == null) {
            return null;
        }
        if (ingredient.isJsonPrimitive() && ingredient.getAsJsonPrimitive().isString()
                && "minecraft:stick".equals(ingredient.getAsString())) {
            return new JsonPrimitive("gtceu:treated_wood_rod");
        }
        // Arrays of alternatives are rebuilt element by element, recursing into nested arrays and
        // objects.
        if (ingredient.isJsonArray()) {
            JsonArray copy = ingredient.getAsJsonArray().deepCopy();
            for (int index = 0; index < copy.size(); index++) {
                copy.set(index, replaceVanillaStick(copy.get(index)));
            }
            return copy;
        }
        // Objects are copied with all their fields. Only an item field equal to the vanilla stick
        // and the contents of an items field are changed.
        if (ingredient.isJsonObject()) {
            JsonObject copy = ingredient.getAsJsonObject().deepCopy();
            if (copy.has("item") && "minecraft:stick".equals(copy.get("item").getAsString())) {
                copy.addProperty("item", "gtceu:treated_wood_rod");
            }
            if (copy.has("items")) {
                copy.add("items", replaceVanillaStick(copy.get("items")));
            }
            return copy;
        }
        // Numbers, non-stick strings and any other values come back as copies, so the caller's
        // JSON is never modified.
        return ingredient.deepCopy();
    }
}
