// Stand-in for Botania's ManaSpark: a mana spark entity on a network colour.
package vazkii.botania.api.mana.spark;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;

import vazkii.botania.api.mana.ManaReceiver;

public interface ManaSpark {
    Entity entity();

    DyeColor getNetwork();

    SparkUpgradeType getUpgrade();

    SparkAttachable getAttachedTile();

    ManaReceiver getAttachedManaReceiver();
}
