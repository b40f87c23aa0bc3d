/*
 * A display-only GTCEu slot that shows the first of a list of candidate stacks and, on a left
 * click, opens an EMI recipe screen listing every distinct candidate. The constructor stores the
 * candidates and ability names, which are passed unchanged into a private EmiIngredientRecipe
 * subclass when the screen opens. That recipe builds its stack list, ingredient and id once in its
 * own constructor, and its category is shared by every instance.
 */
package com.ralrinix.superflatcore.client.widget;

import com.gregtechceu.gtceu.api.gui.widget.SlotWidget;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.recipe.EmiIngredientRecipe;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The slot is backed by its own one-slot handler, and taking and placing are both turned off, so
 * it only displays a stack.
 */
public final class AbilityCandidateSlotWidget extends SlotWidget {
    private final List<ItemStack> candidates;
    private final List<String> abilities;

    public AbilityCandidateSlotWidget(List<ItemStack> candidates, List<String> abilities, int x, int y) {
        super(new ItemStackHandler(1), 0, x, y, false, false);
        this.candidates = candidates.stream().map(ItemStack::m_41777_).toList();
        // List.copyOf gives an unmodifiable snapshot and throws if any ability name is null.
        this.abilities = List.copyOf(abilities);
        // The constructor reads index 0, so it needs at least one candidate and throws on an empty
        // list.
        this.setItem(this.candidates.get(0).m_41777_(), false);
        this.setCanTakeItems(false);
        this.setCanPutItems(false);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 over this element opens the screen, and returning true consumes the click.
        // Every other click goes to the normal slot handling.
        if (button == 0 && this.isMouseOverElement(mouseX, mouseY) && !this.candidates.isEmpty()) {
            EmiApi.displayRecipe(new AvailableAbilityPartsRecipe(this.candidates, this.abilities));
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private static final class AvailableAbilityPartsRecipe extends EmiIngredientRecipe {
        private static final ResourceLocation CATEGORY_ID = new ResourceLocation("superflatcore", "available_ability_parts");
        private static final EmiRecipeCategory CATEGORY = new EmiRecipeCategory(CATEGORY_ID, EmiStack.of(Items.f_42025_));

        private final List<EmiStack> stacks;
        private final EmiIngredient ingredient;
        private final ResourceLocation id;

        private AvailableAbilityPartsRecipe(List<ItemStack> candidates, List<String> abilities) {
            // distinct() drops candidates whose EmiStack forms compare equal, so each listed entry
            // appears once.
            this.stacks = candidates.stream().map(EmiStack::of).distinct().toList();
            this.ingredient = EmiIngredient.of(this.stacks.stream().toList());
            String abilityKey = String.join("_", abilities);
            // The id hashes the joined ability key together with the stack list and writes it as
            // unsigned hex. For example, abilities ["a", "b"] give the key "a_b". The same
            // abilities and stacks always produce the same id.
            this.id = new ResourceLocation("superflatcore", "available_ability_parts/" + Integer.toUnsignedString(Objects.hash(abilityKey, this.stacks), 16));
        }

        @Override
        public EmiRecipeCategory getCategory() {
            return CATEGORY;
        }

        public ResourceLocation getId() {
            return this.id;
        }

        protected EmiIngredient getIngredient() {
            return this.ingredient;
        }

        protected List<EmiStack> getStacks() {
            return this.stacks;
        }

        protected EmiRecipe getRecipeContext(EmiStack stack, int index) {
            // No entry has a recipe context, so this returns null for every stack and index.
            return null;
        }

        @Override
        public void addWidgets(WidgetHolder widgets) {
            super.addWidgets(widgets);
            // A grey (0x404040) translated caption is drawn without shadow at (2, 14), after the
            // widgets the superclass adds.
            widgets.addText(Component.m_237115_("superflatcore.multiblock.ability.available"), 2, 14, 0x404040, false);
        }
    }
}
