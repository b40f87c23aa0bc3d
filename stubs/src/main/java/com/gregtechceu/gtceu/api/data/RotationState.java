// Stand-in for GTCEu's RotationState: which ways a machine can face.
package com.gregtechceu.gtceu.api.data;

public enum RotationState {
    ALL, NONE, Y_AXIS, NON_Y_AXIS
}
