// Stand-in for Create's AllBlockEntityTypes: the spout's block (create:spout) and block entity type.
package com.simibubi.create;

import com.simibubi.create.content.fluids.spout.SpoutBlock;
import com.simibubi.create.content.fluids.spout.SpoutBlockEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class AllBlockEntityTypes {
    private static final ResourceLocation SPOUT_ID = new ResourceLocation("create", "spout");
    public static final SpoutBlock SPOUT_BLOCK = Registry.m_122965_(BuiltInRegistries.f_256975_, SPOUT_ID,
            new SpoutBlock(BlockBehaviour.Properties.m_284310_()));
    public static final BlockEntityType<SpoutBlockEntity> SPOUT = Registry.m_122965_(BlockEntityType.registry(), SPOUT_ID,
            BlockEntityType.Builder.m_155273_(SpoutBlockEntity::new, SPOUT_BLOCK).m_58966_(null));

    private AllBlockEntityTypes() {
    }

    /** Create's registration at the game's start: loading the class registers its spout. */
    public static void init() {
    }
}
