/*
 * Checks client-side behaviour through the shared Minecraft instance. Renderers draw into one
 * capturing buffer and are judged by vertex positions and colours, and the black hole's client
 * classes are reached by reflection through blackHole. JEI, EMI and other mod integrations are
 * judged by their results and by the mixins MixinAgent recorded as applied. client() puts a fresh
 * level and player on the shared instance, so a test that needs them calls it first. Some static
 * state outlives a single test: the black hole look (reset in P7_5's finally), EMI favourites, the
 * facade flag and BufferUploader.DRAWN. Tests therefore clear it or read it relative to a starting
 * value.
 */
package com.ralrinix.superflatcore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import appeng.api.client.StorageCellModels;
import ca.teamdman.sfm.client.jei.FallingAnvilFormRecipe;
import ca.teamdman.sfm.client.jei.FallingAnvilJEICategory;
import ca.teamdman.sfm.common.recipe.FormRecipe;
import com.extendedae_plus.integration.jei.JeiRuntimeProxy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.gui.widget.PatternPreviewWidget;
import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.client.renderer.machine.DynamicRenderManager;
import com.gregtechceu.gtceu.client.util.ModelUtils;
import com.haoict.tiab.client.renderer.TimeAcceleratorEntityRenderer;
import com.haoict.tiab.common.entities.TimeAcceleratorEntity;
import com.lowdragmc.lowdraglib.gui.widget.SceneWidget;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.portingdeadmods.cable_facades.events.GameClientEvents;
import com.ralrinix.superflatcore.asm.RecountItemDecorationPatch;
import com.ralrinix.superflatcore.blackhole.BlackHoleBlockEntity;
import com.ralrinix.superflatcore.blackhole.client.BlackHoleBlockEntityRenderer;
import com.ralrinix.superflatcore.blackhole.client.BlackHoleClock;
import com.ralrinix.superflatcore.blackhole.client.BlackHoleFlowClock;
import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;
import com.ralrinix.superflatcore.client.TerraPlateMengerRenderer;
import com.ralrinix.superflatcore.client.WindGeneratorDynamicRender;
import com.ralrinix.superflatcore.client.widget.AbilityCandidateSlotWidget;
import com.ralrinix.superflatcore.event.MachineSoulDispleasureManager;
import com.ralrinix.superflatcore.integration.jei.SFBlackHoleJeiPlugin;
import com.ralrinix.superflatcore.integration.jei.SFCuttingRecipeCategory;
import com.ralrinix.superflatcore.integration.jei.SFJeiPluginRegistry;
import com.ralrinix.superflatcore.item.DontTouchMeItem;
import com.ralrinix.superflatcore.machine.WindGeneratorMachine;
import com.ralrinix.superflatcore.recipe.CuttingBoardRecipe;
import com.ralrinix.superflatcore.registry.SFBlockEntities;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFItems;
import com.ralrinix.superflatcore.registry.SFMachines;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.TagEmiIngredient;
import dev.emi.emi.api.widget.WidgetHolder;
import dev.emi.emi.jemi.impl.JemiRecipeSlot;
import dev.emi.emi.jemi.runtime.JemiBookmarkOverlay;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.runtime.EmiFavorite;
import dev.emi.emi.runtime.EmiFavorites;
import dev.emi.emi.screen.EmiScreenManager;
import dev.emi.emi.search.EmiSearch;
import loader.MixinAgent;
import loader.ModFiles;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.forge.startup.ForgePluginFinder;
import mezz.jei.library.gui.recipes.builder.RecipeLayoutBuilder;
import mezz.jei.library.startup.JeiStarter;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.tree.ClassNode;
import slimeknights.mantle.recipe.ingredient.FluidIngredient;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;
import snownee.jade.impl.BlockAccessorImpl;
import snownee.jade.impl.EntityAccessorImpl;
import vazkii.botania.client.render.block_entity.TerrestrialAgglomerationPlateBlockEntityRenderer;
import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;
import vazkii.botania.common.item.WandOfTheForestItem;

class P7ClientTest {
    /**
     * One instance is shared by every test. Its level and player are whatever the last client()
     * call left, so a test must set them up itself.
     */
    private static final Minecraft MC = Minecraft.m_91087_();
    /**
     * A perspective of 1.2 radians vertical field of view, aspect 1.5, near plane .05 and far
     * plane 512. It serves as the projection for the render-stage events, the bloom frame and the
     * matrix capture.
     */
    private static final Matrix4f PERSPECTIVE = new Matrix4f().perspective(1.2F, 1.5F, .05F, 512F);
    /**
     * Set once for the class. The EMI tests use it as the item that must be hidden.
     */
    private static Item lostItem;

    @BeforeAll
    static void load() {
        TestMod.load();
        ResourceLocation lost = new ResourceLocation("kubejs", "lost_item");
        lostItem = BuiltInRegistries.f_257033_.m_7745_(lost);
        // Registered only when the lookup gives null, so the tests have the item whether or not
        // the pack defines it.
        if (lostItem == null) lostItem = Registry.m_122965_(BuiltInRegistries.f_257033_, lost, new Item(new Item.Properties()));
    }

