// Stand-in for Botania's BotaniaTags: the tags the mod reads.
package vazkii.botania.common.lib;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class BotaniaTags {
    private BotaniaTags() {
    }

    public static final class Blocks {
        public static final TagKey<Block> FLOATING_FLOWERS = TagKey.m_203882_(Registries.f_256747_,
                new ResourceLocation("botania", "floating_flowers"));

        private Blocks() {
        }
    }
}
