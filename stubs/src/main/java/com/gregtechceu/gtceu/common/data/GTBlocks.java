// Stand-in for GTCEu's GTBlocks: the casings, pipes, glasses and heating coils the multiblocks use, registered
// (with their items) when the class is loaded.
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.common.block.CoilBlock;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public final class GTBlocks {
    public static final BlockEntry<Block> CASING_STEEL_SOLID = casing("solid_machine_casing");
    public static final BlockEntry<Block> CASING_COKE_BRICKS = casing("coke_oven_bricks");
    public static final BlockEntry<Block> CASING_BRONZE_PIPE = casing("bronze_pipe_casing");
    public static final BlockEntry<Block> CASING_STEEL_PIPE = casing("steel_pipe_casing");
    public static final BlockEntry<Block> CASING_TITANIUM_PIPE = casing("titanium_pipe_casing");
    public static final BlockEntry<Block> CASING_TUNGSTENSTEEL_PIPE = casing("tungstensteel_pipe_casing");
    public static final BlockEntry<Block> CASING_POLYTETRAFLUOROETHYLENE_PIPE = casing("ptfe_pipe_casing");
    public static final BlockEntry<Block> CASING_TUNGSTENSTEEL_GEARBOX = casing("tungstensteel_gearbox");
    public static final BlockEntry<Block> CASING_TUNGSTENSTEEL_ROBUST = casing("robust_machine_casing");
    public static final BlockEntry<Block> CASING_HSSE_STURDY = casing("hsse_sturdy_machine_casing");
    public static final BlockEntry<Block> CASING_PTFE_INERT = casing("inert_machine_casing");
    public static final BlockEntry<Block> CASING_LAMINATED_GLASS = casing("laminated_glass");
    public static final BlockEntry<Block> CASING_TEMPERED_GLASS = casing("tempered_glass");
    public static final BlockEntry<Block> FUSION_CASING_MK3 = casing("fusion_casing_mk3");
    public static final BlockEntry<Block> FUSION_GLASS = casing("fusion_glass");
    public static final BlockEntry<CoilBlock> COIL_CUPRONICKEL = coil(CoilBlock.CoilType.CUPRONICKEL);
    public static final BlockEntry<CoilBlock> COIL_KANTHAL = coil(CoilBlock.CoilType.KANTHAL);
    public static final BlockEntry<CoilBlock> COIL_NICHROME = coil(CoilBlock.CoilType.NICHROME);
    public static final BlockEntry<CoilBlock> COIL_RTMALLOY = coil(CoilBlock.CoilType.RTMALLOY);
    public static final BlockEntry<CoilBlock> COIL_HSSG = coil(CoilBlock.CoilType.HSSG);
    public static final BlockEntry<CoilBlock> COIL_NAQUADAH = coil(CoilBlock.CoilType.NAQUADAH);
    public static final BlockEntry<CoilBlock> COIL_TRINIUM = coil(CoilBlock.CoilType.TRINIUM);
    public static final BlockEntry<CoilBlock> COIL_TRITANIUM = coil(CoilBlock.CoilType.TRITANIUM);

    private GTBlocks() {
    }

    /** Loads the class, which registers the blocks. */
    public static void init() {
    }

    static BlockEntry<Block> casing(String name) {
        return register(name, Block::new);
    }

    private static BlockEntry<CoilBlock> coil(CoilBlock.CoilType type) {
        BlockEntry<CoilBlock> entry = register(type.getName() + "_coil_block", properties -> new CoilBlock(properties, type));
        GTCEuAPI.HEATING_COILS.put(type, entry);
        return entry;
    }

    static <T extends Block> BlockEntry<T> register(String name, Function<BlockBehaviour.Properties, T> factory) {
        ResourceLocation id = GTCEu.id(name);
        // Registers at class load straight into the built-in registries, with default block
        // properties for every block; GTCEu's blocks go through its Registrate with their own
        // properties, models and tags.
        T block = Registry.m_122965_(BuiltInRegistries.f_256975_, id, factory.apply(BlockBehaviour.Properties.m_284310_()));
        Registry.m_122965_(BuiltInRegistries.f_257033_, id, new BlockItem(block, new Item.Properties()));
        // The entry is made with no Registrate owner, unlike GTCEu's entries, which come from its
        // Registrate.
        return new BlockEntry<>(null, RegistryObject.create(id, Registries.f_256747_, GTCEu.MOD_ID));
    }
}
