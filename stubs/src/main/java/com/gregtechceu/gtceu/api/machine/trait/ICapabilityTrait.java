// Stand-in for GTCEu's ICapabilityTrait: a trait exposed as a capability (to pipes, hoppers) in one direction.
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.recipe.IO;

public interface ICapabilityTrait {
    IO getCapabilityIO();
}
