// Stand-in for Botania's SparkHelper: finds the sparks of a network around a point.
package vazkii.botania.api.mana.spark;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class SparkHelper {
    public static final int SPARK_SCAN_RANGE = 12;

    private SparkHelper() {
    }

    public static List<ManaSpark> getSparksAround(Level level, double x, double y, double z, DyeColor network) {
        AABB box = new AABB(x - SPARK_SCAN_RANGE, y - SPARK_SCAN_RANGE, z - SPARK_SCAN_RANGE,
                x + SPARK_SCAN_RANGE, y + SPARK_SCAN_RANGE, z + SPARK_SCAN_RANGE);
        return level.m_6443_(Entity.class, box, entity -> entity instanceof ManaSpark spark && spark.getNetwork() == network)
                .stream().map(ManaSpark.class::cast).toList();
    }
}
