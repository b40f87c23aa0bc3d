// Stand-in for EMI's EmiStack, here the item form: an item with its NBT, name and tooltip.
package dev.emi.emi.api.stack;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EmiStack implements EmiIngredient {
    public static final EmiStack EMPTY = new EmiStack(ItemStack.f_41583_);
    private final ItemStack stack;
    private Comparison comparison = Comparison.DEFAULT;

    protected EmiStack(ItemStack stack) {
        this.stack = stack;
    }

    public static EmiStack of(ItemStack stack) {
        return stack.m_41619_() ? EMPTY : new EmiStack(stack.m_41777_());
    }

    public static EmiStack of(net.minecraft.world.level.ItemLike item) {
        return of(new ItemStack(item));
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public ResourceLocation getId() {
        return stack.m_41619_() ? null : BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
    }

    public CompoundTag getNbt() {
        return stack.m_41783_();
    }

    public Component getName() {
        return stack.m_41786_();
    }

    /**
     * Gives only the name line in this stub, whereas EMI's item stacks give the item's whole
     * tooltip. Because EmiSearch starts reading at the second line, it finds no tooltip text here.
     */
    public List<Component> getTooltipText() {
        return List.of(getName());
    }

    public EmiStack copy() {
        return new EmiStack(stack.m_41777_()).comparison(comparison);
    }

    public EmiStack comparison(Comparison comparison) {
        this.comparison = comparison;
        return this;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EmiStack that && Objects.equals(getId(), that.getId()) && Objects.equals(getNbt(), that.getNbt());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getNbt());
    }
}
