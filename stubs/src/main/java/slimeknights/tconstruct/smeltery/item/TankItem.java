// Stand-in for Tinkers' Construct's TankItem: a smeltery tank's item (its stored fluid is not modelled).
package slimeknights.tconstruct.smeltery.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class TankItem extends BlockItem {
    public TankItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
