// Stand-in for Minecraft's Entity: level, position, rotation, motion, Forge's persistent data; move() collides
// downwards with non-air blocks and lets the block landed on react (Block.updateEntityAfterFallOn).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private RemovalReason removalReason;
    private EntityInLevelCallback levelCallback = EntityInLevelCallback.f_156799_;
    private boolean shiftKeyDown;
    private CompoundTag persistentData;
    private Component customName;
    private boolean customNameVisible;
    private final List<Component> systemMessages = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.m_216327_();
    protected EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
    /** fallDistance */
    public float f_19789_;

    protected Entity(Level level) {
        this.level = level;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** setLevel */
    public void m_284535_(Level level) {
        this.level = level;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getEyeHeight */
    public float m_20192_() {
        return dimensions.f_20378_ * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274446_(m_20182_());
    }

    /** chunkPosition */
    public net.minecraft.world.level.ChunkPos m_146902_() {
        return new net.minecraft.world.level.ChunkPos(m_20183_());
    }

    /** getOnPos: the block under the feet */
    public BlockPos m_20097_() {
        return BlockPos.m_274446_(new Vec3(x, y - 0.2D, z));
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getViewVector(partialTick): no previous rotation is kept, so the look angle */
    public Vec3 m_20252_(float partialTick) {
        return m_20154_();
    }

    /** getLookAngle: the unit vector of the rotation (yaw 0 looks +Z, yaw -90 looks +X, pitch 90 looks down) */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getPosition(partialTick): no previous position is kept, so the current one */
    public Vec3 m_20318_(float partialTick) {
        return m_20182_();
    }

    /** getPose */
    public Pose m_20089_() {
        return Pose.STANDING;
    }

    /** pick: the first non-air block along the view within distance (stepped, not exact), else a miss */
    public net.minecraft.world.phys.HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = m_146892_();
        Vec3 look = m_20154_();
        for (double travelled = 0; travelled <= distance; travelled += 0.05D) {
            Vec3 point = eye.m_82549_(look.m_82490_(travelled));
            BlockPos pos = BlockPos.m_274446_(point);
            if (!m_9236_().m_8055_(pos).m_60795_()) {
                return new net.minecraft.world.phys.BlockHitResult(point, net.minecraft.core.Direction.UP, pos, false);
            }
        }
        Vec3 end = eye.m_82549_(look.m_82490_(distance));
        return net.minecraft.world.phys.BlockHitResult.m_82426_(end, net.minecraft.core.Direction.UP, BlockPos.m_274446_(end));
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** getDimensions */
    public EntityDimensions m_6972_(Pose pose) {
        return dimensions;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return dimensions.m_20393_(m_20182_());
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    /** sendSystemMessage: players see it; the messages are kept */
    public void m_213846_(Component message) {
        systemMessages.add(message);
    }

    /** The system messages this entity received, in order. */
    public List<Component> systemMessages() {
        return systemMessages;
    }

    /** setCustomName */
    public void m_6593_(Component name) {
        customName = name;
    }

    /** setCustomNameVisible */
    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    /** getBbWidth */
    public float m_20205_() {
        return dimensions.f_20377_;
    }

    /** getBbHeight */
    public float m_20206_() {
        return dimensions.f_20378_;
    }

    /** Forge: data kept with the entity across saves */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** tick */
    public void m_8119_() {
        m_6075_();
    }

    /** baseTick */
    public void m_6075_() {
    }

    /** move: falls through air blocks and stops on the first block that is not air */
    public void m_6478_(MoverType type, Vec3 movement) {
        double dy = movement.f_82480_;
        BlockPos landedOn = null;
        if (dy < 0) {
            int fromY = (int) Math.floor(y) - 1;
            int toY = (int) Math.floor(y + dy);
            for (int blockY = fromY; blockY >= toY; blockY--) {
                BlockPos pos = BlockPos.m_274446_(new Vec3(x, blockY, z));
                if (!level.m_8055_(pos).m_60795_()) {
                    dy = blockY + 1 - y;
                    landedOn = pos;
                    break;
                }
            }
        }
        m_6034_(x + movement.f_82479_, y + dy, z + movement.f_82481_);
        onGround = landedOn != null;
        if (landedOn != null) {
            Block block = level.m_8055_(landedOn).m_60734_();
            block.m_5548_(level, this);
        }
    }

    /** setLevelCallback */
    public void m_141960_(EntityInLevelCallback callback) {
        levelCallback = callback;
    }

    /** remove: tells the level */
    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        levelCallback.m_142472_(reason);
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** kill */
    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    /** getRemovalReason */
    public RemovalReason m_146911_() {
        return removalReason;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** interact: what a player's use on this entity does */
    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** spawnAtLocation: drops the stack as an item entity at this entity, offset up */
    public net.minecraft.world.entity.item.ItemEntity m_5552_(net.minecraft.world.item.ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, x, y + yOffset, z, stack);
        level.m_7967_(item);
        return item;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
