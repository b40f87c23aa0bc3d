// Stand-in for ME Beam Former's LaserBindingTool: click one omni beam former, then another to link them; they must be
// within 16 blocks up or down and 32 across.
package com.mebeamformer.item;

import com.mebeamformer.blockentity.OmniBeamFormerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * A first click on an omni beam former stores its position in the stack tag; a second click clears
 * it, checks the range and links both ways.
 */
public class LaserBindingTool extends Item {
    public LaserBindingTool(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!(level.m_7702_(pos) instanceof OmniBeamFormerBlockEntity target)) return InteractionResult.PASS;
        CompoundTag tag = context.m_43722_().m_41784_();
        if (!tag.m_128441_("BindSource")) {
            tag.m_128365_("BindSource", NbtUtils.m_129224_(pos));
            return InteractionResult.SUCCESS;
        }
        BlockPos source = NbtUtils.m_129239_(tag.m_128469_("BindSource"));
        tag.m_128473_("BindSource");
        int vertical = Math.abs(pos.m_123342_() - source.m_123342_());
        int horizontal = Math.max(Math.abs(pos.m_123341_() - source.m_123341_()), Math.abs(pos.m_123343_() - source.m_123343_()));
        if (vertical > 16 || horizontal > 32) {
            if (context.m_43723_() != null) context.m_43723_().m_213846_(Component.m_237115_("tooltip.me_beam_former.binding.out_of_range"));
            return InteractionResult.FAIL;
        }
        if (!(level.m_7702_(source) instanceof OmniBeamFormerBlockEntity from) || from == target) return InteractionResult.FAIL;
        from.getLinks().add(pos);
        target.getLinks().add(source);
        return InteractionResult.SUCCESS;
    }
}
