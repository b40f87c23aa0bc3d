// Stand-in for Patchouli's PatchouliAPI: makes sparse multiblocks and property matchers.
package vazkii.patchouli.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class PatchouliAPI {
    private static final IPatchouliAPI API = new IPatchouliAPI() {
    };

    private PatchouliAPI() {
    }

    public static IPatchouliAPI get() {
        return API;
    }

    public interface IPatchouliAPI {
        /** A multiblock of the given blocks, by their position relative to its center. */
        default IMultiblock makeSparseMultiblock(Map<BlockPos, IStateMatcher> blocks) {
            return new Sparse(new LinkedHashMap<>(blocks));
        }

        /** Matches the state's block and the listed properties' values. */
        default IStateMatcher propertyMatcher(BlockState state, Property<?>... properties) {
            return other -> {
                if (!other.m_60713_(state.m_60734_())) return false;
                for (Property<?> property : properties) {
                    if (!other.m_61143_(property).equals(state.m_61143_(property))) return false;
                }
                return true;
            };
        }
    }

    /** A block at pos stands at center + pos + offset; checked unrotated (the rotation returned is NONE). */
    private static final class Sparse implements IMultiblock {
        private final Map<BlockPos, IStateMatcher> blocks;
        private BlockPos offset = BlockPos.f_121853_;
        private ResourceLocation id;

        private Sparse(Map<BlockPos, IStateMatcher> blocks) {
            this.blocks = blocks;
        }

        @Override
        public IMultiblock offset(int x, int y, int z) {
            offset = new BlockPos(x, y, z);
            return this;
        }

        @Override
        public IMultiblock setId(ResourceLocation id) {
            this.id = id;
            return this;
        }

        @Override
        public ResourceLocation getID() {
            return id;
        }

        @Override
        public Object validate(Level level, BlockPos center) {
            for (Map.Entry<BlockPos, IStateMatcher> block : blocks.entrySet()) {
                BlockPos at = center.m_7918_(block.getKey().m_123341_() + offset.m_123341_(), block.getKey().m_123342_() + offset.m_123342_(),
                        block.getKey().m_123343_() + offset.m_123343_());
                if (!block.getValue().matches(level.m_8055_(at))) return null;
            }
            // Any match gives Rotation.NONE in this stub, while Patchouli also tries the other
            // rotations and returns whichever one fits.
            return net.minecraft.world.level.block.Rotation.NONE;
        }
    }
}
