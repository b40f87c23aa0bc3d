// Stand-in for ME Beam Former's OmniBeamFormerBlockEntity: the beam formers it is linked with (type registry not
// modelled).
package com.mebeamformer.blockentity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class OmniBeamFormerBlockEntity extends BlockEntity {
    private final Set<BlockPos> links = new HashSet<>();

    public OmniBeamFormerBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public Set<BlockPos> getLinks() {
        return links;
    }
}
