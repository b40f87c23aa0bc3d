/*
 * Rewrites one chunk's NBT in place so that farmersdelight:cutting_board becomes
 * superflatcore:cutting_board. It renames matching block-state palette entries in each section and
 * renames block entity ids. It then walks every tag under block_entities and entities to rename
 * item stacks. Nothing else in the chunk is touched, and running it twice changes nothing more.
 */
package com.ralrinix.superflatcore.integration.farmersdelight;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public final class CuttingBoardMigration {

    private static final String OLD_ID = "farmersdelight:cutting_board";
    private static final String NEW_ID = "superflatcore:cutting_board";

    private CuttingBoardMigration() {
    }

    public static void convertChunk(CompoundTag chunk) {
        for (Tag section : chunk.m_128437_("sections", 10)) {
            CompoundTag blockStates = ((CompoundTag) section).m_128469_("block_states");
            for (Tag entry : blockStates.m_128437_("palette", 10)) {
                CompoundTag state = (CompoundTag) entry;
                if (OLD_ID.equals(state.m_128461_("Name"))) {
                    state.m_128359_("Name", NEW_ID);
                }
            }
        }

        for (Tag entry : chunk.m_128437_("block_entities", 10)) {
            CompoundTag blockEntity = (CompoundTag) entry;
            if (OLD_ID.equals(blockEntity.m_128461_("id"))) {
                blockEntity.m_128359_("id", NEW_ID);
            }
        }

        // This recursive pass reaches item stacks nested at any depth inside block entities and
        // entities, which the flat loops above do not.
        convertItems(chunk.m_128437_("block_entities", 10));
        convertItems(chunk.m_128437_("entities", 10));
    }

    private static void convertItems(Tag tag) {
        // Compounds are checked and then recursed into by key, and lists by element; any other tag
        // type ends the walk.
        if (tag instanceof CompoundTag compound) {
            // Item stacks are compounds carrying a byte "Count" next to their id
            if (compound.m_128425_("Count", 1)
                    && OLD_ID.equals(compound.m_128461_("id"))) {
                compound.m_128359_("id", NEW_ID);
            }
            for (String key : compound.m_128431_()) {
                convertItems(compound.m_128423_(key));
            }
        } else if (tag instanceof ListTag list) {
            for (Tag child : list) {
                convertItems(child);
            }
        }
    }
}
