// Stand-in for Atomic Embers' reactor block and block entity registrations.
package com.shiory.atomicembers.feature.reactor.block;

import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorPartBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ReactorBlocks {
    public static final ReactorInputBlock INPUT = new ReactorInputBlock(BlockBehaviour.Properties.m_284310_());
    public static final ReactorMemberBlock MEMBER = new ReactorMemberBlock(BlockBehaviour.Properties.m_284310_());
    public static final ReactorPortBlock PORT = new ReactorPortBlock(BlockBehaviour.Properties.m_284310_());
    public static final BlockEntityType<ReactorInputBlockEntity> INPUT_ENTITY =
            BlockEntityType.Builder.m_155273_(ReactorInputBlockEntity::new, INPUT).m_58966_(null);
    public static final BlockEntityType<ReactorPartBlockEntity> PART_ENTITY =
            BlockEntityType.Builder.m_155273_(ReactorPartBlockEntity::new, MEMBER, PORT).m_58966_(null);

    private ReactorBlocks() {
    }
}
