// Stand-in for Super Factory Manager's FormItem: a printing form that remembers the stack it was made from.
package ca.teamdman.sfm.common.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FormItem extends Item {
    private static final FormItem FORM = new FormItem(new Item.Properties());

    public FormItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack createFormFromReference(ItemStack reference) {
        ItemStack form = new ItemStack(FORM);
        form.m_41784_().m_128365_("reference", reference.m_41739_(new net.minecraft.nbt.CompoundTag()));
        return form;
    }
}
