// Stand-in for GTCEu's PostMaterialEvent: posted on the mod buses once every material is registered.
package com.gregtechceu.gtceu.api.data.chemical.material.event;

import net.minecraftforge.eventbus.api.Event;

public class PostMaterialEvent extends Event {
}
