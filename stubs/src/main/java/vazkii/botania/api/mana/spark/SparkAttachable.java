// Stand-in for Botania's SparkAttachable: a block a spark can sit on (a spark finds it below itself).
package vazkii.botania.api.mana.spark;

public interface SparkAttachable {
}
