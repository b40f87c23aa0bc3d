// Stand-in for Minecraft's Level: keeps block states, block entities (with their tickers), entities and the game
// time. Neighbour and shape updates, lighting and chunks are not modelled. Sounds, level events and explosions are
// kept in lists, as a client would receive them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * Unlike Minecraft, the build height is fixed at the overworld's -64 to 320 for every dimension,
 * and positions outside it are not refused: setBlock stores them, and getBlockState gives plain
 * air rather than void air.
 */
public class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected long gameTime;
    protected ResourceKey<Level> dimension = f_46428_;
    private final WorldBorder worldBorder = new WorldBorder();
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getBlockState */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /** getBlockEntity */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** isInWorldBounds */
    public boolean m_46739_(BlockPos pos) {
        // Math.abs puts -30000000 out of bounds, while Minecraft's lower limit of -30000000 is
        // inclusive.
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_()
                && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
    }

    /** getMinBuildHeight */
    public int m_141937_() {
        return -64;
    }

    /** getMaxBuildHeight */
    public int m_151558_() {
        return 320;
    }

    /** setBlock: the old block is told of its removal (server), the new one gets its block entity and ticker */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Only the old state's onRemove runs here; Minecraft's server also calls the new state's
        // onPlace, which never happens in this level.
        if (!f_46443_) old.m_60753_(this, pos, state, (flags & 64) != 0);
        else if (!old.m_60713_(state.m_60734_())) m_46747_(pos);
        if (state.m_155947_()) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = ((net.minecraft.world.level.block.EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (blockEntity != null) m_151523_(blockEntity);
            } else {
                blockEntity.m_155250_(state);
                updateTicker(blockEntity);
            }
        }
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** removeBlock: leaves the fluid behind */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    /** destroyBlock: drops the block's resources if asked, leaves the fluid behind */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The data is 0 here, where Minecraft passes the broken state's id so listeners can tell
        // which block broke; Minecraft also skips this event for fire blocks.
        m_46796_(2001, pos, 0);
        if (drop) Block.m_49950_(state, this, pos);
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3);
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        if (!m_8055_(pos).m_155947_()) return;
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.m_7651_();
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        blockEntity.onLoad();
        updateTicker(blockEntity);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        tickers.remove(pos);
        if (blockEntity != null) blockEntity.m_7651_();
    }

    private <T extends BlockEntity> void updateTicker(T blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        @SuppressWarnings("unchecked")
        BlockEntityTicker<T> ticker = blockEntity.m_58900_().m_155944_(this,
                (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.m_58903_());
        if (ticker == null) tickers.remove(pos);
        else tickers.put(pos, () -> {
            if (!blockEntity.m_58901_() && blockEntity.m_58903_().m_155262_(m_8055_(pos))) {
                ticker.m_155252_(this, pos, m_8055_(pos), blockEntity);
            }
        });
    }

    /** tickBlockEntities */
    public void m_46463_() {
        for (Runnable ticker : new ArrayList<>(tickers.values())) ticker.run();
    }

    /** getWorldBorder */
    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** noCollision: no block's collision shape overlaps the box (entities are not counted) */
    public boolean m_45756_(Entity entity, AABB box) {
        // Besides leaving out entities, this ignores the world border, which Minecraft also checks
        // when an entity is given.
        for (BlockPos pos : blocksIn(box)) {
            for (AABB shape : m_8055_(pos).m_60812_(this, pos).m_83299_()) {
                if (shape.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82381_(box)) return false;
            }
        }
        return true;
    }

    /** containsAnyLiquid */
    public boolean m_46855_(AABB box) {
        for (BlockPos pos : blocksIn(box)) {
            if (!m_6425_(pos).m_76178_()) return true;
        }
        return false;
    }

    private static List<BlockPos> blocksIn(AABB box) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    /** canSeeSky: no block above the position up to the build height */
    public boolean m_45527_(BlockPos pos) {
        // Unlike Minecraft, which compares sky light, any non-air block above hides the sky here,
        // glass and leaves included.
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** sendBlockUpdated: nothing to send to */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** updateNeighbourForOutputSignal: comparators are not modelled */
    public void m_46717_(BlockPos pos, Block block) {
    }

    /** scheduleTick(fluid): fluids do not flow here */
    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** playLocalSound: only a client level plays sounds for itself; nothing is played here */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
                        boolean distanceDelay) {
    }

    /** gameEvent: vibrations are not modelled */
    public void m_142346_(net.minecraft.world.entity.Entity entity, net.minecraft.world.level.gameevent.GameEvent event, BlockPos pos) {
    }

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The player is ignored and every sound is recorded, whereas Minecraft's server sends the
        // sound to every player but that one.
        sounds.add(new PlayedSound(pos, sound, source, volume, pitch));
    }

    /** playSound at a point (recorded at the block holding it) */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), sound, source, volume, pitch);
    }

    /** levelEvent */
    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos, data));
    }

    /** addParticle (client) */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** explode */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire,
                               ExplosionInteraction interaction) {
        // Unlike Minecraft, the explosion is only built and recorded here; this method breaks,
        // hurts and pushes nothing.
        Explosion explosion = new Explosion(source, x, y, z, radius, fire, interaction);
        explosions.add(explosion);
        return explosion;
    }

    /** addFreshEntity: the entity joins; when it is removed it leaves (Forge's EntityLeaveLevelEvent) */
    public boolean m_7967_(Entity entity) {
        // The entity is always accepted and no EntityJoinLevelEvent is posted; Forge's server
        // level posts it and returns false when it is cancelled.
        entity.m_284535_(this);
        entities.add(entity);
        entity.m_141960_(reason -> {
            if (entities.remove(entity)) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        });
        return true;
    }

    /** getEntitiesOfClass(type, box) */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** The entities in this level. */
    public List<Entity> entities() {
        return List.copyOf(entities);
    }

    /** The block entities in this level, by position. */
    public Map<BlockPos, BlockEntity> blockEntities() {
        return java.util.Collections.unmodifiableMap(blockEntities);
    }

    /** getChunkSource: the level's loaded chunks */
    public net.minecraft.world.level.chunk.ChunkSource m_7726_() {
        return new net.minecraft.world.level.chunk.ChunkSource(this);
    }

    /** mayInteract */
    public boolean m_7966_(Player player, BlockPos pos) {
        return true;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return RegistryAccess.DATA;
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return recipeManager;
    }

    /** ExplosionInteraction */
    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }

    public record PlayedSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record LevelEvent(int type, BlockPos pos, int data) {
    }
}
