// Stand-in for Minecraft's ShaderInstance: reads a core shader's JSON definition (uniforms, samplers) and checks that
// its vertex and fragment programs exist; the programs are not compiled (no GL here). Uniforms keep what is set.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private static final AbstractUniform DUMMY_UNIFORM = new AbstractUniform();
    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();
    private final Map<String, Object> samplers = new LinkedHashMap<>();

    public ShaderInstance(ResourceProvider provider, ResourceLocation shaderLocation, VertexFormat format) throws IOException {
        this.name = shaderLocation.toString();
        ResourceLocation json = new ResourceLocation(shaderLocation.m_135827_(), "shaders/core/" + shaderLocation.m_135815_() + ".json");
        JsonObject definition;
        try (Reader reader = new InputStreamReader(provider.m_215593_(json).m_215507_(), StandardCharsets.UTF_8)) {
            definition = JsonParser.parseReader(reader).getAsJsonObject();
        }
        program(provider, definition.get("vertex").getAsString(), ".vsh");
        program(provider, definition.get("fragment").getAsString(), ".fsh");
        if (definition.has("samplers")) {
            for (JsonElement sampler : definition.getAsJsonArray("samplers")) {
                samplers.put(sampler.getAsJsonObject().get("name").getAsString(), null);
            }
        }
        if (definition.has("uniforms")) {
            for (JsonElement element : definition.getAsJsonArray("uniforms")) {
                JsonObject uniform = element.getAsJsonObject();
                String uniformName = uniform.get("name").getAsString();
                // Unlike Minecraft, the "type" entry is not read, a single value is not repeated
                // to fill count entries, and a values array whose length differs from count is not
                // rejected.
                Uniform created = new Uniform(uniformName, uniform.get("count").getAsInt());
                float[] values = new float[uniform.getAsJsonArray("values").size()];
                for (int i = 0; i < values.length; i++) values[i] = uniform.getAsJsonArray("values").get(i).getAsFloat();
                created.m_5941_(values);
                uniforms.put(uniformName, created);
            }
        }
    }

    private static void program(ResourceProvider provider, String program, String extension) throws IOException {
        ResourceLocation location = new ResourceLocation(program);
        provider.m_215593_(new ResourceLocation(location.m_135827_(), "shaders/core/" + location.m_135815_() + extension))
                .m_215507_().close();
    }

    public String getName() {
        return name;
    }

    /** getUniform: null when the shader declares no such uniform */
    public Uniform m_173348_(String uniformName) {
        return uniforms.get(uniformName);
    }

    /** safeGetUniform: a dummy when the shader declares no such uniform */
    public AbstractUniform m_173356_(String uniformName) {
        Uniform uniform = uniforms.get(uniformName);
        return uniform == null ? DUMMY_UNIFORM : uniform;
    }

    /** setSampler */
    public void m_173350_(String samplerName, Object texture) {
        samplers.put(samplerName, texture);
    }

    /** The samplers the definition declares, with what was bound to each. */
    public Map<String, Object> samplers() {
        return samplers;
    }

    /** apply */
    public void m_173363_() {
    }

    /** clear */
    public void m_173362_() {
    }

    /**
     * Closing releases nothing here, while Minecraft's close frees the uniforms and the GL
     * program.
     */
    @Override
    public void close() {
    }
}
