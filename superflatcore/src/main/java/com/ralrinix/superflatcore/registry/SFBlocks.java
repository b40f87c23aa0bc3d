/*
 * Declares every block this code registers through the shared SFRegistrate.REGISTRATE builder.
 * Each is a static field whose initializer chains properties, render layer, blockstate and item
 * model generators, tags, loot and a block item, then calls register(). Fields run in declaration
 * order when the class is first initialized, so the two tag keys come first, and helper methods
 * called from field initializers build the three rail tiers and the corundum list. Clusters are
 * produced for five element and colour pairs times every cluster size, and a creative-tab hook
 * adds a subset of the resulting items to one GTCEu tab.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.block.ActiveBlock;
import com.gregtechceu.gtceu.api.block.property.GTBlockStateProperties;
import com.gregtechceu.gtceu.common.data.models.GTModels;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.blackhole.BlackHoleBlock;
import com.ralrinix.superflatcore.block.AccelerationRailBlock;
import com.ralrinix.superflatcore.block.AngelBlock;
import com.ralrinix.superflatcore.block.CorundumClusterBlock;
import com.ralrinix.superflatcore.block.CuttingBoardBlock;
import com.ralrinix.superflatcore.block.RadioactiveFluidTankBlock;
import com.ralrinix.superflatcore.block.WindGeneratorCollisionBlock;
import com.ralrinix.superflatcore.client.RadioactiveFluidTankModel;
import com.ralrinix.superflatcore.item.AngelBlockItem;
import com.ralrinix.superflatcore.item.RadioactiveFluidTankItem;
import com.simibubi.create.content.fluids.tank.FluidTankGenerator;
import com.simibubi.create.foundation.data.AssetLookup;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.simibubi.create.foundation.data.TagGen;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Holds only static registration state; the private constructor blocks instances, and init()
 * exists so callers can trigger class initialization.
 */
public final class SFBlocks {

