/*
 * Loads the Terra Plate multiblock layout from a JSON resource on the classpath and turns it into
 * a Patchouli sparse multiblock. createMultiblock reads an anchor position, a palette of block
 * states, and a list of positions that each refer to a palette index. createMatcher turns each
 * palette entry into a state matcher by resolving the block from the Forge registry and applying
 * the listed properties through setProperty. A missing resource, block or property, or an invalid
 * value, throws at load time instead of producing a partial structure.
 */
package com.ralrinix.superflatcore.integration.botania;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import vazkii.patchouli.api.IMultiblock;
import vazkii.patchouli.api.IStateMatcher;
import vazkii.patchouli.api.PatchouliAPI;

public final class TerraPlateStructure {
    private static final String RESOURCE = "/data/superflatcore/structures/terra_plate.json";

    private TerraPlateStructure() {
    }

    public static IMultiblock createMultiblock() {
        // getResourceAsStream gives null when the file is not packaged, and requireNonNull turns
        // that into a NullPointerException carrying this message. Closing the reader in the try
        // block also closes the stream.
        var stream = Objects.requireNonNull(TerraPlateStructure.class.getResourceAsStream(RESOURCE), "Missing Terra Plate structure");
        try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            var structure = JsonParser.parseReader(reader).getAsJsonObject();
            // The anchor is an [x, y, z] array; it is later used to offset the whole structure.
            BlockPos anchor = readPosition(structure.getAsJsonArray("anchor"));
            List<IStateMatcher> palette = new ArrayList<>();
            // Palette order matters, because blocks refer to entries by their zero-based index in
            // this list.
            for (JsonElement element : structure.getAsJsonArray("palette")) {
                palette.add(createMatcher(element.getAsJsonObject()));
            }

            Map<BlockPos, IStateMatcher> blocks = new LinkedHashMap<>();
            for (JsonElement element : structure.getAsJsonArray("blocks")) {
                JsonObject block = element.getAsJsonObject();
                // A state index past the end of the palette throws. A position listed twice keeps
                // the later matcher, and LinkedHashMap keeps the insertion order.
                blocks.put(readPosition(block.getAsJsonArray("pos")), palette.get(block.get("state").getAsInt()));
            }

            // Shifts the structure by the anchor's x, y and z.
            return PatchouliAPI.get().makeSparseMultiblock(blocks)
                    .offset(anchor.m_123341_(), anchor.m_123342_(), anchor.m_123343_())
                    .setId(SuperFlatCore.id("terra_plate"));
        } catch (IOException exception) {
            throw new IllegalStateException("Could not read Terra Plate structure", exception);
        }
    }

    private static IStateMatcher createMatcher(JsonObject entry) {
        // Name must be a namespaced block id, and its path is what the chalk glyph and mana glass
        // pane checks read.
        ResourceLocation id = new ResourceLocation(entry.get("Name").getAsString());
        Block block = Objects.requireNonNull(ForgeRegistries.BLOCKS.getValue(id), "Missing structure block: " + id);
        // Starting from the default state means any property missing from the JSON keeps its
        // default for display but is never compared.
        BlockState state = block.m_49966_();
        List<net.minecraft.world.level.block.state.properties.Property<?>> properties = new ArrayList<>();

        if (entry.has("Properties")) {
            for (var property : entry.getAsJsonObject("Properties").entrySet()) {
                String name = property.getKey();
                var blockProperty = Objects.requireNonNull(block.m_49965_().m_61081_(name), "Missing structure property: " + id + "[" + name + "]");
                state = setProperty(state, blockProperty, property.getValue().getAsString());
                // Waterlogging, chalk glyphs and mana glass panes are matched regardless of their property values
                if (!name.equals("waterlogged") && !id.m_135815_().startsWith("chalk_glyph_") && !id.m_135815_().equals("mana_glass_pane")) {
                    properties.add(blockProperty);
                }
            }
        }

        // Only the collected properties are compared against the world, so an empty list accepts
        // any state of that block.
        return PatchouliAPI.get().propertyMatcher(state, properties.toArray(net.minecraft.world.level.block.state.properties.Property[]::new));
    }

    private static <Value extends Comparable<Value>> BlockState setProperty(BlockState state, net.minecraft.world.level.block.state.properties.Property<Value> property, String value) {
        // The Value type parameter lets the parsed value and the property share one type. A string
        // the property cannot parse, such as "maybe" for a boolean property, raises
        // IllegalArgumentException.
        return state.m_61124_(property, property.m_6215_(value).orElseThrow(() -> new IllegalArgumentException("Invalid structure property value: " + value)));
    }

    private static BlockPos readPosition(JsonArray position) {
        // The array needs at least three integer entries; any extra entries are ignored.
        return new BlockPos(position.get(0).getAsInt(), position.get(1).getAsInt(), position.get(2).getAsInt());
    }
}
