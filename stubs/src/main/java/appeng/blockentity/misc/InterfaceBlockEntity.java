// Stand-in for AE2's InterfaceBlockEntity: the ME interface block's entity (type registry not modelled).
package appeng.blockentity.misc;

import appeng.helpers.InterfaceLogic;
import appeng.helpers.InterfaceLogicHost;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class InterfaceBlockEntity extends BlockEntity implements InterfaceLogicHost {
    private final InterfaceLogic logic = new InterfaceLogic(this);

    public InterfaceBlockEntity(BlockPos pos, BlockState state) {
        // Passes a null type; AE2's constructor takes the type to pass on.
        super(null, pos, state);
    }

    public InterfaceLogic getInterfaceLogic() {
        return logic;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this;
    }
}