    /**
     * Reads a field declared on type itself, not on a superclass, even when it is private. A null
     * owner reads a static field.
     */
    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Each short mixin name is prefixed with the mixin package. A target with no record gives an
     * empty set, which fails as soon as any mixin is expected.
     */
    private static void assertMixins(String target, String... mixins) {
        assertTrue(MixinAgent.APPLIED.getOrDefault(target, Set.of()).containsAll(
                List.of(mixins).stream().map(m -> "com.ralrinix.superflatcore.mixin." + m).toList()), target);
        // Also requires that no mixin failed anywhere, not just on this target.
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    /** A fresh level shown by the client, with the client's player in it. */
    private static ClientLevel client() {
        ClientLevel level = new ClientLevel();
        // The level and player are put on the shared instance before the player is added, so code
        // reading the client's level during the add already sees this one.
        MC.f_91073_ = level;
        MC.f_91074_ = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "p"));
        level.m_7967_(MC.f_91074_);
        return level;
    }

    /** The vertices a render puts into its buffers: x, y, z, red, green, blue, alpha each. */
    private static List<float[]> drawn(Consumer<MultiBufferSource> render) {
        // Every render type asked for maps to this one buffer, so the vertices of all layers come
        // back in the order they were drawn.
        BufferBuilder buffer = new BufferBuilder(0);
        render.accept(type -> buffer);
        return buffer.m_231175_().vertices();
    }

    private static double mean(List<float[]> vertices, int element) {
        // Element 0 to 2 is the position and 3 onward the colour. orElseThrow fails on a render
        // that drew nothing.
        return vertices.stream().mapToDouble(vertex -> vertex[element]).average().orElseThrow();
    }

    /** A static member of the black hole's client classes: the method of that name taking the arguments, else the field. */
    private static Object blackHole(String type, String member, Object... args) throws ReflectiveOperationException {
        // Only classes in the blackhole.client package are searched, by simple name.
        Class<?> owner = Class.forName("com.ralrinix.superflatcore.blackhole.client." + type);
        for (Method method : owner.getDeclaredMethods()) {
            // The first declared method with that name and argument count wins, so overloads with
            // equal counts go by declaration order. Its exceptions arrive wrapped in
            // InvocationTargetException, which P7_5 relies on.
            if (method.getName().equals(member) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        // Reached only when no method matches. A missing field then throws NoSuchFieldException.
        return field(null, owner, member);
    }

    private static RenderLevelStageEvent stage(RenderLevelStageEvent.Stage stage, Camera camera) {
        // A new pose stack and a partial tick of 0 on each post, so no stage sees another's
        // transforms.
        return new RenderLevelStageEvent(stage, new PoseStack(), PERSPECTIVE, 0F, camera);
    }

    @Test
    void P7_1_clientRegistration() {
        // The dynamic render type is looked up by the wind generator's id and must be the exact
        // registered object.
        assertSame(WindGeneratorDynamicRender.TYPE, DynamicRenderManager.get(SuperFlatCore.id("wind_generator")));
        assertNotSame(MC.m_91304_().m_119409_(), MC.m_91304_().getModel(TerraPlateMengerRenderer.MODEL_ID));
        assertInstanceOf(BlackHoleBlockEntityRenderer.class, BlockEntityRenderers.create(SFBlockEntities.BLACK_HOLE.get()));
        var renderer = BlockEntityRenderers.create(SFBlockEntities.CUTTING_BOARD.get());
        client().m_46597_(BlockPos.f_121853_, SFBlocks.CUTTING_BOARD.get().m_49966_());
        CuttingBoardBlockEntity board = (CuttingBoardBlockEntity) MC.f_91073_.m_7702_(BlockPos.f_121853_);
        // An empty board draws no vertices.
        assertTrue(drawn(buffers -> renderer.m_6922_(board, 0F, new PoseStack(), buffers, 0, 0)).isEmpty());
        // a stored item lies on the board, a carved tool stands in it
        board.addItem(new ItemStack(Items.f_42755_));
        // Element 1 is y. A stored item's mean height is .08, while the carved tool's below is
        // .23, higher because it stands upright.
        assertEquals(.08, mean(drawn(buffers -> renderer.m_6922_(board, 0F, new PoseStack(), buffers, 0, 0)), 1), 1e-5);
        board.removeItem();
        assertTrue(board.carveTool(new ItemStack(new ShearsItem(new Item.Properties()))));
        assertEquals(.23, mean(drawn(buffers -> renderer.m_6922_(board, 0F, new PoseStack(), buffers, 0, 0)), 1), 1e-5);
    }

    @Test
    void P7_2_shaders() throws ReflectiveOperationException {
        // Each row gives the owning class, the static member holding the shader, and the name the
        // shader must carry under the superflatcore namespace.
        String[][] loaded = {{"BlackHoleRender", "shader", "item"}, {"BlackHoleRender", "scene", "scene"},
                {"BlackHoleRender", "world", "world"}, {"BlackHoleParticles", "shader", "particles"},
                {"BlackHoleCoreBloom", "blur", "core_blur"}, {"BlackHoleCoreBloom", "composite", "core_composite"}};
        for (String[] shader : loaded) {
            assertEquals("superflatcore:" + shader[2], ((ShaderInstance) blackHole(shader[0], shader[1])).getName());
        }
        // The world shader must also declare the RibbonNoise sampler.
        assertTrue(((ShaderInstance) blackHole("BlackHoleRender", "world")).samplers().containsKey("RibbonNoise"));
    }

    @Test
    void P7_3_blackHoleRenderer() {
        ClientLevel level = client();
        level.m_104637_(12);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, SFBlocks.BLACK_HOLE.get().m_49966_());
        BlackHoleBlockEntity hole = (BlackHoleBlockEntity) level.m_7702_(pos);
        // A pull from 3 blocks east is set up by hand, so the renderer draws the pulled block
        // along with the hole.
        hole.currentlyPulling = Blocks.f_50069_.m_49966_();
        hole.currentlyPullingFrom = pos.m_7918_(3, 0, 0);
        hole.pullingStartedAt = 0;
        hole.pullTime = 24;
        var renderer = BlockEntityRenderers.create(SFBlockEntities.BLACK_HOLE.get());
        List<float[]> vertices = drawn(buffers -> renderer.m_6922_(hole, 0F, new PoseStack(), buffers, 0, 0));
        // the hole at half size, then the pulled block: its corner (0,0,0) first, then an edge of length = scale
        assertEquals(48, vertices.size());
        float[] corner = vertices.get(24);
        float[] next = vertices.get(25);
        // The first two block vertices are joined by one edge of the unit cube, so their distance
        // is the block's scale. Here that is 1 − .406 = .594.
        double scale = Math.sqrt(Math.pow(next[0] - corner[0], 2) + Math.pow(next[1] - corner[1], 2) + Math.pow(next[2] - corner[2], 2));
        assertEquals(1 - .406, scale, 1e-3);
        // the offset to the centre, (2.5, -.5, -.5) x scale, turned about Y by the rotation
        double turned = Math.atan2(-.5, 2.5) - Math.atan2(corner[2] - .5, corner[0] - .5);
        assertEquals(29.2, Math.toDegrees(turned), .05);
        // The cube is scaled about its own centre height of .5, so its bottom sits at .5 − .5 ×
        // .594 ≈ .203.
        assertEquals(.5 - .5 * scale, corner[1], 1e-4);
    }

    @Test
    void P7_4_lensCompositor() throws ReflectiveOperationException {
        ClientLevel level = client();
        Camera camera = new Camera();
        camera.m_90584_(new Vec3(100, 64, 8));
        // the nearest black hole within 4 chunks of the camera's chunk is the centre; one 5 chunks away is not seen
        level.m_46597_(new BlockPos(100 + 80, 64, 8), SFBlocks.BLACK_HOLE.get().m_49966_());
        MinecraftForge.EVENT_BUS.post(stage(RenderLevelStageEvent.Stage.AFTER_SKY, camera));
        assertNull(blackHole("BlackHoleClient", "center"));
        assertNull(blackHole("BlackHoleWorld", "frameMatrices"));
        // The draw count is read before AFTER_LEVEL so the test can show that a pass with no
        // centre draws nothing.
        long draws = (long) blackHole("BlackHoleClient", "worldDraws");
        MinecraftForge.EVENT_BUS.post(stage(RenderLevelStageEvent.Stage.AFTER_LEVEL, camera));
        assertEquals(draws, blackHole("BlackHoleClient", "worldDraws"));

        // A hole at x = 164 is chunk 10, four chunks away, so it is taken. The centre becomes that
        // block's centre, (164.5, 64.5, 8.5).
        level.m_46597_(new BlockPos(100 + 64, 64, 8), SFBlocks.BLACK_HOLE.get().m_49966_());
        MinecraftForge.EVENT_BUS.post(stage(RenderLevelStageEvent.Stage.AFTER_SKY, camera));
        assertEquals(new Vec3(164.5, 64.5, 8.5), blackHole("BlackHoleClient", "center"));
        assertNotNull(blackHole("BlackHoleWorld", "frameMatrices"));
        assertEquals(camera.m_90583_(), blackHole("BlackHoleWorld", "frameCameraPosition"));
        // 192 particles are set up for the lens once a centre is found.
        assertEquals(192, blackHole("BlackHoleParticles", "count"));
        // leaving the level stops the lens (the AFTER_LEVEL pass itself needs GL)
        MC.f_91073_ = null;
        MinecraftForge.EVENT_BUS.post(stage(RenderLevelStageEvent.Stage.AFTER_SKY, camera));
        assertNull(blackHole("BlackHoleClient", "center"));
    }

    @Test
    void P7_5_coreBloom() throws ReflectiveOperationException {
        // The seven arguments are handed to the bloom render as they stand: the world shader, the
        // camera at (0, 0, −10) and the default projection.
        Object[] frame = {blackHole("BlackHoleRender", "world"), MC.m_91385_(), null, PERSPECTIVE, new Vec3(0, 0, -10), Vec3.f_82478_, null};
        // the default look returns before its first GL call
        blackHole("BlackHoleCoreBloom", "render", frame);
        JsonObject metadata = (JsonObject) blackHole("BlackHoleCoreBloom", "metadata");
        // In the default look the bloom is inactive and its radius is 0.
        assertFalse(metadata.get("active").getAsBoolean());
        assertEquals(0, metadata.get("radiusPixels").getAsFloat());
        // a white glowing object passes every check: its glow radius is set, then GL is reached (none here)
        Object look = blackHole("BlackHoleRecipe", "state");
        try {
            // The look's private setter takes string keys and values, just as a recipe would set
            // them.
            for (String[] value : new String[][]{{"objectMode", "white"}, {"coreGlow", "0.8"}, {"coreEmission", "3.95"}, {"coreColor", "#eefaff"}}) {
                Method set = look.getClass().getDeclaredMethod("set", String.class, String.class);
                set.setAccessible(true);
                set.invoke(look, value[0], value[1]);
            }
            assertThrows(InvocationTargetException.class, () -> blackHole("BlackHoleCoreBloom", "render", frame));
            // The radius is written before the GL call fails, so it can still be read after the
            // exception.
            assertTrue(((JsonObject) blackHole("BlackHoleCoreBloom", "metadata")).get("radiusPixels").getAsFloat() >= .6F);
        } finally {
            // The look is static and shared. Resetting it in finally keeps P7_8's defaults true
            // even when an assertion above fails.
            Method reset = look.getClass().getDeclaredMethod("resetToDefaults");
            reset.setAccessible(true);
            reset.invoke(look);
        }
    }

    @Test
    void P7_6_clocks() {
        // The same clock takes all four samples, so each result depends on the calls before it and
        // the order must stay as written.
        BlackHoleClock clock = new BlackHoleClock();
        assertEquals(List.of(0D, 5D, 10D, 10D), List.of(clock.sample(0, true, 10), clock.sample(0, true, 15),
                clock.sample(0, false, 20), clock.sample(0, true, 40)));
        // The flow clock likewise carries state from one sample to the next.
        BlackHoleFlowClock flow = new BlackHoleFlowClock();
        assertEquals(List.of(20D, 24D, 14D), List.of(flow.sample(10, 2, 0), flow.sample(12, 3, 0), flow.sample(14, 1, 5)));
    }

    @Test
    void P7_7_viewCapture() throws ReflectiveOperationException {
        Matrix4f nan = new Matrix4f().m00(Float.NaN);
        // An orthographic projection gives no capture, and so does a matrix holding NaN.
        assertNull(blackHole("BlackHoleMatrices", "capture", new Matrix4f(), new Matrix4f().ortho(-1, 1, -1, 1, .05F, 512F)));
        assertNull(blackHole("BlackHoleMatrices", "capture", new Matrix4f(), nan));
        for (Vec3 eye : List.of(Vec3.f_82478_, new Vec3(1, 2, 3))) {
            // The view matrix moves the world by −eye, so inverting the captured frame must give
            // the eye back.
            Record frame = (Record) blackHole("BlackHoleMatrices", "capture",
                    new Matrix4f().translation((float) -eye.f_82479_, (float) -eye.f_82480_, (float) -eye.f_82481_), PERSPECTIVE);
            // Record components come back in declaration order; the third is the inverse the
            // camera origin is computed from.
            Method inverse = frame.getClass().getRecordComponents()[2].getAccessor();
            inverse.setAccessible(true);
            Vec3 origin = (Vec3) blackHole("BlackHoleCamera", "origin", inverse.invoke(frame));
            // Checked at both the origin and (1, 2, 3), so a result that ignored the translation
            // would fail the second case.
            assertEquals(0, origin.m_82554_(eye), 1e-4);
        }
    }

    @Test
    void P7_8_lookDefaults() throws ReflectiveOperationException {
        ShaderInstance world = (ShaderInstance) blackHole("BlackHoleRender", "world");
        Object look = blackHole("BlackHoleRecipe", "state");
        // The default inner and outer radii of the look. P7_5's reset makes these hold whatever
        // order the tests run in.
        assertEquals(.94F, blackHole("BlackHoleRecipe", "inner", look));
        assertEquals(2.4F, blackHole("BlackHoleRecipe", "outer", look));
        // the uniforms the world pass hands its shader
        blackHole("BlackHoleRender", "worldMaterial", world, 0);
        for (Object[] uniform : new Object[][]{{"uCore", .58F}, {"uInner", .94F}, {"uOuter", 2.4F}, {"uSteps", 96F}, {"uObjectMode", 0F}}) {
            // The first value of each named uniform on the world shader must match the default
            // look.
            assertEquals(uniform[1], world.m_173348_((String) uniform[0]).values()[0], (String) uniform[0]);
        }
    }

    @Test
    void P7_9_mengerSponge() {
        ClientLevel level = client();
        BlockPos base = new BlockPos(0, 64, 0);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // The same alternating platform as the terra plate structure test, so the plate
                // counts as formed.
                level.m_46597_(base.m_7918_(x, 0, z), ((x + z) % 2 == 0 ? BotaniaBlocks.livingrock : Blocks.f_50060_).m_49966_());
            }
        }
        level.m_46597_(base.m_7494_(), BotaniaBlocks.terraPlate.m_49966_());
        var plate = (TerrestrialAgglomerationPlateBlockEntity) level.m_7702_(base.m_7494_());
        List<float[]> sponge = drawn(buffers -> new TerrestrialAgglomerationPlateBlockEntityRenderer()
                .render(plate, 0F, new PoseStack(), buffers, 0, 0));
        // A formed plate draws one 24-vertex cube centred at (.5, 3.5, .5) relative to the plate.
        // Its depth is 2.125 along z, and its first vertex has the colour (1, .549, .549).
        assertEquals(24, sponge.size());
        assertArrayEquals(new double[]{.5, 3.5, .5}, new double[]{mean(sponge, 0), mean(sponge, 1), mean(sponge, 2)}, 1e-5);
        double depth = sponge.stream().mapToDouble(v -> v[2]).max().orElseThrow() - sponge.stream().mapToDouble(v -> v[2]).min().orElseThrow();
        assertEquals(2.125, depth, 1e-4);
        assertArrayEquals(new float[]{1F, .549F, .549F}, Arrays.copyOfRange(sponge.get(0), 3, 6), .001F);
        // an unformed plate draws nothing
        level.m_104637_(20);
        // One edge turned to livingrock breaks the platform, and the renderer then draws nothing.
        level.m_46597_(base.m_7918_(1, 0, 0), BotaniaBlocks.livingrock.m_49966_());
        assertTrue(drawn(buffers -> new TerrestrialAgglomerationPlateBlockEntityRenderer().render(plate, 0F, new PoseStack(), buffers, 0, 0)).isEmpty());
        assertMixins("vazkii.botania.client.render.block_entity.TerrestrialAgglomerationPlateBlockEntityRenderer",
                "client.TerrestrialAgglomerationPlateRendererMixin");
    }

    @Test
    void P7_10_windRotorRender() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 60, 0);
        level.m_46597_(pos, SFMachines.WIND_GENERATOR.getBlock().m_49966_());
        WindGeneratorMachine machine = (WindGeneratorMachine) MetaMachine.getMachine(level, pos);
        // The rotor is looked up by its GT id, so the generator has a rotor to turn during the two
        // updates.
        machine.rotorSlot.setStackInSlot(0, new ItemStack(BuiltInRegistries.f_257033_.m_7745_(GTCEu.id("steel_wind_rotor"))));
        level.m_8793_(() -> true);
        level.m_8793_(() -> true);
        // the blade, a line from the hub: turned by 180 + angle about Z; 2 ticks × (60 + 4) / 8 + 8 × .5
        var renderer = BlockEntityRenderers.create((BlockEntityType<BlockEntity>) SFMachines.WIND_GENERATOR.blockEntityType);
        // Vertex 0 is the hub and vertex 1 the blade's tip. The angle is measured from the hub at
        // (.5, 1.5), and adding 180 undoes the base turn, which leaves 2 × 64 / 8 + 8 × .5 = 20
        // degrees.
        float[] tip = drawn(buffers -> renderer.m_6922_(level.m_7702_(pos), .5F, new PoseStack(), buffers, 0, 0)).get(1);
        assertEquals(20, Math.toDegrees(Math.atan2(.5 - tip[0], tip[1] - 1.5)) + 180, 1e-3);
    }

    @Test
    void P7_11_structureErrorHighlight() {
        client();
        ItemStack detector = new ItemStack(SFItems.STRUCTURE_DETECT.get());
        CompoundTag pos = new CompoundTag();
        pos.m_128405_("x", 1);
        pos.m_128405_("y", 64);
        pos.m_128405_("z", 2);
        ListTag positions = new ListTag();
        positions.add(pos);
        CompoundTag errors = new CompoundTag();
        errors.m_128365_("pos", positions);
        // The detector carries one error position, (1, 64, 2), in the layout its highlight reads:
        // an error_pos compound holding a pos list of x, y, z tags.
        detector.m_41784_().m_128365_("error_pos", errors);
        MC.f_91074_.m_21008_(InteractionHand.MAIN_HAND, detector);
        // DRAWN is global, so only the draws added after this point are counted.
        int before = BufferUploader.DRAWN.size();
        MinecraftForge.EVENT_BUS.post(stage(RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS, new Camera()));
        List<BufferUploader.Draw> draws = BufferUploader.DRAWN.subList(before, BufferUploader.DRAWN.size());
        assertEquals(2, draws.size());
        List<float[]> cube = draws.get(0).buffer().vertices();
        assertEquals(24, cube.size());
        // The filled cube is centred on the block at (1.5, 64.5, 2.5) and drawn in translucent
        // blue, (.2, .2, 1, .25).
        assertArrayEquals(new double[]{1.5, 64.5, 2.5}, new double[]{mean(cube, 0), mean(cube, 1), mean(cube, 2)}, 1e-5);
        assertArrayEquals(new float[]{.2F, .2F, 1F, .25F}, Arrays.copyOfRange(cube.get(0), 3, 7));
        // The second draw is the outline: 24 line vertices, meaning 12 edges, at width 3.
        assertEquals(VertexFormat.Mode.LINES, draws.get(1).buffer().mode());
        assertEquals(24, draws.get(1).buffer().vertices().size());
        assertEquals(3F, draws.get(1).lineWidth());
    }

    @Test
    void P7_12_facadeTransparencyToggle() {
        client();
        MC.f_91074_.m_20260_(true);
        MC.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SFItems.STRUCTURE_DETECT.get()));
        // The flag is static, so the test reads its current value and expects the opposite rather
        // than a fixed value.
        boolean before = GameClientEvents.facadeTransparency;
        var use = new PlayerInteractEvent.RightClickItem(MC.f_91074_, InteractionHand.MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(use);
        assertEquals(!before, GameClientEvents.facadeTransparency);
        // A handled toggle cancels the event with SUCCESS, so the item's own use does not run.
        assertTrue(use.isCanceled());
        assertEquals(InteractionResult.SUCCESS, use.getCancellationResult());
        // not sneaking: nothing
        MC.f_91074_.m_20260_(false);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(MC.f_91074_, InteractionHand.MAIN_HAND));
        assertEquals(!before, GameClientEvents.facadeTransparency);
    }

    @Test
    void P7_13_dontTouchMeModel() {
        var stage = (ClampedItemPropertyFunction) ItemProperties.m_117829_(SFItems.DONT_TOUCH_ME.get(), new ResourceLocation("dont_touch_me", "stage"));
        ItemStack stack = new ItemStack(SFItems.DONT_TOUCH_ME.get());
        // With no tag the stage reads 0. A stored 7 reads as 5.
        assertEquals(0F, stage.m_142187_(stack, null, null, 0));
        stack.m_41784_().m_128405_(DontTouchMeItem.STAGE_KEY, 7);
        assertEquals(5F, stage.m_142187_(stack, null, null, 0));
    }

    @Test
    void P7_14_circuitCellDriveModel() {
        ResourceLocation model = new ResourceLocation("expatternprovider", "block/drive/infinity_cell");
        // The cell is tied to the drive model of the infinity cell, which must be a loaded model.
        assertEquals(model, StorageCellModels.model(SFItems.INFINITE_PROGRAMMED_CIRCUIT_CELL.get()));
        assertNotSame(MC.m_91304_().m_119409_(), MC.m_91304_().getModel(model));
    }

    @Test
    void P7_15_clientFuelRefresh() {
        // Four fluids are taken from the registry, skipping one fluid. The hash code in each
        // fuel's id keeps the ids distinct.
        List<Fluid> fluids = ForgeRegistries.FLUIDS.getValues().stream().filter(fluid -> fluid != Fluids.f_76191_).limit(4).toList();
        List<MeltingFuel> fuels = fluids.stream().map(fluid -> new MeltingFuel(new ResourceLocation("tconstruct",
                "fuel/" + fluid.hashCode()), "", FluidIngredient.of(fluid, 50), 100, 1000, 10)).toList();
        // The fourth fuel goes into the lookup directly and is absent from the recipes. After the
        // update it is gone, so the update rebuilds the lookup from the recipe manager instead of
        // adding to it.
        MeltingFuelLookup.addFuel(fuels.get(3));
        RecipeManager recipes = new RecipeManager();
        recipes.m_44024_(List.copyOf(fuels.subList(0, 3)));
        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent(recipes));
        for (int i = 0; i < 3; i++) assertSame(fuels.get(i), MeltingFuelLookup.findFuel(fluids.get(i)));
        assertNull(MeltingFuelLookup.findFuel(fluids.get(3)));
    }

    @Test
    void P7_16_decoratorsUnderRecount() {
        List<ItemStack> decorated = new ArrayList<>();
        // The decorator records every stack it is asked to draw. The list shows it ran exactly
        // once, and with the rendered stack.
        new RegisterItemDecorationsEvent().register(Items.f_42755_, (graphics, font, stack, x, y) -> decorated.add(stack));
        Minecraft minecraft = Minecraft.m_91087_();
        ItemStack stack = new ItemStack(Items.f_42755_, 5);
        new GuiGraphics(minecraft).m_280302_(minecraft.f_91062_, stack, 0, 0, null);

        assertMixins("net.minecraft.client.gui.GuiGraphics", "client.RecountItemDecorationsMixin");
        // The font records the strings it draws. The last one is the stack's count, "5".
        assertEquals("5", minecraft.f_91062_.drawn.get(minecraft.f_91062_.drawn.size() - 1));
        assertEquals(List.of(stack), decorated);
        // Given an empty class node, the patch throws instead of silently leaving the class as it
        // was.
        assertThrows(IllegalStateException.class, () -> RecountItemDecorationPatch.apply(new ClassNode()));
    }

    @Test
    void P7_17_previewPan() throws ReflectiveOperationException {
        PatternPreviewWidget preview = new PatternPreviewWidget(Map.of());
        SceneWidget scene = (SceneWidget) field(preview, PatternPreviewWidget.class, "sceneWidget");
        scene.setZoom(16F).setCameraYawAndPitch(0F, 0F); // a 160 x 160 scene: 0.1 block a pixel
        // A drag with button 1 over 10 pixels of y moves the centre by 1 block at 0.1 block a
        // pixel, and y alone changes.
        assertTrue(preview.mouseDragged(10, 10, 1, 0, 10));
        assertArrayEquals(new float[]{0F, 1F, 0F}, new float[]{scene.getCenter().x, scene.getCenter().y, scene.getCenter().z}, 1e-6F);
        // A drag with button 0 is not handled as a pan.
        assertFalse(preview.mouseDragged(10, 10, 0, 0, 10));
        assertMixins("com.gregtechceu.gtceu.api.gui.widget.PatternPreviewWidget", "client.PatternPreviewWidgetMixin");
    }

    @Test
    void P7_18_abilityCandidateSlots() throws ReflectiveOperationException {
        PartAbility ability = new PartAbility("import_items");
        List<Block> parts = List.of(SFBlocks.CUTTING_BOARD.get(), SFBlocks.ANGEL_BLOCK.get(), SFBlocks.BLACK_HOLE.get());
        // Three parts are registered for one ability, so the candidate recipe has three outputs.
        parts.forEach(part -> ability.register(1, part));
        PatternPreviewWidget preview = new PatternPreviewWidget(Map.of(BlockPos.f_121853_, Predicates.abilities(ability)));
        Method select = PatternPreviewWidget.class.getDeclaredMethod("onPosSelected", BlockPos.class, Direction.class);
        select.setAccessible(true);
        // Selecting the position fills the candidate slots. This is reached by reflection because
        // the method is private.
        select.invoke(preview, BlockPos.f_121853_, Direction.NORTH);
        SlotWidget slot = ((SlotWidget[]) field(preview, PatternPreviewWidget.class, "candidates"))[0];
        assertInstanceOf(AbilityCandidateSlotWidget.class, slot);
        assertTrue(preview.widgets.contains(slot));
        // The first candidate shows the first registered part.
        assertTrue(slot.getItem().m_150930_(parts.get(0).m_5456_()));
        // A click just inside the slot opens an EMI recipe listing every part that can fill the
        // ability.
        assertTrue(slot.mouseClicked(slot.getSelfPositionX() + 1, slot.getSelfPositionY() + 1, 0));
        EmiRecipe shown = EmiScreenManager.displayed;
        assertTrue(shown.getId().toString().startsWith("superflatcore:available_ability_parts/"));
        assertEquals(3, shown.getOutputs().size());
        assertMixins("com.gregtechceu.gtceu.api.pattern.Predicates", "PredicatesAbilitiesMixin");
    }

    @Test
    void P7_19_safeChildClick() {
        List<GuiEventListener> children = new ArrayList<>();
        List<Object> focused = new ArrayList<>();
        ContainerEventHandler container = new ContainerEventHandler() {
            @Override public List<? extends GuiEventListener> m_6702_() { return children; }
            @Override public void m_7522_(GuiEventListener listener) { focused.add(listener); }
            @Override public void m_7897_(boolean dragging) { }
        };
        GuiEventListener sibling = new GuiEventListener() { };
        children.add(new GuiEventListener() {
            // This child removes its sibling from the list while the click is being dispatched. It
            // always returns false, since the removal is joined with false.
            @Override public boolean m_6375_(double x, double y, int button) { return children.remove(sibling) && false; }
        });
        children.add(sibling);
        // Changing the child list mid-click must not break the dispatch, and with no child
        // handling the click the result is false.
        assertFalse(container.m_6375_(1, 1, 0));

        GuiEventListener taker = new GuiEventListener() {
            // This child puts the sibling back and returns true, since add on a list returns true.
            @Override public boolean m_6375_(double x, double y, int button) { return children.add(sibling); }
        };
        children.add(0, taker);
        assertTrue(container.m_6375_(1, 1, 0));
        // Only the child that handled the click receives focus.
        assertEquals(List.of(taker), focused);
        assertMixins("net.minecraft.client.gui.components.events.ContainerEventHandler", "client.ContainerEventHandlerMouseClickedMixin");
    }

    @Test
    void P7_20_emiHidesLostItems() {
        EmiStackList.bake();
        // Baking twice still leaves one invalidator, so each bake replaces it instead of adding
        // another.
        EmiStackList.bake();
        assertEquals(1, EmiStackList.invalidators.size());
        // The invalidator matches the lost item, so it is left out of the baked stacks while
        // ordinary items stay.
        assertTrue(EmiStackList.invalidators.get(0).test(EmiStack.of(new ItemStack(lostItem))));
        assertTrue(EmiStackList.stacks.stream().noneMatch(stack -> stack.getItemStack().m_150930_(lostItem)));
        assertTrue(EmiStackList.stacks.stream().anyMatch(stack -> stack.getItemStack().m_150930_(Items.f_42755_)));
        assertMixins("dev.emi.emi.registry.EmiStackList", "client.EmiLostItemStackMixin");
    }

    @Test
    void P7_21_emiTagsDropLostItems() {
        TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "stone"));
        EmiStack stone = EmiStack.of(new ItemStack(Items.f_42755_));
        // The lost item inside the tag's stacks is dropped, leaving only the stone stack.
        List<EmiStack> stacks = new TagEmiIngredient(tag, List.of(EmiStack.of(new ItemStack(lostItem)), stone), 1).getEmiStacks();
        assertEquals(List.of(stone), stacks);
        assertMixins("dev.emi.emi.api.stack.TagEmiIngredient", "client.EmiLostItemTagMixin");
    }

    @Test
    void P7_22_emiSearchCache() throws Exception {
        Path cache = FMLPaths.CONFIGDIR.get().resolve("superflatcore/emi-search-cache.bin");
        // The cache is deleted first so the first bake has to build it and write it.
        Files.deleteIfExists(cache);
        int[] named = new int[1];
        // The single stack counts how often its name is asked for.
        EmiStackList.stacks = List.of(new EmiStack(new ItemStack(Items.f_42755_)) {
            @Override public Component getName() { named[0]++; return super.getName(); }
        });
        EmiSearch.bake();
        // The file is written on a separate thread, so the test waits for that thread before
        // checking it exists.
        for (Thread writer : Thread.getAllStackTraces().keySet()) {
            if (writer.getName().equals("SuperFlatCore-EMI-search-cache")) writer.join(); // the cache is written on it
        }
        assertTrue(Files.isRegularFile(cache));
        int afterFirst = named[0];
        assertTrue(afterFirst >= 1);
        EmiSearch.bake();
        // The second bake asks for no names, so the index comes from the cache file.
        assertEquals(afterFirst, named[0]);
        // A search of the names index for the stack's translation key finds that same stack.
        assertEquals(List.of(EmiStackList.stacks.get(0)), EmiSearch.names.m_119973_("item.minecraft.blackstone").stream().map(s -> s.stack()).toList());
        assertMixins("dev.emi.emi.search.EmiSearch", "client.EmiSearchCacheMixin");
    }

    @Test
    void P7_23_eaePlusBookmarks() {
        // Favourites are static, so they are cleared before the two known ones are added.
        EmiFavorites.favorites.clear();
        EmiFavorites.favorites.add(new EmiFavorite(EmiStack.of(new ItemStack(Items.f_42755_))));
        EmiFavorites.favorites.add(new EmiFavorite(EmiStack.of(new ItemStack(Items.f_42584_))));
        JeiRuntimeProxy.setRuntime(() -> new JemiBookmarkOverlay());
        List<? extends ITypedIngredient<?>> bookmarks = JeiRuntimeProxy.getBookmarkList();
        assertEquals(2, bookmarks.size());
        // Bookmarks keep the favourites' order, so the second one is the second item added.
        assertEquals(Items.f_42584_, ((ItemStack) bookmarks.get(1).getIngredient()).m_41720_());
        // With no runtime, the bookmark list is empty rather than null or an error.
        JeiRuntimeProxy.setRuntime(() -> null);
        assertTrue(JeiRuntimeProxy.getBookmarkList().isEmpty());
        assertMixins("com.extendedae_plus.integration.jei.JeiRuntimeProxy", "client.ExtendedAEPlusJeiRuntimeProxyMixin");
    }

    @Test
    void P7_24_gtModelListeners() throws ReflectiveOperationException {
        ModelUtils.registerBakeEventListener(event -> { });
        // A CopyOnWriteArrayList lets a listener be registered while the list is being iterated.
        assertInstanceOf(CopyOnWriteArrayList.class, field(null, ModelUtils.class, "EVENT_LISTENERS"));
        assertMixins("com.gregtechceu.gtceu.client.util.ModelUtils", "client.GTModelUtilsMixin");
    }

    @Test
    void P7_25_jeiPluginList() throws Exception {
        @SuppressWarnings("unchecked")
        List<String> listed = (List<String>) field(null, SFJeiPluginRegistry.class, "PLUGIN_CLASSES");
        List<IModPlugin> plugins = ForgePluginFinder.getModPlugins();
        List<String> loadable = new ArrayList<>();
        for (String name : listed) {
            try {
                // Only names that load and implement IModPlugin count. The finder must return
                // exactly these, in the listed order.
                if (IModPlugin.class.isAssignableFrom(Class.forName(name))) loadable.add(name);
            } catch (ClassNotFoundException absent) {
                // a plugin of a mod that is not here
            }
        }
        assertEquals(71, listed.size());
        assertEquals(loadable, plugins.stream().map(plugin -> plugin.getClass().getName()).toList());
        assertTrue(loadable.contains("com.buuz135.industrial.plugin.jei.JEICustomPlugin"));
        // a mod's @JeiPlugin that is not listed is found by the scan, and not created
        ModFiles.ModFile tests = new ModFiles.ModFile(P7ClientTest.class.getProtectionDomain().getCodeSource().getLocation().toURI(),
                List.of(), List.of());
        // The test classes are registered as a mod file so the scan can find UnlistedPlugin. The
        // finally block removes it again, so later scans are not affected.
        ModFiles.all().add(tests);
        try {
            // The scan does see the annotation, so the plugin's absence from the list below comes
            // from filtering and not from the scan missing it.
            assertTrue(ModFiles.scan(tests, "Lmezz/jei/api/JeiPlugin;").stream().anyMatch(found -> found.className().equals(UnlistedPlugin.class.getName())));
            assertTrue(ForgePluginFinder.getModPlugins().stream().noneMatch(UnlistedPlugin.class::isInstance));
        } finally {
            ModFiles.all().remove(tests);
        }
        assertMixins("mezz.jei.forge.startup.ForgePluginFinder", "client.JeiForgePluginFinderMixin");
    }

    @JeiPlugin
    public static final class UnlistedPlugin implements IModPlugin {
        @Override
        public ResourceLocation getPluginUid() {
            return new ResourceLocation("test", "unlisted");
        }
    }

    @Test
    void P7_26_blackHoleJeiInfo() {
        JeiStarter jei = new JeiStarter().start();
        assertEquals(SuperFlatCore.id("jei_black_hole"), jei.plugins.stream().filter(SFBlackHoleJeiPlugin.class::isInstance)
                .findFirst().orElseThrow().getPluginUid());
        // The black hole item gets three info entries from the plugin.
        assertEquals(3, jei.info.entrySet().stream().filter(info -> info.getKey().m_150930_(SFBlocks.BLACK_HOLE.get().m_5456_()))
                .findFirst().orElseThrow().getValue().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    void P7_27_cuttingBoardJei() {
        ClientLevel level = client();
        JsonObject json = JsonParser.parseString("{\"type\":\"superflatcore:cutting\",\"ingredients\":[{\"item\":"
                + "\"minecraft:blackstone\"}],\"tool\":{\"item\":\"minecraft:flint_and_steel\"},"
                + "\"result\":[{\"item\":\"minecraft:ender_pearl\",\"count\":2,\"chance\":0.25},{\"item\":\"minecraft:stick\"}]}").getAsJsonObject();
        // The recipe is read from JSON through the recipe manager. Its two outputs are 2 ender
        // pearls at a chance of .25 and one stick with no chance.
        level.m_7465_().m_44024_(List.of(RecipeManager.fromJson(new ResourceLocation("test:cut"), json, null)));
        JeiStarter jei = new JeiStarter().start();
        ResourceLocation uid = SuperFlatCore.id("cutting");
        var category = (IRecipeCategory<CuttingBoardRecipe>) jei.categories.get(uid);
        assertInstanceOf(SFCuttingRecipeCategory.class, category);
        // JEI receives the same recipes the level's manager holds for the cutting type.
        assertEquals(level.m_7465_().m_44013_(CuttingBoardRecipe.TYPE.get()), jei.recipes.get(uid));
        assertEquals(1, jei.recipes.get(uid).size());
        assertTrue(jei.catalysts.get(uid).get(0).m_150930_(SFBlocks.CUTTING_BOARD.get().m_5456_()));
        // input, tool, then the outputs; a chanced one tells its chance
        RecipeLayoutBuilder layout = new RecipeLayoutBuilder();
        category.setRecipe(layout, (CuttingBoardRecipe) jei.recipes.get(uid).get(0), null);
        assertEquals(List.of("INPUT 16,8", "CATALYST 16,27", "OUTPUT 76,8", "OUTPUT 94,8"),
                layout.slots.stream().map(slot -> slot.role + " " + slot.x + "," + slot.y).toList());
        assertEquals(2, layout.slots.get(2).stacks.get(0).m_41613_());
        // A chance of .25 is shown as 25% through the chance key. The output with no chance has no
        // tooltip.
        assertEquals("superflatcore.jei.chance[25%]", layout.slots.get(2).tooltip().get(0).getString());
        assertTrue(layout.slots.get(3).tooltip().isEmpty());
    }

    @Test
    void P7_28_jemiSlotList() throws ReflectiveOperationException {
        ITypedIngredient<ItemStack> first = () -> new ItemStack(Items.f_42755_);
        ITypedIngredient<ItemStack> second = () -> new ItemStack(Items.f_42584_);
        Object slot = new JemiRecipeSlot(List.of(first, second));
        // Read by reflection through the public method. It returns both ingredients in the order
        // they were given.
        assertEquals(List.of(first, second), JemiRecipeSlot.class.getMethod("getAllIngredientsList").invoke(slot));
        assertMixins("dev.emi.emi.jemi.impl.JemiRecipeSlot", "client.JemiRecipeSlotIngredientListMixin");
    }

    @Test
    void P7_29_packEmiHiding() {
        EmiRecipeCategory hidden = new EmiRecipeCategory(new ResourceLocation("mekanism", "nutritional_liquifier"), EmiStack.EMPTY);
        EmiRecipeCategory kept = new EmiRecipeCategory(new ResourceLocation("mekanism", "crusher"), EmiStack.EMPTY);
        // The machine-produce category is never added, so its recipe is only dropped at bake.
        EmiRecipeCategory produce = new EmiRecipeCategory(new ResourceLocation("industrialforegoing", "machine_produce"), EmiStack.EMPTY);
        EmiRecipes.addCategory(hidden);
        EmiRecipes.addCategory(kept);
        EmiRecipes.addWorkstation(hidden, EmiStack.of(Items.f_42755_));
        List<EmiRecipe> recipes = new ArrayList<>();
        for (EmiRecipeCategory category : List.of(hidden, kept, produce)) {
            recipes.add(new EmiRecipe() {
                @Override public EmiRecipeCategory getCategory() { return category; }
                @Override public ResourceLocation getId() { return category.getId(); }
                @Override public List<EmiStack> getOutputs() { return List.of(EmiStack.of(Items.f_42755_)); }
                @Override public void addWidgets(WidgetHolder widgets) { }
            });
            EmiRecipes.addRecipe(recipes.get(recipes.size() - 1));
        }
        assertTrue(EmiRecipes.categories.contains(kept));
        assertFalse(EmiRecipes.categories.contains(hidden));
        // The hidden category loses its workstation too, and its recipe is refused as it is added.
        assertFalse(EmiRecipes.workstations.containsKey(hidden));
        assertFalse(EmiRecipes.recipes.contains(recipes.get(0)));
        // a machine-produce recipe whose output the pack does not keep goes at bake
        EmiRecipes.bake();
        assertTrue(EmiRecipes.recipes.contains(recipes.get(1)));
        assertFalse(EmiRecipes.recipes.contains(recipes.get(2)));
        assertMixins("dev.emi.emi.registry.EmiRecipes", "client.PackEmiRecipesMixin");
    }

    @Test
    void P7_30_tiabSlowdownText() {
        TimeAcceleratorEntityRenderer renderer = new TimeAcceleratorEntityRenderer(new EntityRendererProvider.Context());
        TimeAcceleratorEntity accelerator = new TimeAcceleratorEntity(new Level(true), BlockPos.f_121853_, .5, .5, .5);
        List<String> drawn = Minecraft.m_91087_().f_91062_.drawn;
        for (int rate : new int[]{-2, -1, 4}) {
            accelerator.setTimeRate(rate);
            // A negative rate r is shown in red as 2 to the power r: −2 gives x0.25 and −1 gives
            // x0.5. The positive rate 4 is shown plainly as x4.
            renderer.render(accelerator, 0F, 0F, new PoseStack(), null, 0);
        }
        assertEquals(List.of("§cx0.25", "§cx0.5", "x4"), drawn.subList(drawn.size() - 3, drawn.size()));
        assertMixins("com.haoict.tiab.client.renderer.TimeAcceleratorEntityRenderer", "client.TiabTimeAcceleratorRendererMixin");
    }

    @Test
    void P7_31_sfmAnvilJeiLayout() {
        RecipeLayoutBuilder layout = new RecipeLayoutBuilder();
        FormRecipe form = new FormRecipe(new ResourceLocation("sfm", "form"), Ingredient.m_43929_(Items.f_42584_));
        FallingAnvilJEICategory.setRecipeForFallingAnvilFormRecipe(layout, new FallingAnvilFormRecipe(form), List.of(new ItemStack(Items.f_42755_)));
        // The catalyst comes first, then two inputs stacked at 18-pixel steps, then the output on
        // the right.
        assertEquals(List.of("CATALYST 0,0", "INPUT 0,18", "INPUT 0,36", "OUTPUT 50,18"),
                layout.slots.stream().map(slot -> slot.role + " " + slot.x + "," + slot.y).toList());
        ItemStack steel = layout.slots.get(2).stacks.get(0);
        assertTrue(steel.m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("gtceu", "steel_block"))));
        // The second input, a steel block, carries one lore line. The output carries a reference
        // tag.
        assertEquals(1, steel.m_41737_("display").m_128437_("Lore", 8).size());
        assertTrue(layout.slots.get(3).stacks.get(0).m_41783_().m_128441_("reference"));
        assertMixins("ca.teamdman.sfm.client.jei.FallingAnvilJEICategory", "client.sfm.FallingAnvilJEICategoryMixin");
    }

    @Test
    void P7_32_ifJeiRecipesHidden() {
        Set<ResourceLocation> registered = new JeiStarter().start().recipes.keySet();
        for (String kept : List.of("fluid_extractor", "dissolution_chamber", "machine_produce")) {
            // These generated recipe types are kept.
            assertTrue(registered.contains(new ResourceLocation("industrialforegoing", kept)), kept);
        }
        // Fermenter, ore washer, ore sieve and every mycelial_ type are hidden from JEI.
        assertTrue(registered.stream().noneMatch(id -> id.m_135827_().equals("industrialforegoing")
                && (Set.of("fermenter", "ore_washer", "ore_sieve").contains(id.m_135815_()) || id.m_135815_().startsWith("mycelial_"))));
        assertMixins("com.buuz135.industrial.plugin.jei.JEICustomPlugin", "IndustrialForegoingGeneratedRecipesMixin");
    }

    @Test
    void P7_33_jadeTiabInfo() {
        ServerLevel level = new ServerLevel();
        TimeAcceleratorEntity accelerator = new TimeAcceleratorEntity(level, BlockPos.f_121853_, .5, .5, .5);
        accelerator.setTimeRate(2);
        accelerator.setRemainingTime(40);
        // A rate of 2 is shown as a multiplier of 4. A remaining time of 40 is shown as 2.0, one
        // twentieth of it.
        assertEquals(List.of("tooltip.superflatcore.tiab.multiplier[4]", "tooltip.superflatcore.tiab.remaining_time[2.0]"),
                new EntityAccessorImpl(accelerator).tooltip().stream().map(Component::getString).toList());
        BlockPos machine = new BlockPos(4, 64, 4);
        level.m_46597_(machine, SFBlocks.CUTTING_BOARD.get().m_49966_());
        // Displeasure applied to a machine shows as a red x0.5 multiplier in its block tooltip.
        MachineSoulDispleasureManager.apply(level, machine, 2, 100);
        MutableComponent slowdown = (MutableComponent) new BlockAccessorImpl(level, machine).tooltip().get(0);
        assertEquals("tooltip.superflatcore.tiab.multiplier[0.5]", slowdown.getString());
        assertTrue(slowdown.m_7383_().formats().contains(ChatFormatting.RED));
    }

    @Test
    void P7_34_wandHighlight() throws ReflectiveOperationException {
        ClientLevel level = client();
        LocalPlayer player = MC.f_91074_;
        ItemStack wand = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ars_nouveau", "dominion_wand")));
        player.m_21008_(InteractionHand.MAIN_HAND, wand);
        player.m_20260_(true);
        MC.f_91077_ = null;
        boolean bind = WandOfTheForestItem.getBindMode(wand);
        // sneak-use in the air on the client: the mode toggles and the wand's name is shown again
        assertEquals(InteractionResult.SUCCESS, wand.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals(!bind, WandOfTheForestItem.getBindMode(wand));
        Gui gui = MC.f_91065_;
        assertEquals(40, field(gui, Gui.class, "f_92993_"));
        ItemStack shown = (ItemStack) field(gui, Gui.class, "f_92994_");
        // The stack the Gui shows is a copy that matches the wand, not the held stack itself.
        assertTrue(shown != wand && ItemStack.m_41728_(shown, wand));
        assertMixins("net.minecraft.client.gui.Gui", "client.GuiMixin");
        assertMixins("com.hollingsworth.arsnouveau.common.items.DominionWand", "client.DominionWandClientMixin");
    }
}
