// Stand-in for Atomic Embers' ReactorVariant: the reactor sizes.
package com.shiory.atomicembers.feature.reactor;

public enum ReactorVariant {
    APPRENTICE,
    STANDARD
}
