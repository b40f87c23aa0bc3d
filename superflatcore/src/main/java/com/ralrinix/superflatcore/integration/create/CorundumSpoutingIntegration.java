/*
 * Lets a Create spout grow corundum clusters by pouring mana onto a stack of blocks: a base block,
 * an element substrate above it, and the cluster position above that. At common setup,
 * registerBehaviours resolves each element's substrate, base and per-size cluster blocks from the
 * registry. It registers one behaviour per substrate block and one shared behaviour on blackstone
 * that covers every resolved element. startSpoutProcessIfNeeded starts a 20-tick spout process
 * when the behaviour would accept the tank's fluid. fillBlock then spends 325 mana per injection
 * to plant or grow a cluster and may wear the substrate down to blackstone, after which only
 * existing clusters keep growing.
 */
package com.ralrinix.superflatcore.integration.create;

import com.ralrinix.superflatcore.block.CorundumClusterBlock;
import com.ralrinix.superflatcore.integration.mana.ManaFluidPolicy;
import com.simibubi.create.api.behaviour.spouting.BlockSpoutingBehaviour;
import com.simibubi.create.content.fluids.spout.SpoutBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CorundumSpoutingIntegration {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * This is the mana each injection needs and uses up; a tank holding less does nothing.
     */
    private static final int MANA_PER_INJECTION = 325;
    /**
     * These are the chances to grow, indexed by the current stage: 0→1 at 75%, 1→2 at 65% and 2→3
     * at 55%. A cluster at stage 3 or beyond has no entry and does not grow.
     */
    private static final float[] GROWTH_CHANCES = {0.75F, 0.65F, 0.55F};
    /**
     * Each element pairs a substrate with the base block that must sit below it. Entries whose
     * blocks are not registered are skipped at setup.
     */
    private static final List<ElementDefinition> DEFINITIONS = List.of(
            new ElementDefinition("water", "botania:metamorphic_swamp_stone", "botania:manasteel_block"),
            new ElementDefinition("wood", "botania:metamorphic_forest_stone", "botania:mana_diamond_block"),
            new ElementDefinition("fire", "botania:metamorphic_desert_stone", "tconstruct:pig_iron_block"),
            new ElementDefinition("earth", "botania:metamorphic_fungal_stone", "embers:dawnstone_block"),
            new ElementDefinition("metal", "botania:metamorphic_mountain_stone", "ars_nouveau:source_gem_block")
    );

    private CorundumSpoutingIntegration() {
    }

    public static void commonSetup(FMLCommonSetupEvent event) {
        // Registration is deferred with enqueueWork so it runs on the main thread during setup.
        event.enqueueWork(CorundumSpoutingIntegration::registerBehaviours);
    }

    public static void startSpoutProcessIfNeeded(SpoutBlockEntity spout) {
        var level = spout.m_58904_();
        // Only the server runs this, and only for a real spout that is idle, which processingTicks
        // marks with -1.
        if (level == null || level.f_46443_ || spout.isVirtual() || spout.processingTicks != -1) {
            return;
        }

        // The substrate is looked up two blocks below the spout.
        var targetPos = spout.m_58899_().m_6625_(2);
        var behaviour = BlockSpoutingBehaviour.get(level, targetPos);
        if (!(behaviour instanceof CorundumSpoutingBehaviour)) {
            return;
        }

        // Reads tank 0 from the spout's top-side fluid handler, and a missing handler counts as
        // empty.
        FluidStack fluid = spout.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP)
                .resolve()
                .map(handler -> handler.getFluidInTank(0))
                .orElse(FluidStack.EMPTY);
        // A simulated fill on a copy checks the layout and the fluid without changing the world.
        // It returns 0 when the blocks do not match, the fluid is not mana, or there is less than
        // 325.
        if (fluid.isEmpty() || behaviour.fillBlock(level, targetPos, spout, fluid.copy(), true) <= 0) {
            return;
        }

        // Marks the spout busy for 20 ticks with this behaviour as its process, and notifyUpdate
        // sends the change out.
        spout.processingTicks = 20;
        spout.customProcess = behaviour;
        spout.notifyUpdate();
    }

    private static void registerBehaviours() {
        List<Element> elements = new ArrayList<>();
        for (ElementDefinition definition : DEFINITIONS) {
            Element element = resolve(definition);
            if (element == null) {
                continue;
            }
            elements.add(element);
            var behaviour = new CorundumSpoutingBehaviour(List.of(element), false);
            // Each substrate gets its own behaviour covering just its element, and only that
            // behaviour may plant a new cluster.
            BlockSpoutingBehaviour.BY_BLOCK.register(element.substrate(), behaviour);
        }

        if (!elements.isEmpty()) {
            var behaviour = new CorundumSpoutingBehaviour(elements, true);
            // Blackstone shares one behaviour across all elements, and it is registered only when
            // at least one element resolved.
            BlockSpoutingBehaviour.BY_BLOCK.register(Blocks.f_50730_, behaviour);
        }

        LOGGER.info("Registered Create corundum spouting for {} substrates", elements.size() * 2);
    }

    private static Element resolve(ElementDefinition definition) {
        Block substrate = block(definition.substrateId());
        Block base = block(definition.baseId());
        // There is one slot per cluster size, indexed by the size's ordinal, so stage numbers
        // follow enum order.
        Block[] stages = new Block[CorundumClusterBlock.Size.values().length];
        for (CorundumClusterBlock.Size size : CorundumClusterBlock.Size.values()) {
            // CLUSTER uses the bare name, so "fire" gives superflatcore:fire_corundum_cluster,
            // while every other size adds its lower-cased name as a prefix.
            String name = size == CorundumClusterBlock.Size.CLUSTER
                    ? definition.element() + "_corundum_cluster"
                    : size.name().toLowerCase() + "_" + definition.element() + "_corundum_cluster";
            stages[size.ordinal()] = block("superflatcore:" + name);
        }

        boolean missingStage = false;
        for (Block stage : stages) {
            // Every stage is checked, and any null marks the element incomplete.
            missingStage |= stage == null;
        }
        // A single missing block drops the whole element with an error log, so no partial growth
        // chain is registered.
        if (substrate == null || base == null || missingStage) {
            LOGGER.error("Skipping Create corundum spouting for {} because one or more blocks are missing", definition.element());
            return null;
        }
        return new Element(substrate, base, stages);
    }

    private static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    private static String blockId(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? "unknown" : id.toString();
    }

    private static String blockId(BlockState state) {
        return blockId(state.m_60734_());
    }

    private record ElementDefinition(String element, String substrateId, String baseId) {
    }

    private record Element(Block substrate, Block base, Block[] stages) {
    }

    private static final class CorundumSpoutingBehaviour implements BlockSpoutingBehaviour {
        private final List<Element> elements;
        /**
         * This is true for the shared blackstone behaviour, which only grows existing clusters and
         * never wears the substrate down.
         */
        private final boolean blackstoneSubstrate;

        private CorundumSpoutingBehaviour(List<Element> elements, boolean blackstoneSubstrate) {
            this.elements = List.copyOf(elements);
            this.blackstoneSubstrate = blackstoneSubstrate;
        }

        @Override
        public int fillBlock(Level level, BlockPos pos, SpoutBlockEntity spout, FluidStack fluid, boolean simulate) {
            // The world is never changed on the client.
            if (level.f_46443_) {
                return 0;
            }

            // pos holds the substrate, the block below it is the base, and the cluster sits above
            // it.
            BlockState substrateState = level.m_8055_(pos);
            BlockState baseState = level.m_8055_(pos.m_7495_());
            BlockPos clusterPos = pos.m_7494_();
            BlockState clusterState = level.m_8055_(clusterPos);
            Element element = findElement(substrateState, baseState, clusterState);
            if (element == null) {
                return 0;
            }

            if (!ManaFluidPolicy.isMana(fluid)) {
                return 0;
            }

            if (fluid.getAmount() < MANA_PER_INJECTION) {
                return 0;
            }

            // -1 means there is no cluster yet; on a non-blackstone substrate an air spot is
            // planted at stage 0.
            int currentStage = -1;
            if (clusterState.m_60795_()) {
                if (blackstoneSubstrate) {
                    return 0;
                }
            } else {
                currentStage = findStage(element, clusterState);
                // Rejects blocks that are not a stage of this element, fully grown clusters, and
                // clusters that do not face up.
                if (currentStage < 0 || currentStage >= GROWTH_CHANCES.length || clusterState.m_61143_(CorundumClusterBlock.FACING) != Direction.UP) {
                    return 0;
                }
            }

            // With simulate set, only report the amount that would be used
            if (simulate) {
                return MANA_PER_INJECTION;
            }

            // Example: a stage 1 cluster rolls 0.60, and since 0.60 < 0.65 it becomes stage 2 and
            // keeps its waterlogged value. A roll of 0.70 leaves it unchanged, but the mana is
            // still spent.
            if (clusterState.m_60795_()) {
                placeCluster(level, element, clusterPos, 0, false);
            } else {
                float roll = level.f_46441_.m_188501_();
                if (roll < GROWTH_CHANCES[currentStage]) {
                    boolean waterlogged = clusterState.m_61143_(CorundumClusterBlock.WATERLOGGED);
                    placeCluster(level, element, clusterPos, currentStage + 1, waterlogged);
                }
            }
            // The element substrate may be used up and turn into blackstone
            if (!blackstoneSubstrate && level.f_46441_.m_188501_() < 0.22F) {
                // This happens on 22% of real injections, and from then on spouting at this spot
                // goes through the shared blackstone behaviour.
                level.m_7731_(pos, Blocks.f_50730_.m_49966_(), 3);
            }
            return MANA_PER_INJECTION;
        }

        private Element findElement(BlockState substrateState, BlockState baseState, BlockState clusterState) {
            if (!blackstoneSubstrate) {
                // The first element whose substrate and base both match wins.
                return elements.stream()
                        .filter(element -> substrateState.m_60713_(element.substrate()) && baseState.m_60713_(element.base()))
                        .findFirst()
                        .orElse(null);
            }

            // On blackstone the substrate no longer identifies the element, so the base and the
            // existing cluster block decide it; air above means no element.
            if (!substrateState.m_60713_(Blocks.f_50730_) || clusterState.m_60795_()) {
                return null;
            }
            return elements.stream()
                    .filter(element -> baseState.m_60713_(element.base()))
                    .filter(element -> findStage(element, clusterState) >= 0 && findStage(element, clusterState) < GROWTH_CHANCES.length)
                    .filter(element -> clusterState.m_61143_(CorundumClusterBlock.FACING) == Direction.UP)
                    .findFirst()
                    .orElse(null);
        }

        private int findStage(Element element, BlockState state) {
            // Scans in stage order and returns -1 when the state is none of this element's cluster
            // blocks.
            for (int stage = 0; stage < element.stages().length; stage++) {
                if (state.m_60713_(element.stages()[stage])) {
                    return stage;
                }
            }
            return -1;
        }

        private void placeCluster(Level level, Element element, BlockPos pos, int stage, boolean waterlogged) {
            // Clusters always face up. Grown clusters carry over waterlogging, while newly planted
            // ones start dry.
            BlockState state = element.stages()[stage].m_49966_()
                    .m_61124_(CorundumClusterBlock.FACING, Direction.UP)
                    .m_61124_(CorundumClusterBlock.WATERLOGGED, waterlogged);
            level.m_7731_(pos, state, 3);
        }
    }

}
