// Stand-in for Botania's SparkUpgradeType: the augments of a spark.
package vazkii.botania.api.mana.spark;

public enum SparkUpgradeType {
    NONE, DISPERSIVE, DOMINANT, RECESSIVE, ISOLATED
}
