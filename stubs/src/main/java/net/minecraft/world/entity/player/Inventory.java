// Stand-in for Minecraft's Inventory: 36 main slots, 4 armour, 1 offhand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** items */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    /** armor */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /** offhand */
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    /** selected */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** add: merges into stacks of the same item, then fills empty main slots; the stack shrinks by what went in */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < f_35974_.size() && !stack.m_41619_(); slot++) {
                ItemStack there = f_35974_.get(slot);
                if (pass == 0 && !there.m_41619_() && ItemStack.m_150942_(there, stack)) {
                    int moved = Math.min(stack.m_41613_(), there.m_41741_() - there.m_41613_());
                    there.m_41769_(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && there.m_41619_()) {
                    int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                    ItemStack placed = stack.m_41777_();
                    placed.m_41764_(moved);
                    f_35974_.set(slot, placed);
                    stack.m_41774_(moved);
                }
            }
        }
        return stack.m_41613_() < before;
    }

    /** getContainerSize: main, armour, offhand */
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    /** getItem: by slot over main, armour, offhand */
    public ItemStack m_8020_(int slot) {
        if (slot < f_35974_.size()) return f_35974_.get(slot);
        slot -= f_35974_.size();
        if (slot < f_35975_.size()) return f_35975_.get(slot);
        slot -= f_35975_.size();
        return slot < f_35976_.size() ? f_35976_.get(slot) : ItemStack.f_41583_;
    }

    /** setChanged: nothing here watches the inventory for changes */
    public void m_6596_() {
    }
}
