// Stand-in for GTCEu's IntCircuitBehaviour: the programmed circuit's configuration (NBT "Configuration").
package com.gregtechceu.gtceu.common.item;

import com.gregtechceu.gtceu.common.data.GTItems;

import net.minecraft.world.item.ItemStack;

/**
 * Static helpers only; GTCEu's class is also the circuit's item behaviour, with screen and
 * tooltip.
 */
public final class IntCircuitBehaviour {
    private IntCircuitBehaviour() {
    }

    public static ItemStack stack(int configuration) {
        ItemStack stack = GTItems.PROGRAMMED_CIRCUIT.asStack();
        setCircuitConfiguration(stack, configuration);
        return stack;
    }

    public static void setCircuitConfiguration(ItemStack stack, int configuration) {
        stack.m_41784_().m_128405_("Configuration", configuration);
    }

    public static int getCircuitConfiguration(ItemStack stack) {
        return isIntegratedCircuit(stack) && stack.m_41782_() ? stack.m_41783_().m_128451_("Configuration") : 0;
    }

    public static boolean isIntegratedCircuit(ItemStack stack) {
        return !stack.m_41619_() && stack.m_150930_(GTItems.PROGRAMMED_CIRCUIT.get());
    }
}