    /**
     * Declared before the block fields because static initializers run top to bottom; a block
     * chain that tagged with this key while it was still unset would receive null.
     */
    private static final TagKey<Block> MINEABLE_WITH_WRENCH =
            TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "mineable/wrench"));
    /**
     * Public so code outside this class can test membership; the black hole block adds itself to
     * this tag below.
     */
    public static final TagKey<Block> BLACK_HOLE_BLACKLIST =
            TagKey.m_203882_(Registries.f_256747_, SuperFlatCore.id("blackhole_blacklist"));

    /**
     * Starts from another block's initial properties, which the properties lambda then adjusts;
     * registers a plain BlockItem and default loot.
     */
    public static final BlockEntry<CuttingBoardBlock> CUTTING_BOARD = SFRegistrate.REGISTRATE
            .block("cutting_board", CuttingBoardBlock::new)
            .initialProperties(() -> Blocks.f_50705_)
            .properties(properties -> properties.m_60978_(2.0F).m_60955_())
            .addLayer(() -> RenderType::m_110463_)
            .tag(BlockTags.f_144280_)
            .defaultLoot()
            .item(BlockItem::new)
            .build()
            .register();

    /**
     * Both the blockstate and the AngelBlockItem model reuse the existing file block/angel_block
     * rather than generating one, so that model must already be present in resources; this chain
     * has no defaultLoot call.
     */
    public static final BlockEntry<AngelBlock> ANGEL_BLOCK = SFRegistrate.REGISTRATE
            .block("angel_block", AngelBlock::new)
            .properties(properties -> properties.m_284180_(MapColor.f_283825_).m_60966_().m_155956_(0.0F).m_60955_()
                    .m_222994_())
            .addLayer(() -> RenderType::m_110463_)
            .blockstate((context, provider) -> provider.simpleBlock(context.getEntry(),
                    provider.models().getExistingFile(SuperFlatCore.id("block/angel_block"))))
            .item(AngelBlockItem::new)
            .model((context, provider) -> provider.withExistingParent(context.getName(),
                    SuperFlatCore.id("block/angel_block")))
            .build()
            .register();

    /**
     * The lambda passed to m_60953_ returns 12 for every state; the block is tagged into
     * BLACK_HOLE_BLACKLIST plus one vanilla tag, and both its blockstate and item model reuse
     * block/black_hole_block.
     */
    public static final BlockEntry<BlackHoleBlock> BLACK_HOLE = SFRegistrate.REGISTRATE
            .block("black_hole", BlackHoleBlock::new)
            .initialProperties(() -> Blocks.f_50257_)
            .properties(properties -> properties.m_60955_()
                    .m_222994_()
                    .m_60953_(state -> 12)
                    .m_280606_())
            .blockstate((context, provider) -> provider.simpleBlock(context.getEntry(),
                    provider.models().getExistingFile(SuperFlatCore.id("block/black_hole_block"))))
            .tag(BLACK_HOLE_BLACKLIST)
            .tag(BlockTags.f_144282_)
            .defaultLoot()
            .item(BlockItem::new)
            .model((context, provider) -> provider.withExistingParent(context.getName(),
                    SuperFlatCore.id("block/black_hole_block")))
            .build()
            .register();

    /**
     * This chain has no item builder, loot or blockstate step, so no BlockItem comes from it; the
     * predicate given to m_60971_ answers false everywhere.
     */
    public static final BlockEntry<WindGeneratorCollisionBlock> WIND_GENERATOR_COLLISION = SFRegistrate.REGISTRATE
            .block("wind_generator_collision", WindGeneratorCollisionBlock::new)
            .initialProperties(() -> Blocks.f_50075_)
            .properties(properties -> properties.m_60955_()
                    .m_222994_()
                    .m_60971_(($, $$, $$$) -> false))
            .register();

    /**
     * The predicate given to m_60922_ answers false for every query; the blockstate is a generated
     * cube model named after the block, textured from block/supercritical_turbine_casing.
     */
    public static final BlockEntry<Block> SUPERCRITICAL_TURBINE_CASING = SFRegistrate.REGISTRATE
            .block("supercritical_turbine_casing", Block::new)
            .initialProperties(() -> Blocks.f_50075_)
            .properties(properties -> properties.m_60922_(($, $$, $$$, $$$$) -> false))
            .addLayer(() -> RenderType::m_110457_)
            .blockstate((context, provider) -> provider.simpleBlock(context.getEntry(),
                    provider.models().cubeAll(context.getName(),
                            SuperFlatCore.id("block/supercritical_turbine_casing"))))
            .tag(MINEABLE_WITH_WRENCH, BlockTags.f_144282_)
            .defaultLoot()
            .item(BlockItem::new)
            .build()
            .register();

    /**
     * Same setup as the supercritical casing, plus an explicit item model parented on
     * block/naquadah_alloy_casing.
     */
    public static final BlockEntry<Block> NAQUADAH_ALLOY_CASING = SFRegistrate.REGISTRATE
            .block("naquadah_alloy_casing", Block::new)
            .initialProperties(() -> Blocks.f_50075_)
            .properties(properties -> properties.m_60922_(($, $$, $$$, $$$$) -> false))
            .addLayer(() -> RenderType::m_110457_)
            .blockstate((context, provider) -> provider.simpleBlock(context.getEntry(),
                    provider.models().cubeAll(context.getName(),
                            SuperFlatCore.id("block/naquadah_alloy_casing"))))
            .tag(MINEABLE_WITH_WRENCH, BlockTags.f_144282_)
            .defaultLoot()
            .item(BlockItem::new)
            .model((context, provider) -> provider.withExistingParent(context.getName(),
                    SuperFlatCore.id("block/naquadah_alloy_casing")))
            .build()
            .register();

    /**
     * The blockstate comes from GTModels.createActiveModel with the base location; this chain adds
     * tags and an item but no defaultLoot call.
     */
    public static final BlockEntry<ActiveBlock> ADVANCED_COMPRESSED_FUSION_COIL = SFRegistrate.REGISTRATE
            .block("advanced_compressed_fusion_coil", ActiveBlock::new)
            .initialProperties(() -> Blocks.f_50075_)
            .addLayer(() -> RenderType::m_110457_)
            .blockstate(GTModels.createActiveModel(SuperFlatCore.id("block/advanced_compressed_fusion_coil")))
            .tag(MINEABLE_WITH_WRENCH, BlockTags.f_144282_)
            .item(BlockItem::new)
            .model((context, provider) -> provider.withExistingParent(context.getName(),
                    SuperFlatCore.id("block/advanced_compressed_fusion_coil")))
            .build()
            .register();

    /**
     * Each tier goes through registerAccelerationRail; the three fields initialize in this order,
     * so tier 1 registers first.
     */
    public static final BlockEntry<AccelerationRailBlock> ACCELERATION_RAIL_1 = registerAccelerationRail(1);
    public static final BlockEntry<AccelerationRailBlock> ACCELERATION_RAIL_2 = registerAccelerationRail(2);
    public static final BlockEntry<AccelerationRailBlock> ACCELERATION_RAIL_3 = registerAccelerationRail(3);

    /**
     * Uses Create's fluid-tank blockstate generator and, on register, wraps the block model with
     * RadioactiveFluidTankModel::standard; the m_60924_ predicate returns true everywhere. The
     * item model comes from AssetLookup.customBlockItemModel with "_" and "block_single_window".
     */
    public static final BlockEntry<RadioactiveFluidTankBlock> RADIOACTIVE_FLUID_TANK = SFRegistrate.REGISTRATE
            .block("radioactive_fluid_tank", RadioactiveFluidTankBlock::new)
            .initialProperties(() -> Blocks.f_50075_)
            .properties(properties -> properties.m_60955_().m_60924_(($, $$, $$$) -> true))
            .transform(TagGen.pickaxeOnly())
            .blockstate(new FluidTankGenerator()::generate)
            .onRegister(CreateRegistrate.blockModel(() -> RadioactiveFluidTankModel::standard))
            .addLayer(() -> RenderType::m_110457_)
            .tag(MINEABLE_WITH_WRENCH, BlockTags.f_144282_)
            .defaultLoot()
            .item(RadioactiveFluidTankItem::new)
            .model(AssetLookup.customBlockItemModel("_", "block_single_window"))
            .build()
            .register();

    /**
     * Unmodifiable, since the helper returns List.copyOf; entries run element by element (earth,
     * fire, metal, wood, water), with sizes in enum order inside each element.
     */
    public static final List<BlockEntry<CorundumClusterBlock>> ELEMENTAL_CORUNDUM_CLUSTERS = registerElementalCorundumClusters();

    /**
     * The tier is captured by the constructor lambda and passed to AccelerationRailBlock; for tier
     * 2 the name is acceleration_rail_2 and the model location is
     * SuperFlatCore.id("block/acceleration_rail_2").
     */
    private static BlockEntry<AccelerationRailBlock> registerAccelerationRail(int tier) {
        String name = "acceleration_rail_" + tier;
        ResourceLocation model = SuperFlatCore.id("block/" + name);
        return SFRegistrate.REGISTRATE
                .block(name, properties -> new AccelerationRailBlock(properties, tier))
                .initialProperties(() -> Blocks.f_50075_)
                .addLayer(() -> RenderType::m_110457_)
                .blockstate((context, provider) -> {
                    // The entry is held as an ActiveBlock so the GTCEu ACTIVE property can be
                    // mapped below.
                    ActiveBlock block = context.getEntry();
                    // Both models are fetched as existing files, so the base model and the one
                    // located with "_active" must already exist in resources.
                    ModelFile.ExistingModelFile inactiveModel = provider.models().getExistingFile(model);
                    ModelFile.ExistingModelFile activeModel = provider.models()
                            .getExistingFile(model.m_266382_("_active"));
                    // Maps each value of GTBlockStateProperties.ACTIVE to its own model: false
                    // uses the base model, true uses the "_active" one.
                    provider.getVariantBuilder(block)
                            .partialState()
                            .with(GTBlockStateProperties.ACTIVE, false)
                            .modelForState()
                            .modelFile(inactiveModel)
                            .addModel()
                            .partialState()
                            .with(GTBlockStateProperties.ACTIVE, true)
                            .modelForState()
                            .modelFile(activeModel)
                            .addModel();
                })
                .tag(MINEABLE_WITH_WRENCH, BlockTags.f_144282_)
                .defaultLoot()
                .item(BlockItem::new)
                .model((context, provider) -> provider.withExistingParent(context.getName(), model))
                .build()
                .register();
    }

    /**
     * Runs for every creative-tab build event; only the tab whose key location equals
     * GTCEu.id("item") receives entries, and any other tab is left untouched.
     */
    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        if (GTCEu.id("item").equals(event.getTabKey().m_135782_())) {
            // Six stacks are appended in this order; the black hole, turbine casing, fusion coil,
            // fluid tank and corundum clusters are not added by this method.
            event.m_246342_(CUTTING_BOARD.asStack());
            event.m_246342_(ANGEL_BLOCK.asStack());
            event.m_246342_(NAQUADAH_ALLOY_CASING.asStack());
            event.m_246342_(ACCELERATION_RAIL_1.asStack());
            event.m_246342_(ACCELERATION_RAIL_2.asStack());
            event.m_246342_(ACCELERATION_RAIL_3.asStack());
        }
    }

    /**
     * Fills a mutable list through five helper calls, one per element and colour pair, then
     * returns an unmodifiable copy.
     */
    private static List<BlockEntry<CorundumClusterBlock>> registerElementalCorundumClusters() {
        List<BlockEntry<CorundumClusterBlock>> clusters = new ArrayList<>();
        registerElementalClusters(clusters, "earth", "brown");
        registerElementalClusters(clusters, "fire", "red");
        registerElementalClusters(clusters, "metal", "yellow");
        registerElementalClusters(clusters, "wood", "green");
        registerElementalClusters(clusters, "water", "blue");
        return List.copyOf(clusters);
    }

    private static void registerElementalClusters(List<BlockEntry<CorundumClusterBlock>> clusters,
            String element, String colorPrefix) {
        // One block per enum size, so each element contributes Size.values().length entries.
        for (CorundumClusterBlock.Size size : CorundumClusterBlock.Size.values()) {
            // The CLUSTER size keeps the bare name, such as fire_corundum_cluster; any other size
            // prefixes its lower-cased enum name, so a size named FOO gives
            // foo_fire_corundum_cluster.
            String id = size == CorundumClusterBlock.Size.CLUSTER
                    ? element + "_corundum_cluster"
                    : size.name().toLowerCase() + "_" + element + "_corundum_cluster";
            // Textures are keyed by colour rather than element; fire with CLUSTER gives
            // red_corundum_cluster_cluster.
            String texture = colorPrefix + "_corundum_cluster_" + size.name().toLowerCase();
            // Only the CLUSTER size gets a ResourceLocation, gtceu:<element>_corundum_gem, passed
            // to the constructor; every other size passes null.
            clusters.add(SFRegistrate.REGISTRATE
                    .block(id, properties -> new CorundumClusterBlock(properties, size,
                            size == CorundumClusterBlock.Size.CLUSTER
                                    ? new ResourceLocation("gtceu", element + "_corundum_gem")
                                    : null))
                    .initialProperties(() -> Blocks.f_152492_)
                    .properties(properties -> properties.m_222994_().m_60955_().m_60953_(state -> 11))
                    .addLayer(() -> RenderType::m_110463_)
                    .blockstate((context, provider) -> {
                        // One cross model per block, shared by all states; orientation comes from
                        // variant rotations, not from separate models.
                        BlockModelBuilder model = provider.models()
                                .cross(context.getName(), SuperFlatCore.id("block/" + texture));
                        // Rotate the cross model so it points along the block's facing
                        provider.getVariantBuilder(context.getEntry()).forAllStates(state -> {
                            Direction facing = state.m_61143_(BlockStateProperties.f_61372_);
                            // Worked values: DOWN gives x 180 and UP x 0, while the four
                            // horizontal facings get x 90 with y 0, 90, 180 or 270 for north,
                            // east, south and west.
                            int x = facing == Direction.DOWN ? 180 : facing == Direction.UP ? 0 : 90;
                            // The default branch covers NORTH, UP and DOWN, which need no turn
                            // around Y.
                            int y = switch (facing) {
                                case EAST -> 90;
                                case SOUTH -> 180;
                                case WEST -> 270;
                                default -> 0;
                            };
                            return ConfiguredModel.builder()
                                    .modelFile(model)
                                    .rotationX(x)
                                    .rotationY(y)
                                    .build();
                        });
                    })
                    .item(BlockItem::new)
                    .model((context, provider) -> provider.withExistingParent(context.getName(),
                            SuperFlatCore.id("block/" + context.getName())))
                    .build()
                    .register());
        }
    }

    private SFBlocks() {
    }

    /**
     * The body is empty; calling it initializes the class, which runs every field initializer
     * above and so every registration.
     */
    public static void init() {
    }
}
