// Stand-in for GTCEu's SimpleTieredMachine: a single-block processing machine with a programmed-circuit slot.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.gui.editor.EditableMachineUI;
import com.gregtechceu.gtceu.api.machine.feature.IHasCircuitSlot;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.common.item.IntCircuitBehaviour;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;

public class SimpleTieredMachine extends WorkableTieredMachine implements IHasCircuitSlot {
    protected static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(SimpleTieredMachine.class, MetaMachine.MANAGED_FIELD_HOLDER);
    /**
     * The recipe type is ignored here and only an id is passed. GTCEu uses the recipe type to
     * build the machine's UI.
     */
    public static final BiFunction<ResourceLocation, GTRecipeType, EditableMachineUI> EDITABLE_UI_CREATOR =
            (id, recipeType) -> new EditableMachineUI("simple", id);

    protected final NotifiableItemStackHandler chargerInventory;
    protected final NotifiableItemStackHandler circuitInventory;

    public SimpleTieredMachine(IMachineBlockEntity holder, int tier, Int2IntFunction tankScalingFunction,
                               Object... args) {
        super(holder, tier, tankScalingFunction, args);
        this.chargerInventory = new NotifiableItemStackHandler(this, 1, IO.NONE, IO.NONE);
        this.circuitInventory = new NotifiableItemStackHandler(this, 1, IO.IN, IO.NONE)
                .setFilter(IntCircuitBehaviour::isIntegratedCircuit);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public NotifiableItemStackHandler getCircuitInventory() {
        return circuitInventory;
    }
}
