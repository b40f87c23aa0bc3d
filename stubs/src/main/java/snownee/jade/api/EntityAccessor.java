// Stand-in for Jade's EntityAccessor.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

public interface EntityAccessor extends Accessor<Object> {
    Entity getEntity();
}
