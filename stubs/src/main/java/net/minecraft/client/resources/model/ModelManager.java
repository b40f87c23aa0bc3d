// Stand-in for Minecraft's ModelManager: the baked models. A model is read from assets/<ns>/models/<path>.json:
// each element's listed faces become quads; a model not baked is the missing model, a full cube.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ModelManager {
    private static final BakedModel MISSING = bake(List.of(cube(new float[]{0, 0, 0}, new float[]{1, 1, 1}, Direction.values())));
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    /** Bakes the given models (the additional models registered during a reload). */
    public void bake(ResourceProvider resources, Collection<ResourceLocation> locations) {
        for (ResourceLocation location : locations) {
            ResourceLocation file = new ResourceLocation(location.m_135827_(), "models/" + location.m_135815_() + ".json");
            try (Reader reader = new InputStreamReader(resources.m_215593_(file).m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject model = JsonParser.parseReader(reader).getAsJsonObject();
                List<List<BakedQuad>> elements = new ArrayList<>();
                // A "parent" entry is not followed here, so a model that inherits its elements
                // from a parent bakes with no quads, whereas Minecraft takes the parent's
                // elements.
                for (JsonElement element : model.has("elements") ? model.getAsJsonArray("elements") : new JsonArray()) {
                    JsonObject object = element.getAsJsonObject();
                    List<Direction> faces = new ArrayList<>();
                    for (String face : object.getAsJsonObject("faces").keySet()) faces.add(Direction.valueOf(face.toUpperCase()));
                    elements.add(cube(corner(object.getAsJsonArray("from")), corner(object.getAsJsonArray("to")), faces.toArray(Direction[]::new)));
                }
                models.put(location, bake(elements));
            } catch (IOException e) {
                // Minecraft would log this and use the missing model instead of throwing.
                throw new UncheckedIOException("Cannot load model " + location, e);
            }
        }
    }

    /** getModel (Forge) */
    public BakedModel getModel(ResourceLocation location) {
        return models.getOrDefault(location, MISSING);
    }

    /** getMissingModel */
    public BakedModel m_119409_() {
        return MISSING;
    }

    private static float[] corner(JsonArray array) {
        return new float[]{array.get(0).getAsFloat() / 16F, array.get(1).getAsFloat() / 16F, array.get(2).getAsFloat() / 16F};
    }

    private static List<BakedQuad> cube(float[] from, float[] to, Direction... faces) {
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction face : faces) {
            int axis = new int[]{1, 2, 0}[face.ordinal() / 2];
            float fixed = face.ordinal() % 2 == 0 ? from[axis] : to[axis];
            int u = (axis + 1) % 3;
            int v = (axis + 2) % 3;
            float[][] corners = new float[4][];
            float[][] uv = {{from[u], from[v]}, {to[u], from[v]}, {to[u], to[v]}, {from[u], to[v]}};
            for (int i = 0; i < 4; i++) {
                corners[i] = new float[3];
                corners[i][axis] = fixed;
                corners[i][u] = uv[i][0];
                corners[i][v] = uv[i][1];
            }
            quads.add(new BakedQuad(corners, face));
        }
        return quads;
    }

    private static BakedModel bake(List<List<BakedQuad>> elements) {
        List<BakedQuad> quads = elements.stream().flatMap(List::stream).toList();
        // Every quad comes back under the null side and none under a face, whereas Minecraft lists
        // a quad that has a cullface under that face.
        return (state, side, random) -> side == null ? quads : List.of();
    }
}
