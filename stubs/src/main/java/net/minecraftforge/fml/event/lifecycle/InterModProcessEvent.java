// Stand-in for FML's InterModProcessEvent: the mods read the messages sent to them.
package net.minecraftforge.fml.event.lifecycle;

public class InterModProcessEvent extends ParallelDispatchEvent {
}
