// Stand-in for Minecraft's client: the one instance, the level and player it shows, its HUD, renderers and
// resources. A resource reload (the first one at start-up) posts Forge's client registration events to the mods.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import com.mojang.blaze3d.pipeline.MainTarget;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.datafixers.util.Pair;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

public class Minecraft {
    /** ON_OSX */
    public static final boolean f_91002_ = System.getProperty("os.name").toLowerCase().contains("mac");
    private static Minecraft instance;
    /** level */
    public ClientLevel f_91073_;
    /** player */
    public LocalPlayer f_91074_;
    /** hitResult */
    public HitResult f_91077_;
    /** gameDirectory */
    public final File f_91069_ = FMLPaths.GAMEDIR.get().toFile();
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    /** gui */
    public final Gui f_91065_ = new Gui(this);
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(modelManager);
    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer(modelManager);
    private final TextureManager textureManager = new TextureManager(ResourceProvider.CLIENT_RESOURCES);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final RenderTarget mainRenderTarget = new MainTarget(854, 480);
    private float frameTime;

    /** getInstance */
    public static synchronized Minecraft m_91087_() {
        // The instance is made on the first call here, while the game's getInstance only returns
        // the instance its start-up built.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** getResourceManager */
    public ResourceProvider m_91098_() {
        return ResourceProvider.CLIENT_RESOURCES;
    }

    /** reloadResourcePacks: renderers, extra models and core shaders are registered by the mods, then baked */
    public void m_91391_() {
        // Runs at once on the calling thread, while the game's reload runs asynchronously and
        // returns a future.
        ModLoader.get().postEvent(new EntityRenderersEvent.RegisterRenderers());
        Set<ResourceLocation> additionalModels = new HashSet<>();
        ModLoader.get().postEvent(new ModelEvent.RegisterAdditional(additionalModels));
        modelManager.bake(m_91098_(), additionalModels);
        List<Pair<ShaderInstance, Consumer<ShaderInstance>>> shaders = new ArrayList<>();
        ModLoader.get().postEvent(new RegisterShadersEvent(m_91098_(), shaders));
        shaders.forEach(shader -> shader.getSecond().accept(shader.getFirst()));
    }

    /** getModelManager */
    public ModelManager m_91304_() {
        return modelManager;
    }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getItemRenderer */
    public net.minecraft.client.renderer.entity.ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getTextureManager */
    public TextureManager m_91097_() {
        return textureManager;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** getTextureAtlas: sprites of the atlas (each spans the whole atlas here) */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        // Any name gives a new sprite here, even an unknown one, while the game's atlas returns
        // its missing-texture sprite for those.
        return sprite -> new TextureAtlasSprite(sprite, 0F, 0F, 1F, 1F);
    }

    /** getMainRenderTarget */
    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    /** getCameraEntity */
    public Entity m_91288_() {
        // Always the player here, while the game's camera entity can differ, as when a spectator
        // views through another entity.
        return f_91074_;
    }

    /** getFrameTime */
    public float m_91296_() {
        return frameTime;
    }
}
