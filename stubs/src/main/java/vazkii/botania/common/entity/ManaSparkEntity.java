// Stand-in for Botania's ManaSparkEntity: a spark on the block entity below it, on a network colour, with an
// augment; a player applies an augment by using it on the spark. Mana transfer between sparks is not modelled.
package vazkii.botania.common.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import vazkii.botania.api.mana.ManaReceiver;
import vazkii.botania.api.mana.spark.ManaSpark;
import vazkii.botania.api.mana.spark.SparkAttachable;
import vazkii.botania.api.mana.spark.SparkHelper;
import vazkii.botania.api.mana.spark.SparkUpgradeType;
import vazkii.botania.common.item.BotaniaItems;
import vazkii.botania.common.item.SparkAugmentItem;

public class ManaSparkEntity extends Entity implements ManaSpark {
    /** The particle beams sent, as {from, to} (the particles are not drawn). */
    public static final List<Entity[]> BEAMS = new ArrayList<>();

    private DyeColor network = DyeColor.WHITE;
    private SparkUpgradeType upgrade = SparkUpgradeType.NONE;
    private Set<ManaSpark> outgoingTransfers = new HashSet<>();
    private ArrayList<ManaSpark> transfersTowardsSelfToRegister = new ArrayList<>();

    public ManaSparkEntity(Level level) {
        super(level);
    }

    public static void particleBeam(Player player, Entity from, Entity to) {
        BEAMS.add(new Entity[]{from, to});
    }

    /** interact: an augment in hand goes onto a spark without one */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_6084_() || !(stack.m_41720_() instanceof SparkAugmentItem augment) || upgrade != SparkUpgradeType.NONE) {
            return InteractionResult.PASS;
        }
        if (!m_9236_().f_46443_) {
            setUpgrade(augment.type);
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    @Override
    public Entity entity() {
        return this;
    }

    @Override
    public DyeColor getNetwork() {
        return network;
    }

    public void setNetwork(DyeColor network) {
        this.network = network;
    }

    @Override
    public SparkUpgradeType getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(SparkUpgradeType upgrade) {
        this.upgrade = upgrade;
    }

    public Set<ManaSpark> getOutgoingTransfers() {
        return outgoingTransfers;
    }

    public void registerTransfer(ManaSpark target) {
        outgoingTransfers.add(target);
        if (target instanceof ManaSparkEntity spark) spark.transfersTowardsSelfToRegister.add(this);
    }

    @Override
    public SparkAttachable getAttachedTile() {
        BlockEntity below = m_9236_().m_7702_(m_20183_().m_7495_());
        return below instanceof SparkAttachable attachable ? attachable : null;
    }

    @Override
    public ManaReceiver getAttachedManaReceiver() {
        return getAttachedTile() instanceof ManaReceiver receiver ? receiver : null;
    }

    /** Drops the spark and its augment, and leaves. */
    private void dropAndKill() {
        m_5552_(new ItemStack(BotaniaItems.spark), 0.0F);
        m_5552_(SparkAugmentItem.getByType(upgrade), 0.0F);
        m_146870_();
    }

    /** The network's other sparks forget their transfers to this one. */
    private void notifyOthers(DyeColor network) {
        for (ManaSpark spark : SparkHelper.getSparksAround(m_9236_(), m_20185_(), m_20186_(), m_20189_(), network)) {
            if (spark instanceof ManaSparkEntity other && other != this) other.outgoingTransfers.remove(this);
        }
    }
}
