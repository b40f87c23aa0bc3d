// Stand-in for FML's FMLConstructModEvent: fired on a mod's bus right after the mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLConstructModEvent extends Event {
}
