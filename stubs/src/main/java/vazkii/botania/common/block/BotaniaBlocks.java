// Stand-in for Botania's BotaniaBlocks: the Botania blocks the mod and its tests use, registered (with items) when loaded.
package vazkii.botania.common.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import vazkii.botania.api.block_entity.FunctionalFlowerBlockEntity;
import vazkii.botania.common.block.block_entity.ManaPoolBlockEntity;
import vazkii.botania.common.block.block_entity.RunicAltarBlockEntity;
import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;
import vazkii.botania.common.block.flower.functional.BellethornBlockEntity;
import vazkii.botania.common.block.mana.ManaEnchanterBlock;
import vazkii.botania.common.block.mana.ManaSpreaderBlock;
import vazkii.botania.common.lib.BotaniaTags;

public final class BotaniaBlocks {
    public static final Block manaVoid = register("mana_void");
    public static final Block manaDiamondBlock = register("mana_diamond_block");
    public static final Block manasteelBlock = register("manasteel_block");
    public static final Block metamorphicForestStone = register("metamorphic_forest_stone");
    public static final Block metamorphicMountainStone = register("metamorphic_mountain_stone");
    public static final Block metamorphicFungalStone = register("metamorphic_fungal_stone");
    public static final Block metamorphicSwampStone = register("metamorphic_swamp_stone");
    public static final Block metamorphicDesertStone = register("metamorphic_desert_stone");
    public static final Block alchemyCatalyst = register("alchemy_catalyst");
    public static final Block conjurationCatalyst = register("conjuration_catalyst");
    public static final Block creativePool = register("creative_pool");
    public static final Block livingrockBrick = register("livingrock_bricks");
    public static final Block livingrockBrickWall = register("livingrock_bricks_wall");
    public static final Block manaGlass = register("mana_glass");
    public static final Block livingrock = register("livingrock");
    /**
     * No ticker is given, so these three block entities never tick here, while Botania's mana
     * pool, terrestrial agglomeration plate and runic altar do.
     */
    public static final Block manaPool = register("mana_pool", entityBlock(ManaPoolBlockEntity::new, null));
    public static final Block terraPlate = register("terra_plate", entityBlock(TerrestrialAgglomerationPlateBlockEntity::new, null));
    public static final Block runeAltar = register("runic_altar", entityBlock(RunicAltarBlockEntity::new, null));
    public static final Block manaSpreader = register("mana_spreader", new ManaSpreaderBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block enchanter = register("enchanter", new ManaEnchanterBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block hourglass = register("hourglass", new HoveringHourglassBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block floatingBellethorn = register("floating_bellethorn",
            entityBlock(BellethornBlockEntity::new, FunctionalFlowerBlockEntity::tickFlower));

    static {
        ((MappedRegistry<Block>) BuiltInRegistries.f_256975_).bindTag(BotaniaTags.Blocks.FLOATING_FLOWERS, floatingBellethorn);
    }

    private BotaniaBlocks() {
    }

    /** Botania's registration at the game's start: loading the class registers its blocks and their items. */
    public static void init() {
    }

    /**
     * A bare Block with default properties, unlike Botania, which sets properties such as strength
     * and sound for its blocks.
     */
    private static Block register(String name) {
        return register(name, new Block(BlockBehaviour.Properties.m_284310_()));
    }

    /** A block making its block entity, ticked (on the server) by ticker when one is given. */
    private static <T extends BlockEntity> Block entityBlock(BiFunction<BlockPos, BlockState, T> factory, Consumer<T> ticker) {
        return new BaseEntityBlock(BlockBehaviour.Properties.m_284310_()) {
            @Override
            public BlockEntity m_142194_(BlockPos pos, BlockState state) {
                return factory.apply(pos, state);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <E extends BlockEntity> BlockEntityTicker<E> m_142354_(Level level, BlockState state, BlockEntityType<E> type) {
                return ticker == null || level.f_46443_ ? null : (l, pos, s, blockEntity) -> ticker.accept((T) blockEntity);
            }
        };
    }

    private static Block register(String name, Block made) {
        ResourceLocation id = new ResourceLocation("botania", name);
        // Registers into the vanilla registry as soon as the class loads; Botania instead passes
        // its blocks to a registration callback run during the loader's registry events.
        Block block = Registry.m_122965_(BuiltInRegistries.f_256975_, id, made);
        Registry.m_122965_(BuiltInRegistries.f_257033_, id, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
