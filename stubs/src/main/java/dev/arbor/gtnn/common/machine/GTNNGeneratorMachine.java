// Stand-in for GTNN's GTNNGeneratorMachine: GTNN's single-block generators (the naquadah reactors), whose recipe
// modifier (in the Kotlin companion) runs a fuel recipe once, never in parallel.
package dev.arbor.gtnn.common.machine;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.SimpleGeneratorMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

public class GTNNGeneratorMachine extends SimpleGeneratorMachine {
    public static final Companion Companion = new Companion();

    public GTNNGeneratorMachine(IMachineBlockEntity holder, int tier, Int2IntFunction tankScalingFunction) {
        super(holder, tier, tankScalingFunction);
    }

    public static final class Companion {
        private Companion() {
        }

        /** One run of the recipe, if its EU/t fits the generator's voltage. */
        public ModifierFunction nonParallel(MetaMachine machine, GTRecipe recipe) {
            if (!(machine instanceof SimpleGeneratorMachine generator)) return ModifierFunction.NULL;
            long eut = recipe.getOutputEUt().getTotalEU();
            return eut > 0 && eut <= GTValues.V[generator.getTier()] ? ModifierFunction.IDENTITY : ModifierFunction.NULL;
        }
    }
}
