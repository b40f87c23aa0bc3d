// Stand-in for GTCEu's MetaMachineItem: the item of a machine block.
package com.gregtechceu.gtceu.api.item;

import com.gregtechceu.gtceu.api.block.IMachineBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class MetaMachineItem extends BlockItem {
    public MetaMachineItem(IMachineBlock block, Item.Properties properties) {
        super(block.self(), properties);
    }
}
