/*
 * Rotor part item whose durability and power come from the ROTOR property of its material.
 * getPartMaxDurability derives the maximum from that property, and the percent, damage, bar,
 * colour and tooltip methods all build on that value. When the material has no ROTOR property,
 * durability and power are -1, applyRotorDamage does nothing and the bar is treated as absent.
 */
package com.ralrinix.superflatcore.item;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.RotorProperty;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.item.TagPrefixItem;
import com.gregtechceu.gtceu.api.item.component.IMaterialPartItem;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WindRotorItem extends TagPrefixItem implements IMaterialPartItem {

    public WindRotorItem(Item.Properties properties, TagPrefix tagPrefix, Material material) {
        super(properties, tagPrefix, material);
    }

    @Override
    public Material getPartMaterial(ItemStack itemStack) {
        return material;
    }

    @Override
    public int getPartMaxDurability(ItemStack itemStack) {
        RotorProperty rotorProperty = getRotorProperty();
        // The power is truncated to int before multiplying by 800. Example: property durability
        // 1000 gives 1000^0.65 ≈ 89.1, cast to 89, so the maximum is 71200.
        return rotorProperty == null ? -1 : 800 * (int) Math.pow(rotorProperty.getDurability(), 0.65);
    }

    public int getRotorPower(ItemStack itemStack) {
        RotorProperty rotorProperty = getRotorProperty();
        return rotorProperty == null ? -1 : rotorProperty.getPower();
    }

    public int getRotorDurabilityPercent(ItemStack itemStack) {
        int durability = getPartMaxDurability(itemStack);
        // Integer division truncates the used share, so with a maximum of 71200, damage 1 still
        // shows 100 and damage 35600 shows 50.
        return durability <= 0 ? 0 : 100 - (100 * getPartDamage(itemStack) / durability);
    }

    public void applyRotorDamage(ItemStack itemStack, int amount) {
        int durability = getPartMaxDurability(itemStack);
        if (durability <= 0) {
            return;
        }

        int newDamage = getPartDamage(itemStack) + amount;
        // Reaching or passing the maximum calls m_41774_(1) on the stack instead of storing the
        // damage, so stored damage stays below the maximum.
        if (newDamage >= durability) {
            itemStack.m_41774_(1);
        } else {
            setPartDamage(itemStack, newDamage);
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return getPartMaxDurability(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int durability = getPartMaxDurability(stack);
        if (durability <= 0) {
            return 0;
        }

        // The display value is multiplied by 13 and rounded to the nearest int.
        return Math.round(13.0F * getDurabilityForDisplay(stack));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        float durability = Mth.m_14036_(getDurabilityForDisplay(stack), 0.0F, 1.0F);
        // The value is clamped to 0..1 and divided by 3 before m_14169_, so its first argument
        // stays between 0 and one third; for example 0.5 becomes about 0.167.
        return Mth.m_14169_(durability / 3.0F, 1.0F, 1.0F);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltips, TooltipFlag isAdvanced) {
        super.m_7373_(stack, worldIn, tooltips, isAdvanced);

        int maxDurability = getPartMaxDurability(stack);
        // With no ROTOR property the maximum is -1, so both numbers shown derive from -1, and the
        // power line below also shows -1.
        int currentDurability = maxDurability - getPartDamage(stack);
        tooltips.add(Component.m_237110_(
                "metaitem.tool.tooltip.durability",
                currentDurability,
                maxDurability
        ));
        tooltips.add(Component.m_237110_("metaitem.tool.tooltip.primary_material", getPartMaterial(stack).getLocalizedName()));
        tooltips.add(Component.m_237110_(
                "tooltip.superflatcore.wind_rotor.wind_output",
                getRotorPower(stack)
        ));
    }

    /**
     * A null result is how every caller here detects a material without the ROTOR property.
     */
    private RotorProperty getRotorProperty() {
        return material.getProperty(PropertyKey.ROTOR);
    }
}
