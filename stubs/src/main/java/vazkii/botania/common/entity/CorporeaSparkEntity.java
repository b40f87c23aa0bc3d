// Stand-in for Botania's CorporeaSparkEntity: a corporea spark (network colours are not modelled: one network); a
// master spark heads the network, which the other sparks find once and keep until the network restarts.
package vazkii.botania.common.entity;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import vazkii.botania.api.corporea.CorporeaSpark;
import vazkii.botania.common.item.BotaniaItems;

public class CorporeaSparkEntity extends Entity implements CorporeaSpark {
    private static final int SCAN_RANGE = 8;
    private final boolean master;
    private CorporeaSpark cachedMaster;

    public CorporeaSparkEntity(Level level, boolean master) {
        super(level);
        this.master = master;
    }

    /** interact: no item of its own is used on a corporea spark here */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public Entity entity() {
        return this;
    }

    @Override
    public boolean isMaster() {
        return master;
    }

    @Override
    public CorporeaSpark getMaster() {
        if (master) return this;
        if (cachedMaster == null) {
            cachedMaster = getRelatives().stream().filter(CorporeaSpark::isMaster).findFirst().orElse(null);
        }
        return cachedMaster;
    }

    /** The other live sparks of the network around it. */
    @Override
    public List<CorporeaSpark> getRelatives() {
        AABB box = new AABB(m_20183_()).m_82400_(SCAN_RANGE);
        return m_9236_().m_6443_(CorporeaSparkEntity.class, box,
                        spark -> spark != this && spark.m_6084_())
                .stream().map(CorporeaSpark.class::cast).toList();
    }

    private void dropAndKill() {
        m_5552_(new ItemStack(master ? BotaniaItems.corporeaSparkMaster : BotaniaItems.corporeaSpark), 0.0F);
        m_146870_();
    }

    /** The sparks of the network forget their master. */
    private void restartNetwork() {
        for (CorporeaSpark spark : getRelatives()) {
            ((CorporeaSparkEntity) spark).cachedMaster = null;
        }
    }

    /** Beams from each spark to its relatives, through the whole network once. */
    private static void displayRelatives(Player player, List<CorporeaSpark> checked, CorporeaSpark spark) {
        if (spark == null) return;
        for (CorporeaSpark relative : spark.getRelatives()) {
            if (checked.contains(relative)) continue;
            checked.add(relative);
            ManaSparkEntity.particleBeam(player, spark.entity(), relative.entity());
            displayRelatives(player, checked, relative);
        }
    }
}
