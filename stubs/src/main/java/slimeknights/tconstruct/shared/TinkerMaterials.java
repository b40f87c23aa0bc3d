// Stand-in for Tinkers' Construct's TinkerMaterials: the storage block the mod's corundum spouting names.
package slimeknights.tconstruct.shared;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class TinkerMaterials {
    /**
     * Registered as the class loads, where Tinkers' Construct uses a deferred register.
     */
    public static final Block PIG_IRON_BLOCK = Registry.m_122965_(BuiltInRegistries.f_256975_,
            new ResourceLocation("tconstruct", "pig_iron_block"), new Block(BlockBehaviour.Properties.m_284310_()));

    private TinkerMaterials() {
    }

    public static void init() {
    }
}
