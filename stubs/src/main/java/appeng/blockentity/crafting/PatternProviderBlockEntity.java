// Stand-in for AE2's PatternProviderBlockEntity: the pattern provider block's entity (type registry not modelled).
package appeng.blockentity.crafting;

import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.helpers.patternprovider.PatternProviderLogicHost;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PatternProviderBlockEntity extends BlockEntity implements PatternProviderLogicHost {
    private final PatternProviderLogic logic = new PatternProviderLogic(this);

    public PatternProviderBlockEntity(BlockPos pos, BlockState state) {
        // Passes a null type; AE2's constructor takes the type and passes it on.
        super(null, pos, state);
    }

    public PatternProviderLogic getLogic() {
        return logic;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this;
    }
}
