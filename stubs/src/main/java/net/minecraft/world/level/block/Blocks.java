// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under their minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Except air, water and the dispenser, these are plain Blocks rather than Minecraft's own block
 * classes, so anvils do not fall, ores are not experience-dropping blocks and the end portal has
 * no block entity, and stone and the ores lack requiresCorrectToolForDrops.
 */
public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_280170_().m_60910_().m_222994_().m_280627_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }
    });
    /** WATER */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_280170_().m_60910_().m_222994_()) {
        @Override
        public FluidState m_5888_(BlockState state) {
            // The fluid is always a still source, whatever the state, while Minecraft's water
            // block maps its level property to a source or a flowing fluid.
            return Fluids.f_76193_.m_76068_(false);
        }

        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }
    });
    /** CRYING_OBSIDIAN */
    public static final Block f_50723_ = register("crying_obsidian", new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    /** IRON_BLOCK */
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F)));
    /** OAK_PLANKS */
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)));
    /** BEDROCK */
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F).m_222994_()));
    /** DIAMOND_ORE */
    public static final Block f_50089_ = register("diamond_ore", new Block(Properties.m_284310_().m_60913_(3.0F, 3.0F)));
    /** DEEPSLATE_DIAMOND_ORE */
    public static final Block f_152474_ = register("deepslate_diamond_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3.0F)));
    /** MOVING_PISTON */
    public static final Block f_50110_ = register("moving_piston", new Block(Properties.m_284310_().m_60978_(-1.0F).m_60955_().m_222994_()));
    /** END_PORTAL: the black hole copies its properties */
    public static final Block f_50257_ = register("end_portal", new Block(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3600000.0F).m_222994_()));
    /** AMETHYST_CLUSTER */
    public static final Block f_152492_ = register("amethyst_cluster", new Block(Properties.m_284310_().m_60978_(1.5F).m_60955_()));
    /** REINFORCED_DEEPSLATE */
    public static final Block f_220863_ = register("reinforced_deepslate", new Block(Properties.m_284310_().m_60913_(55.0F, 1200.0F)));
    /** ANVIL */
    public static final Block f_50322_ = register("anvil", new Block(Properties.m_284310_().m_60913_(5.0F, 1200.0F).m_60955_()));
    /** CHIPPED_ANVIL */
    public static final Block f_50323_ = register("chipped_anvil", new Block(Properties.m_284310_().m_60913_(5.0F, 1200.0F).m_60955_()));
    /** DAMAGED_ANVIL */
    public static final Block f_50324_ = register("damaged_anvil", new Block(Properties.m_284310_().m_60913_(5.0F, 1200.0F).m_60955_()));
    /** BLACKSTONE */
    public static final Block f_50730_ = register("blackstone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    /** LAPIS_BLOCK */
    public static final Block f_50060_ = register("lapis_block", new Block(Properties.m_284310_().m_60913_(3.0F, 3.0F)));
    /** DISPENSER */
    public static final Block f_50061_ = register("dispenser", new DispenserBlock(Properties.m_284310_().m_60978_(3.5F)));

    private Blocks() {
    }

    private static <T extends Block> T register(String name, T block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation(name), block);
    }
}
