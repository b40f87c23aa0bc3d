// Stand-in for Botania's SparkAugmentItem: the augment item of each spark upgrade.
package vazkii.botania.common.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import vazkii.botania.api.mana.spark.SparkUpgradeType;

public class SparkAugmentItem extends Item {
    private static final Map<SparkUpgradeType, SparkAugmentItem> BY_TYPE = new EnumMap<>(SparkUpgradeType.class);
    public final SparkUpgradeType type;

    public SparkAugmentItem(Properties properties, SparkUpgradeType type) {
        super(properties);
        this.type = type;
        BY_TYPE.put(type, this);
    }

    public static ItemStack getByType(SparkUpgradeType type) {
        SparkAugmentItem item = BY_TYPE.get(type);
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }
}
