/*
 * Declares this mod's items on a DeferredRegister under the superflatcore namespace. A separate
 * pair of registers holds one more item and a creative tab under the dont_touch_me namespace, and
 * register() attaches all three registers to the mod event bus. Several items are GTCEu
 * ComponentItems: either a tooltip plus a CoverPlaceBehavior linking the item to a cover from
 * SFCovers, or the structure-detect behavior. A bus listener puts nine of the superflatcore items
 * into GTCEu's item creative tab, while the dont_touch_me item is listed only in its own tab.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.gregtechceu.gtceu.common.item.CoverPlaceBehavior;
import com.gregtechceu.gtceu.common.item.TooltipBehavior;
import com.ralrinix.superflatcore.item.DontTouchMeItem;
import com.ralrinix.superflatcore.item.EmployeeCompanionItem;
import com.ralrinix.superflatcore.item.StructureDetectBehavior;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class SFItems {
    /**
     * Matched against the tab key's location in addCreativeTabItems to pick out GTCEu's item tab.
     */
    private static final ResourceLocation GTCEU_ITEM_TAB = new ResourceLocation("gtceu", "item");
    public static final String DONT_TOUCH_ME_MODID = "dont_touch_me";

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "superflatcore");
    // Separate namespace for the dont_touch_me item and its creative tab
    public static final DeferredRegister<Item> DONT_TOUCH_ME_ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, DONT_TOUCH_ME_MODID);
    /**
     * Creative tabs are registry entries too, so the dont_touch_me tab needs its own
     * DeferredRegister on the tab registry, under the same namespace as its item.
     */
    public static final DeferredRegister<CreativeModeTab> DONT_TOUCH_ME_TABS =
            DeferredRegister.create(Registries.f_279569_, DONT_TOUCH_ME_MODID);

    public static final RegistryObject<Item> INFINITE_PROGRAMMED_CIRCUIT_CELL = ITEMS.register("infinite_programmed_circuit_cell",
            () -> new Item(new Item.Properties()
                    .m_41487_(1)));
    /**
     * The item and its components are created inside the supplier, so nothing is built until the
     * register resolves the entry. The tooltip is a fixed translation key, and placing the item
     * applies SFCovers.SUPER_INFINITE_WATER.
     */
    public static final RegistryObject<ComponentItem> SUPER_INFINITE_WATER_COVER = ITEMS.register("super_infinite_water_cover", () -> {
        ComponentItem item = ComponentItem.create(new Item.Properties());
        item.attachComponents(
                new TooltipBehavior(lines -> lines.add(Component.m_237115_("item.superflatcore.super_infinite_water_cover.tooltip"))),
                new CoverPlaceBehavior(SFCovers.SUPER_INFINITE_WATER));
        return item;
    });
    /**
     * The five air intake covers differ only in id, cover definition and rate, so airIntakeCover
     * builds each one from those three values.
     */
    public static final RegistryObject<ComponentItem> BASIC_AIR_INTAKE_COVER = airIntakeCover("basic_air_intake_cover",
            SFCovers.BASIC_AIR_INTAKE, SFCovers.BASIC_AIR_INTAKE_RATE);
    public static final RegistryObject<ComponentItem> ADVANCED_AIR_INTAKE_COVER = airIntakeCover("advanced_air_intake_cover",
            SFCovers.ADVANCED_AIR_INTAKE, SFCovers.ADVANCED_AIR_INTAKE_RATE);
    public static final RegistryObject<ComponentItem> ELITE_AIR_INTAKE_COVER = airIntakeCover("elite_air_intake_cover",
            SFCovers.ELITE_AIR_INTAKE, SFCovers.ELITE_AIR_INTAKE_RATE);
    public static final RegistryObject<ComponentItem> ULTIMATE_AIR_INTAKE_COVER = airIntakeCover("ultimate_air_intake_cover",
            SFCovers.ULTIMATE_AIR_INTAKE, SFCovers.ULTIMATE_AIR_INTAKE_RATE);
    public static final RegistryObject<ComponentItem> CREATIVE_AIR_INTAKE_COVER = airIntakeCover("creative_air_intake_cover",
            SFCovers.CREATIVE_AIR_INTAKE, SFCovers.CREATIVE_AIR_INTAKE_RATE);
    public static final RegistryObject<EmployeeCompanionItem> EMPLOYEE_COMPANION = ITEMS.register("employee_companion",
            () -> new EmployeeCompanionItem(new Item.Properties()));
    public static final RegistryObject<ComponentItem> STRUCTURE_DETECT = ITEMS.register("structure_detect", () -> {
        ComponentItem item = ComponentItem.create(new Item.Properties()
                .m_41487_(1));
        item.attachComponents(StructureDetectBehavior.INSTANCE);
        return item;
    });
    /**
     * Registered on the dont_touch_me register, so its id sits in that namespace. It is also left
     * out of CREATIVE_TAB_ITEMS.
     */
    public static final RegistryObject<DontTouchMeItem> DONT_TOUCH_ME = DONT_TOUCH_ME_ITEMS.register("dont_touch_me",
            () -> new DontTouchMeItem(new Item.Properties()
                    .m_41487_(1)));
    /**
     * The icon and the single listed entry read DONT_TOUCH_ME.get() inside lambdas, so the item is
     * fetched only when the tab builds them and not while this supplier is being declared.
     */
    public static final RegistryObject<CreativeModeTab> DONT_TOUCH_ME_TAB = DONT_TOUCH_ME_TABS.register("dont_touch_me",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.dont_touch_me.dont_touch_me"))
                    .m_257737_(() -> new ItemStack(DONT_TOUCH_ME.get()))
                    .m_257501_((parameters, output) -> output.m_246326_(DONT_TOUCH_ME.get()))
                    .m_257652_());

    /**
     * The order of this list is the order of the add calls in addCreativeTabItems. A new
     * superflatcore item reaches GTCEu's tab only if it is added here.
     */
    private static final List<RegistryObject<? extends Item>> CREATIVE_TAB_ITEMS = List.of(
            INFINITE_PROGRAMMED_CIRCUIT_CELL,
            SUPER_INFINITE_WATER_COVER,
            BASIC_AIR_INTAKE_COVER,
            ADVANCED_AIR_INTAKE_COVER,
            ELITE_AIR_INTAKE_COVER,
            ULTIMATE_AIR_INTAKE_COVER,
            CREATIVE_AIR_INTAKE_COVER,
            EMPLOYEE_COMPANION,
            STRUCTURE_DETECT);

    private SFItems() {
    }

    /**
     * The three registers must be attached before the bus fires its registry events, or their
     * entries are never created. The creative tab listener is added on the same bus.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
        DONT_TOUCH_ME_ITEMS.register(modBus);
        DONT_TOUCH_ME_TABS.register(modBus);
        modBus.addListener(SFItems::addCreativeTabItems);
    }

    private static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Each entry is resolved with get() only at this point, when the tab contents are built,
        // after registration has filled the RegistryObjects.
        if (GTCEU_ITEM_TAB.equals(event.getTabKey().m_135782_())) {
            CREATIVE_TAB_ITEMS.forEach(item -> event.m_246326_(item.get()));
        }
    }

    /**
     * The id goes to the superflatcore register. transferRate is captured by the tooltip lambda
     * and formatted again each time the tooltip lines are built.
     */
    private static RegistryObject<ComponentItem> airIntakeCover(String id, CoverDefinition coverDefinition,
                                                                int transferRate) {
        return ITEMS.register(id, () -> {
            ComponentItem item = ComponentItem.create(new Item.Properties());
            item.attachComponents(
                    new TooltipBehavior(lines -> lines.add(Component.m_237110_("item.superflatcore.air_intake_cover.tooltip",
                            formatRate(transferRate)))),
                    new CoverPlaceBehavior(coverDefinition));
            return item;
        });
    }

    /**
     * Locale.ROOT keeps the comma grouping separator whatever the game's locale, so 1000000
     * becomes "1,000,000" and 0 becomes "0".
     */
    private static String formatRate(int transferRate) {
        return String.format(Locale.ROOT, "%,d", transferRate);
    }
}
