// Stand-in for Minecraft's DispenserBlock: on its scheduled tick it dispenses a random stack with the behaviour
// registered for its item.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSourceImpl;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class DispenserBlock extends BaseEntityBlock {
    /** FACING */
    public static final DirectionProperty f_52659_ = BlockStateProperties.f_61372_;
    /** DISPENSER_REGISTRY */
    private static final Map<Item, DispenseItemBehavior> f_52661_ = new HashMap<>();
    private static final DispenseItemBehavior DEFAULT = new DefaultDispenseItemBehavior();

    public DispenserBlock(Properties properties) {
        super(properties);
        // The default state sets only FACING; Minecraft's dispenser also has a TRIGGERED property,
        // false by default.
        m_49959_(f_49792_.m_61090_().m_61124_(f_52659_, Direction.NORTH));
    }

    /** registerBehavior */
    public static void m_52672_(ItemLike item, DispenseItemBehavior behavior) {
        f_52661_.put(item.m_5456_(), behavior);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers FACING alone, so these states carry no TRIGGERED flag as Minecraft's dispenser
        // states do.
        builder.m_61104_(f_52659_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DispenserBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Only this scheduled tick dispenses; nothing here schedules it on a redstone signal, as
        // Minecraft's dispenser does from a neighbour change.
        m_5824_(level, pos);
    }

    /** dispenseFrom */
    protected void m_5824_(ServerLevel level, BlockPos pos) {
        BlockSourceImpl source = new BlockSourceImpl(level, pos);
        DispenserBlockEntity dispenser = source.m_8118_();
        int slot = dispenser.m_222761_(level.f_46441_);
        if (slot < 0) {
            level.m_46796_(1001, pos, 0);
        } else {
            ItemStack stack = dispenser.m_8020_(slot);
            DispenseItemBehavior behavior = m_7216_(stack);
            if (behavior != DispenseItemBehavior.f_123393_) {
                dispenser.m_6836_(slot, behavior.m_6115_(source, stack));
            }
        }
    }

    /** getDispenseMethod */
    protected DispenseItemBehavior m_7216_(ItemStack stack) {
        return f_52661_.getOrDefault(stack.m_41720_(), DEFAULT);
    }
}
