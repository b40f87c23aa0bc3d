// Stand-in for More Burners' registries: the ember burner, registered as moreburners:ember_burner.
package net.dragonegg.moreburners.registry;

import net.dragonegg.moreburners.content.block.EmberBurnerBlock;
import net.dragonegg.moreburners.content.block.entity.EmberBurnerBlockEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class BlockRegistry {
    private static final ResourceLocation ID = new ResourceLocation("moreburners", "ember_burner");
    public static final EmberBurnerBlock EMBER_BURNER = Registry.m_122965_(BuiltInRegistries.f_256975_, ID,
            new EmberBurnerBlock(BlockBehaviour.Properties.m_284310_()));
    public static final BlockEntityType<EmberBurnerBlockEntity> EMBER_BURNER_ENTITY = Registry.m_122965_(
            BlockEntityType.registry(), ID, BlockEntityType.Builder.m_155273_(EmberBurnerBlockEntity::new, EMBER_BURNER).m_58966_(null));

    private BlockRegistry() {
    }

    /** More Burners's registration at the game's start: loading the class registers its ember burner. */
    public static void init() {
    }
}
