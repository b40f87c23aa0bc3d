// Stand-in for Embers' RegistryManager: the blocks and block entity types the pack uses, registered under embers:<name>.
package com.rekindled.embers;

import com.rekindled.embers.block.EmberEmitterBlock;
import com.rekindled.embers.block.EmberReceiverBlock;
import com.rekindled.embers.block.MechanicalCoreBlock;
import com.rekindled.embers.block.MiniBoilerBlock;
import com.rekindled.embers.blockentity.EmberEmitterBlockEntity;
import com.rekindled.embers.blockentity.EmberReceiverBlockEntity;
import com.rekindled.embers.blockentity.MiniBoilerBlockEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class RegistryManager {
    /**
     * These are registered straight into the built-in registries when the class loads, while
     * Embers registers through Forge deferred registers.
     */
    public static final EmberEmitterBlock EMBER_EMITTER = block("ember_emitter", new EmberEmitterBlock(properties()));
    public static final EmberReceiverBlock EMBER_RECEIVER = block("ember_receiver", new EmberReceiverBlock(properties()));
    public static final MiniBoilerBlock MINI_BOILER = block("mini_boiler", new MiniBoilerBlock(properties()));
    public static final MechanicalCoreBlock MECHANICAL_CORE = block("mechanical_core", new MechanicalCoreBlock(properties()));
    public static final Block DAWNSTONE_BLOCK = block("dawnstone_block", new Block(properties()));
    /** molten dawnstone's fluid block (placed as a plain block here): the mana oppressor's core */
    public static final Block MOLTEN_DAWNSTONE_BLOCK = block("molten_dawnstone_block", new Block(properties()));
    public static final BlockEntityType<EmberEmitterBlockEntity> EMBER_EMITTER_ENTITY =
            type("ember_emitter", BlockEntityType.Builder.m_155273_(EmberEmitterBlockEntity::new, EMBER_EMITTER));
    public static final BlockEntityType<EmberReceiverBlockEntity> EMBER_RECEIVER_ENTITY =
            type("ember_receiver", BlockEntityType.Builder.m_155273_(EmberReceiverBlockEntity::new, EMBER_RECEIVER));
    public static final BlockEntityType<MiniBoilerBlockEntity> MINI_BOILER_ENTITY =
            type("mini_boiler", BlockEntityType.Builder.m_155273_(MiniBoilerBlockEntity::new, MINI_BOILER));

    /** ember grit: the pack's turpentine recipes use it */
    public static final net.minecraft.world.item.Item EMBER_GRIT = Registry.m_122965_(BuiltInRegistries.f_257033_,
            new ResourceLocation("embers", "ember_grit"), new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties()));

    private RegistryManager() {
    }

    /** Embers' registration at the game's start: loading the class registers its content. */
    public static void init() {
    }

    private static BlockBehaviour.Properties properties() {
        return BlockBehaviour.Properties.m_284310_().m_60978_(1.6F);
    }

    private static <T extends Block> T block(String name, T block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("embers", name), block);
    }

    private static <T extends BlockEntity> BlockEntityType<T> type(String name, BlockEntityType.Builder<T> builder) {
        return Registry.m_122965_(BlockEntityType.registry(), new ResourceLocation("embers", name), builder.m_58966_(null));
    }
}
