/*
 * Builds the configuration panel for a hatch's spark slot: one item slot backed by the given
 * handler and a selector for the spark network color. The current color is read through the
 * network supplier, and changes go back only through the setNetwork consumer, so the owner keeps
 * the color state. The title, the spark item icon and four tooltip lines describe the panel where
 * it is listed.
 */
package com.ralrinix.superflatcore.integration.botania;

import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyConfigurator;
import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;
import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.ItemStackTexture;
import com.lowdragmc.lowdraglib.gui.widget.LabelWidget;
import com.lowdragmc.lowdraglib.gui.widget.SelectorWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.lowdragmc.lowdraglib.jei.IngredientIO;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

import vazkii.botania.common.item.BotaniaItems;

public final class ManaSparkSlotConfigurator implements IFancyConfigurator {
    /**
     * Only slot index 0 of this handler is shown, so the handler needs at least one slot.
     */
    private final CustomItemStackHandler inventory;
    private final Supplier<DyeColor> network;
    private final Consumer<DyeColor> setNetwork;

    public ManaSparkSlotConfigurator(CustomItemStackHandler inventory, Supplier<DyeColor> network, Consumer<DyeColor> setNetwork) {
        this.inventory = inventory;
        this.network = network;
        this.setNetwork = setNetwork;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("gui.superflatcore.mana_spark_slot.title");
    }

    @Override
    public IGuiTexture getIcon() {
        return new ItemStackTexture(new Item[]{BotaniaItems.spark});
    }

    @Override
    public List<Component> getTooltips() {
        return List.of(
                Component.m_237115_("gui.superflatcore.mana_spark_slot.desc.0"),
                Component.m_237115_("gui.superflatcore.mana_spark_slot.desc.1"),
                Component.m_237115_("gui.superflatcore.mana_spark_slot.desc.2"),
                Component.m_237115_("gui.superflatcore.mana_spark_slot.desc.3")
        );
    }

    @Override
    public Widget createConfigurator() {
        // The 140x74 outer group leaves a 4-pixel margin around the 132x66 inner container that
        // carries the background.
        var group = new WidgetGroup(0, 0, 140, 74);
        var container = new WidgetGroup(4, 4, 132, 66);
        container.addWidget(new SlotWidget(inventory, 0, 4, 4, true, true)
                .setBackgroundTexture(GuiTextures.SLOT)
                .setIngredientIO(IngredientIO.INPUT));
        container.addWidget(new LabelWidget(28, 9, getTitle()));
        container.addWidget(new LabelWidget(4, 28, Component.m_237115_("gui.superflatcore.mana_spark_slot.network")));
        // There is one key per DyeColor in enum order, so a list index equals the ordinal of the
        // matching color.
        List<String> colors = Arrays.stream(DyeColor.values()).map(color -> "color.minecraft." + color.m_41065_()).toList();
        container.addWidget(new SelectorWidget(4, 42, 124, 16, colors, -1)
                .setButtonBackground(GuiTextures.BUTTON)
                .setMaxCount(4)
                .setValue("color.minecraft." + network.get().m_41065_())
                .setSupplier(() -> "color.minecraft." + network.get().m_41065_())
                .setOnChanged(value -> {
                    // For example, picking the fourth key gives index 3 and selects
                    // DyeColor.values()[3]. A value that is not in the list gives -1 and leaves
                    // the network unchanged.
                    int index = colors.indexOf(value);
                    if (index >= 0) {
                        setNetwork.accept(DyeColor.values()[index]);
                    }
                }));
        container.setBackground(GuiTextures.BACKGROUND_INVERSE);
        group.addWidget(container);
        return group;
    }
}
