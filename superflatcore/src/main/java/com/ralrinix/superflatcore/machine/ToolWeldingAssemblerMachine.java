/*
 * Runs a single-block recipe that carries a tool's data from its input to its one item output. A
 * recipe may store an ingredient as JSON under an upgrade key or under a charge key. For an
 * upgrade, the output takes a copy of the input tool's full NBT. For a charge recipe, the output
 * gets the input tool's MaxCharge and Charge values. Recipes with neither key run unchanged. Any
 * failed step returns false, so the recipe does not start.
 */
package com.ralrinix.superflatcore.machine;

import com.google.gson.JsonParser;
import com.gregtechceu.gtceu.api.capability.GTCapabilityHelper;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.SimpleTieredMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.ingredient.SizedIngredient;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.lowdragmc.lowdraglib.syncdata.field.ManagedFieldHolder;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class ToolWeldingAssemblerMachine extends SimpleTieredMachine {

    private static final ManagedFieldHolder MANAGED_FIELD_HOLDER =
            new ManagedFieldHolder(ToolWeldingAssemblerMachine.class, SimpleTieredMachine.MANAGED_FIELD_HOLDER);

    public ToolWeldingAssemblerMachine(IMachineBlockEntity holder, int tier) {
        super(holder, tier, GTMachineUtils.defaultTankSizeFunction);
    }

    @Override
    public ManagedFieldHolder getFieldHolder() {
        return MANAGED_FIELD_HOLDER;
    }

    @Override
    public boolean beforeWorking(GTRecipe recipe) {
        // The base checks run first, and their refusal is returned at once.
        if (!super.beforeWorking(recipe)) return false;
        // A missing key reads as an empty string, which marks a recipe that is not a tool recipe.
        String chargeIngredient = recipe.data.m_128461_("superflatcore:tool_charge_ingredient");
        String upgradeIngredient = recipe.data.m_128461_("superflatcore:tool_upgrade_ingredient");
        if (chargeIngredient.isEmpty() && upgradeIngredient.isEmpty()) return true;

        // If both keys are set, the upgrade ingredient wins.
        var ingredient = Ingredient.m_43917_(
                JsonParser.parseString(upgradeIngredient.isEmpty() ? chargeIngredient : upgradeIngredient)
        );

        ItemStack toolStack = ItemStack.f_41583_;
        // The first import slot that matches is used as the tool, and any later matches are
        // ignored.
        for (int i = 0; i < importItems.getSlots(); i++) {
            ItemStack inputStack = importItems.getStackInSlot(i);
            if (ingredient.test(inputStack)) {
                toolStack = inputStack;
                break;
            }
        }
        if (toolStack.m_41619_()) {
            return false;
        }

        List<Content> outputs = recipe.outputs.get(ItemRecipeCapability.CAP);
        // Only recipes with exactly one item output, standing for exactly one item, can be
        // rewritten.
        if (outputs == null || outputs.size() != 1) {
            return false;
        }
        Content output = outputs.get(0);
        Ingredient outputIngredient = ItemRecipeCapability.CAP.of(output.content);
        ItemStack[] outputItems = outputIngredient.m_43908_();
        if (outputItems.length != 1) {
            return false;
        }
        // Works on a copy, so the ingredient's own item is not changed.
        ItemStack outputStack = outputItems[0].m_41777_();
        if (!upgradeIngredient.isEmpty()) {
            // Keep the existing NBT for upgrades.
            outputStack.m_41751_(toolStack.m_41782_() ? toolStack.m_41783_().m_6426_() : null);
        } else {
            // Manually transfer electric-item charge data.
            var electricItem = GTCapabilityHelper.getElectricItem(toolStack);
            // A tool without an electric item capability cannot give its charge, so the recipe is
            // refused.
            if (electricItem == null) return false;
            outputStack.m_41784_().m_128356_("MaxCharge", electricItem.getMaxCharge());
            outputStack.m_41784_().m_128356_("Charge", electricItem.getCharge());
        }

        // Replaces the output list of the recipe passed in with the built stack and keeps the
        // original chance values.
        recipe.outputs.put(ItemRecipeCapability.CAP, List.of(new Content(
                SizedIngredient.create(outputStack),
                output.chance,
                output.maxChance,
                output.tierChanceBoost
        )));

        return true;
    }
}
