// Stand-in for Mekanism's RelativeSide: a block's sides relative to its facing.
package mekanism.api;

public enum RelativeSide {
    FRONT, LEFT, RIGHT, BACK, TOP, BOTTOM
}
