// Stand-in for Minecraft's ProfilerFiller: a profiler (none here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
