// Stand-in for GTCEu's MaintenanceHatchPartMachine: holds a multiblock's six maintenance problems (a set bit is a
// fixed problem); each open problem makes recipes 10 % longer while maintenance is enabled.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IFancyUIMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.part.TieredPartMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.config.ConfigHolder;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

public class MaintenanceHatchPartMachine extends TieredPartMachine implements IFancyUIMachine {
    public static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(MaintenanceHatchPartMachine.class, MetaMachine.MANAGED_FIELD_HOLDER);
    public static final byte NO_PROBLEMS = 0b111111;

    protected final boolean isConfigurable;
    protected byte maintenanceProblems;
    protected int timeActive;

    public MaintenanceHatchPartMachine(IMachineBlockEntity holder, boolean isConfigurable) {
        super(holder, isConfigurable ? 3 : 1);
        this.isConfigurable = isConfigurable;
        this.maintenanceProblems = startProblems();
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    public boolean isFullAuto() {
        return false;
    }

    public byte startProblems() {
        return 0;
    }

    public byte getMaintenanceProblems() {
        return maintenanceProblems;
    }

    public void setMaintenanceProblems(byte problems) {
        this.maintenanceProblems = problems;
    }

    public int getNumMaintenanceProblems() {
        return 6 - Integer.bitCount(getMaintenanceProblems() & NO_PROBLEMS);
    }

    public boolean hasMaintenanceProblems() {
        return getNumMaintenanceProblems() > 0;
    }

    public int getTimeActive() {
        return timeActive;
    }

    /**
     * timeActive changes only through this setter; in GTCEu the multiblock adds to it as recipes
     * run and draws random new problems from it.
     */
    public void setTimeActive(int time) {
        this.timeActive = time;
    }

    @Override
    public GTRecipe modifyRecipe(GTRecipe recipe) {
        if (ConfigHolder.INSTANCE.machines.enableMaintenance && hasMaintenanceProblems()) {
            recipe = recipe.copy();
            recipe.duration = (int) (recipe.duration * (1 + 0.1 * getNumMaintenanceProblems()));
        }
        return recipe;
    }

    @Override
    public Widget createUIWidget() {
        // Returns an empty panel; GTCEu's hatch screen is where problems get fixed with tools.
        return new WidgetGroup(0, 0, 150, 70);
    }
}
