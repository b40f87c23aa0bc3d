// Stand-in for Botania's CorporeaSpark: a corporea spark, linked to the sparks of its network around it.
package vazkii.botania.api.corporea;

import java.util.List;

import net.minecraft.world.entity.Entity;

public interface CorporeaSpark {
    Entity entity();

    boolean isMaster();

    CorporeaSpark getMaster();

    List<CorporeaSpark> getRelatives();
}
