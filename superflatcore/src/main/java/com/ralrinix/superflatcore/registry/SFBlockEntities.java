/*
 * Registers the mod's three block entities through the shared registrate, tying each to its block.
 * The radioactive fluid tank is drawn with Create's fluid tank renderer.
 */
package com.ralrinix.superflatcore.registry;

import com.ralrinix.superflatcore.blackhole.BlackHoleBlockEntity;
import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;
import com.ralrinix.superflatcore.block.entity.RadioactiveFluidTankBlockEntity;
import com.simibubi.create.content.fluids.tank.FluidTankRenderer;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

public final class SFBlockEntities {

    /**
     * The factory ignores the type argument and builds the entity from position and state alone.
     */
    public static final BlockEntityEntry<CuttingBoardBlockEntity> CUTTING_BOARD = SFRegistrate.REGISTRATE.blockEntity("cutting_board",
                    (type, pos, state) -> new CuttingBoardBlockEntity(pos, state))
            .validBlocks(SFBlocks.CUTTING_BOARD)
            .register();
    public static final BlockEntityEntry<BlackHoleBlockEntity> BLACK_HOLE = SFRegistrate.REGISTRATE.blockEntity("black_hole", BlackHoleBlockEntity::new)
            .validBlocks(SFBlocks.BLACK_HOLE)
            .register();
    public static final BlockEntityEntry<RadioactiveFluidTankBlockEntity> RADIOACTIVE_FLUID_TANK = SFRegistrate.REGISTRATE
            .blockEntity("radioactive_fluid_tank", RadioactiveFluidTankBlockEntity::new)
            .validBlocks(SFBlocks.RADIOACTIVE_FLUID_TANK)
            .renderer(() -> context -> new FluidTankRenderer(context))
            .register();

    private SFBlockEntities() {}

    /**
     * Has no body; calling it loads this class, so the static fields above register their entries.
     */
    public static void init() {
    }
}
