/*
 * Hands chunk NBT to CuttingBoardMigration before ChunkSerializer.read parses it, but only when
 * the farmersdelight mod is absent.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.farmersdelight.CuttingBoardMigration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.chunk.storage.ChunkSerializer;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ChunkSerializer.class)
public abstract class CuttingBoardChunkMixin {
    @ModifyVariable(method = "read", at = @At("HEAD"), argsOnly = true)
    private static CompoundTag superflatcore$replaceMissingCuttingBoard(CompoundTag chunk) {
        // convertChunk's return value is ignored and the same tag is passed on, so any change must
        // be made on this tag itself. With farmersdelight loaded, the chunk reaches read
        // untouched.
        if (!ModList.get().isLoaded("farmersdelight")) {
            CuttingBoardMigration.convertChunk(chunk);
        }
        return chunk;
    }
}
