// Stand-in for AE2's AEBlocks: the crafting CPU blocks, registered under ae2:<name>.
package appeng.core.definitions;

import java.util.function.Supplier;

import appeng.block.crafting.CraftingBlockItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class AEBlocks {
    public static final BlockDefinition<Block> CRAFTING_UNIT = block("crafting_unit", null);
    /** Taken apart: a crafting unit and a logic processor. */
    public static final BlockDefinition<Block> CRAFTING_ACCELERATOR = block("crafting_accelerator",
            () -> BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("ae2", "logic_processor")));

    static {
        Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("ae2", "logic_processor"), new Item(new Item.Properties()));
    }

    private AEBlocks() {
    }

    /** AE2's registration at the game's start: loading the class registers its blocks and their items. */
    public static void init() {
    }

    private static BlockDefinition<Block> block(String name, Supplier<ItemLike> disassemblyExtra) {
        ResourceLocation id = new ResourceLocation("ae2", name);
        Block block = Registry.m_122965_(BuiltInRegistries.f_256975_, id, new Block(BlockBehaviour.Properties.m_284310_()));
        BlockItem item = disassemblyExtra == null ? new BlockItem(block, new Item.Properties())
                : new CraftingBlockItem(block, new Item.Properties(), disassemblyExtra);
        return new BlockDefinition<>(block, Registry.m_122965_(BuiltInRegistries.f_257033_, id, item));
    }
}
