// Stand-in for Botania's SparkAttachable: a block a spark can sit on.
package vazkii.botania.api.mana.spark;

public interface SparkAttachable {
    ManaSpark getAttachedSpark();
}
