// Stand-in for Mekanism's MekanismTags: the cardboard box blacklists.
package mekanism.common.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class MekanismTags {
    private MekanismTags() {
    }

    public static final class Blocks {
        public static final TagKey<Block> CARDBOARD_BLACKLIST = TagKey.m_203882_(Registries.f_256747_,
                new ResourceLocation("mekanism", "cardboard_blacklist"));
    }

    public static final class TileEntityTypes {
        /** The block entity types tagged mekanism:cardboard_blacklist. */
        public static final Set<BlockEntityType<?>> CARDBOARD_BLACKLIST_LOOKUP = new HashSet<>();
    }
}
