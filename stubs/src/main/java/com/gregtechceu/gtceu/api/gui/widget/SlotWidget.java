// Stand-in for GTCEu's SlotWidget: a GUI slot of an item handler.
package com.gregtechceu.gtceu.api.gui.widget;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.jei.IngredientIO;

import net.minecraftforge.items.IItemHandlerModifiable;

public class SlotWidget extends Widget {
    public final IItemHandlerModifiable handler;
    public final int slot;
    /**
     * In this stub these settings are only stored, and only the background texture can be read
     * back; GTCEu's slot uses the take and put flags to limit moving items.
     */
    private boolean canTakeItems;
    private boolean canPutItems;
    private boolean drawHoverTips;
    private IGuiTexture backgroundTexture;
    private IngredientIO ingredientIO;
    private java.util.function.BiConsumer<SlotWidget, java.util.List<net.minecraft.network.chat.Component>> onAddedTooltips;

    public SlotWidget(IItemHandlerModifiable handler, int slot, int x, int y) {
        this(handler, slot, x, y, true, true);
    }

    public SlotWidget(IItemHandlerModifiable handler, int slot, int x, int y, boolean canTakeItems, boolean canPutItems) {
        super(x, y, 18, 18);
        this.handler = handler;
        this.slot = slot;
        this.canTakeItems = canTakeItems;
        this.canPutItems = canPutItems;
    }

    public SlotWidget setBackgroundTexture(IGuiTexture texture) {
        this.backgroundTexture = texture;
        return this;
    }

    public IGuiTexture getBackgroundTexture() {
        return backgroundTexture;
    }

    /** Puts the stack in the slot; notify: whether the handler's listeners hear of it. */
    public void setItem(net.minecraft.world.item.ItemStack stack, boolean notify) {
        handler.setStackInSlot(slot, stack);
    }

    public net.minecraft.world.item.ItemStack getItem() {
        return handler.getStackInSlot(slot);
    }

    public SlotWidget setOnAddedTooltips(java.util.function.BiConsumer<SlotWidget, java.util.List<net.minecraft.network.chat.Component>> onAddedTooltips) {
        this.onAddedTooltips = onAddedTooltips;
        return this;
    }

    public SlotWidget setIngredientIO(IngredientIO ingredientIO) {
        this.ingredientIO = ingredientIO;
        return this;
    }

    public SlotWidget setCanTakeItems(boolean canTakeItems) {
        this.canTakeItems = canTakeItems;
        return this;
    }

    public SlotWidget setCanPutItems(boolean canPutItems) {
        this.canPutItems = canPutItems;
        return this;
    }

    public SlotWidget setDrawHoverTips(boolean drawHoverTips) {
        this.drawHoverTips = drawHoverTips;
        return this;
    }
}
