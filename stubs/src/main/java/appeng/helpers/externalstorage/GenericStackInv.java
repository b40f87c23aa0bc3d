// Stand-in for AE2's GenericStackInv: slots of generic stacks.
package appeng.helpers.externalstorage;

import appeng.api.stacks.GenericStack;

public class GenericStackInv {
    private final GenericStack[] stacks;

    public GenericStackInv(int size) {
        this.stacks = new GenericStack[size];
    }

    public int size() {
        return stacks.length;
    }

    public GenericStack getStack(int slot) {
        return stacks[slot];
    }

    public void setStack(int slot, GenericStack stack) {
        stacks[slot] = stack;
    }
}
