// Stand-in for GTCEu's MaterialEvent: posted on the mod buses when addons register and change materials.
package com.gregtechceu.gtceu.api.data.chemical.material.event;

import net.minecraftforge.eventbus.api.Event;

public class MaterialEvent extends Event {
}
