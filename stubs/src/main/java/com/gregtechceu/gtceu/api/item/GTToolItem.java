// Stand-in for GTCEu's GTToolItem: the GT tool of one type and material.
package com.gregtechceu.gtceu.api.item;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GTToolItem extends Item implements IGTTool {
    private final GTToolType toolType;
    private final Material material;

    public GTToolItem(GTToolType toolType, Material material, Item.Properties properties) {
        super(properties);
        this.toolType = toolType;
        this.material = material;
    }

    @Override
    public GTToolType getToolType() {
        return toolType;
    }

    @Override
    public int getElectricTier() {
        return toolType.electricTier;
    }

    /** The material's harvest level (tool stats kept on the stack are not modelled). */
    @Override
    public int getTotalHarvestLevel(ItemStack stack) {
        return material.getProperty(PropertyKey.TOOL).getHarvestLevel();
    }
}
