// Stand-in for GTNN's GT addon: its items (the heavy alloy plates), its naquadah reactors (EV to LuV) and GT recipes (the component list of its
// component assembly line, the heavy plates' implosion recipes), less those the mods remove through its
// GTRecipeEvent.RemoveRecipe.
package dev.arbor.gtnn;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.addon.IGTAddon;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import dev.arbor.gtnn.api.registry.GTRecipeEvent;
import dev.arbor.gtnn.common.machine.GTNNGeneratorMachine;
import dev.arbor.gtnn.data.recipes.handler.ComponentAssemblyLineRecipeHandler;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;

public class GTNNAddon implements IGTAddon {
    private static final GTRegistrate REGISTRATE = GTRegistrate.create("gtnn");
    public static GTRecipeType NAQUADAH_REACTOR_RECIPES;
    public static MachineDefinition[] NAQUADAH_REACTOR;
    @Override
    public GTRegistrate getRegistrate() {
        return REGISTRATE;
    }

    @Override
    public void initializeAddon() {
        for (int tier = 1; tier <= 4; tier++) {
            Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("gtnn", "heavy_plate_t" + tier),
                    new Item(new Item.Properties()));
        }
        ResourceLocation casing = new ResourceLocation("gtnn", "iridium_casing");
        var block = Registry.m_122965_(BuiltInRegistries.f_256975_, casing,
                new net.minecraft.world.level.block.Block(net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_()));
        Registry.m_122965_(BuiltInRegistries.f_257033_, casing, new net.minecraft.world.item.BlockItem(block, new Item.Properties()));
        NAQUADAH_REACTOR_RECIPES = GTRecipeTypes.register("naquadah_reactor", GTRecipeTypes.GENERATOR)
                .setMaxIOSize(0, 0, 1, 0).setEUIO(IO.OUT);
        NAQUADAH_REACTOR = GTMachineUtils.registerTieredMachines(REGISTRATE, "naquadah_reactor",
                (holder, tier) -> new GTNNGeneratorMachine(holder, tier, GTMachineUtils.defaultTankSizeFunction),
                (tier, builder) -> builder.recipeType(NAQUADAH_REACTOR_RECIPES)
                        .recipeModifier(GTNNGeneratorMachine.Companion::nonParallel, true).register(),
                GTValues.tiersBetween(GTValues.EV, GTValues.LuV));
    }

    @Override
    public String addonModId() {
        return "gtnn";
    }

    @Override
    public void addRecipes(Consumer<FinishedRecipe> provider) {
        GTRecipeEvent.RemoveRecipe removals = new GTRecipeEvent.RemoveRecipe();
        ModLoader.get().postEvent(removals);
        ComponentAssemblyLineRecipeHandler.INSTANCE.initComponentList();
        for (int tier = 1; tier <= 4; tier++) {
            ItemStack plate = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("gtnn", "heavy_plate_t" + tier)));
            if (removals.isRemoved(GTRecipeTypes.IMPLOSION_RECIPES, plate)) continue;
            GTRecipeTypes.IMPLOSION_RECIPES.recipeBuilder(GTCEu.id("implode_heavy_plate_t" + tier + "_tnt"))
                    .inputItems(TagPrefix.plateDouble, GTMaterials.Naquadah, 4 * tier)
                    .inputItems(new ItemStack(Items.f_41996_, 4))
                    .outputItems(plate)
                    .EUt(30).duration(20)
                    .save(provider);
        }
    }
}
