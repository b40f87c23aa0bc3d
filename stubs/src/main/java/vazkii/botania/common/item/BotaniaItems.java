// Stand-in for Botania's BotaniaItems: the Botania items the mod uses, registered when loaded.
package vazkii.botania.common.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import vazkii.botania.api.mana.spark.SparkUpgradeType;

public final class BotaniaItems {
    /**
     * A plain Item in this stub; Botania's spark item places a mana spark when used on a block.
     */
    public static final Item spark = Registry.m_122965_(BuiltInRegistries.f_257033_,
            new ResourceLocation("botania", "spark"), new Item(new Item.Properties()));

    public static final Item twigWand = Registry.m_122965_(BuiltInRegistries.f_257033_,
            new ResourceLocation("botania", "twig_wand"), new WandOfTheForestItem(new Item.Properties().m_41487_(1)));

    /**
     * Also plain Items here; Botania's corporea spark items place corporea sparks.
     */
    public static final Item corporeaSpark = register("corporea_spark", new Item(new Item.Properties()));
    public static final Item corporeaSparkMaster = register("corporea_spark_master", new Item(new Item.Properties()));
    public static final Item sparkUpgradeDispersive = register("spark_upgrade_dispersive", augment(SparkUpgradeType.DISPERSIVE));
    public static final Item sparkUpgradeDominant = register("spark_upgrade_dominant", augment(SparkUpgradeType.DOMINANT));
    public static final Item sparkUpgradeRecessive = register("spark_upgrade_recessive", augment(SparkUpgradeType.RECESSIVE));
    public static final Item sparkUpgradeIsolated = register("spark_upgrade_isolated", augment(SparkUpgradeType.ISOLATED));

    private BotaniaItems() {
    }

    /** Botania's registration at the game's start: loading the class registers its items. */
    public static void init() {
    }

    private static Item augment(SparkUpgradeType type) {
        return new SparkAugmentItem(new Item.Properties(), type);
    }

    private static Item register(String name, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("botania", name), item);
    }
}
