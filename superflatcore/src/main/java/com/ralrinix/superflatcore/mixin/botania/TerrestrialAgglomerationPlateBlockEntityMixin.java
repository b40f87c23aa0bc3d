/*
 * Replaces the terrestrial agglomeration plate's multiblock definition and widens the plate's
 * render bounds.
 */
package com.ralrinix.superflatcore.mixin.botania;

import com.google.common.base.Suppliers;
import com.ralrinix.superflatcore.integration.botania.TerraPlateStructure;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;
import vazkii.patchouli.api.IMultiblock;

@Mixin(value = TerrestrialAgglomerationPlateBlockEntity.class, remap = false)
public abstract class TerrestrialAgglomerationPlateBlockEntityMixin extends BlockEntity {
    @Shadow
    @Final
    @Mutable
    public static Supplier<IMultiblock> MULTIBLOCK;

    /**
     * This constructor is required only so the class compiles as a BlockEntity subclass.
     */
    protected TerrestrialAgglomerationPlateBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * It runs at the end of the class's static initializer, after the original assignment, so the
     * replacement is the value that stays. The memoizing supplier builds the structure once, on
     * the first get, and returns that same instance afterwards.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void superflatcore$replaceStructure(CallbackInfo ci) {
        MULTIBLOCK = Suppliers.memoize(TerraPlateStructure::createMultiblock);
    }

    /**
     * The box starts as the plate's block cube, is stretched 5 blocks upward, then grown by 2.5 on
     * every side. For a plate at the origin, 0..1 becomes y 0..6, and the final box is x and z
     * from -2.5 to 3.5 and y from -2.5 to 8.5.
     */
    public AABB getRenderBoundingBox() {
        return new AABB(m_58899_())
                .m_82363_(0.0D, 5.0D, 0.0D)
                .m_82400_(2.5D);
    }
}
