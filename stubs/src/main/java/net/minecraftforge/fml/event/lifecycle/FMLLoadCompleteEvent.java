// Stand-in for FML's FMLLoadCompleteEvent: the last loading event, once every mod has set up.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}
