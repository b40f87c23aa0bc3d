// Stand-in for Minecraft's HolderLookup: a HolderGetter over a registry.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
}
