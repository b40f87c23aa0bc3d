// Stand-in for GTCEu's PartAbility: what a part block does in a multiblock; blocks are registered per tier.
package com.gregtechceu.gtceu.api.machine.multiblock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.world.level.block.Block;

public class PartAbility {
    public static final PartAbility EXPORT_ITEMS = new PartAbility("export_items");
    public static final PartAbility IMPORT_ITEMS = new PartAbility("import_items");
    public static final PartAbility EXPORT_FLUIDS = new PartAbility("export_fluids");
    public static final PartAbility IMPORT_FLUIDS = new PartAbility("import_fluids");
    public static final PartAbility EXPORT_FLUIDS_1X = new PartAbility("export_fluids_1x");
    public static final PartAbility IMPORT_FLUIDS_1X = new PartAbility("import_fluids_1x");
    public static final PartAbility EXPORT_FLUIDS_4X = new PartAbility("export_fluids_4x");
    public static final PartAbility IMPORT_FLUIDS_4X = new PartAbility("import_fluids_4x");
    public static final PartAbility EXPORT_FLUIDS_9X = new PartAbility("export_fluids_9x");
    public static final PartAbility IMPORT_FLUIDS_9X = new PartAbility("import_fluids_9x");
    public static final PartAbility INPUT_ENERGY = new PartAbility("input_energy");
    public static final PartAbility OUTPUT_ENERGY = new PartAbility("output_energy");
    public static final PartAbility SUBSTATION_INPUT_ENERGY = new PartAbility("substation_input_energy");
    public static final PartAbility SUBSTATION_OUTPUT_ENERGY = new PartAbility("substation_output_energy");
    public static final PartAbility INPUT_LASER = new PartAbility("input_laser");
    public static final PartAbility OUTPUT_LASER = new PartAbility("output_laser");
    public static final PartAbility ROTOR_HOLDER = new PartAbility("rotor_holder");
    public static final PartAbility MAINTENANCE = new PartAbility("maintenance");
    public static final PartAbility MUFFLER = new PartAbility("muffler");
    public static final PartAbility PARALLEL_HATCH = new PartAbility("parallel_hatch");

    private final String name;
    private final TreeMap<Integer, Set<Block>> registry = new TreeMap<>();

    public PartAbility(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void register(int tier, Block block) {
        registry.computeIfAbsent(tier, t -> new LinkedHashSet<>()).add(block);
    }

    public Collection<Block> getAllBlocks() {
        List<Block> blocks = new ArrayList<>();
        registry.values().forEach(blocks::addAll);
        return blocks;
    }

    public Collection<Block> getBlocks(int... tiers) {
        List<Block> blocks = new ArrayList<>();
        for (int tier : tiers) blocks.addAll(registry.getOrDefault(tier, Set.of()));
        return blocks;
    }

    public Collection<Block> getBlockRange(int minTier, int maxTier) {
        List<Block> blocks = new ArrayList<>();
        registry.subMap(minTier, true, maxTier, true).values().forEach(blocks::addAll);
        return blocks;
    }

    public boolean isApplicable(Block block) {
        return registry.values().stream().anyMatch(blocks -> blocks.contains(block));
    }

    @Override
    public String toString() {
        return name;
    }
}
