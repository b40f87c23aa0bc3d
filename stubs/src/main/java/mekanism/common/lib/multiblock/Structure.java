// Stand-in for Mekanism's Structure: the parts of a multiblock, the first its controller; an unformed structure
// runs its formation protocol when ticked with a state update.
package mekanism.common.lib.multiblock;

import java.util.List;

import net.minecraft.world.level.block.entity.BlockEntity;

public class Structure {
    private final List<IMultiblock<?>> parts;
    private FormationProtocol.FormationResult result;

    public Structure(IMultiblock<?>... parts) {
        this.parts = List.of(parts);
    }

    public IMultiblock<?> getController() {
        return parts.isEmpty() ? null : parts.get(0);
    }

    public List<IMultiblock<?>> getParts() {
        return parts;
    }

    /** The last formation check's result, or null before one ran. */
    public FormationProtocol.FormationResult getResult() {
        return result;
    }

    public boolean isValid() {
        return result != null && result.isFormed();
    }

    public void tick(BlockEntity tile, boolean needsStateUpdate) {
        if (!isValid() && needsStateUpdate && getController() != null) {
            result = new FormationProtocol<>(getController(), this).doUpdate();
        }
    }
}
