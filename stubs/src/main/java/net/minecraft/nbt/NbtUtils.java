// Stand-in for Minecraft's NbtUtils: block states to and from tags ({Name, Properties}).
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    private NbtUtils() {
    }

    /** readBlockPos */
    public static net.minecraft.core.BlockPos m_129239_(CompoundTag tag) {
        return new net.minecraft.core.BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    /** writeBlockPos */
    public static CompoundTag m_129224_(net.minecraft.core.BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    /** writeBlockState */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        // If the block registry has no key for the block, String.valueOf writes the text null as
        // the name; Minecraft's defaulted block registry would name it as air.
        tag.m_128359_("Name", String.valueOf(BuiltInRegistries.f_256975_.m_7981_(state.m_60734_())));
        if (!state.m_61148_().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            for (Map.Entry<Property<?>, Comparable<?>> entry : state.m_61148_().entrySet()) {
                Property property = entry.getKey();
                properties.m_128359_(property.m_61708_(), property.m_6940_((Comparable) entry.getValue()));
            }
            tag.m_128365_("Properties", properties);
        }
        return tag;
    }

    /** readBlockState: an unknown block reads as air, unknown property values are left at the default */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        if (!tag.m_128425_("Name", 8)) return Blocks.f_50016_.m_49966_();
        ResourceKey<Block> key = ResourceKey.m_135785_(Registries.f_256747_, new ResourceLocation(tag.m_128461_("Name")));
        Optional<? extends net.minecraft.core.Holder<Block>> block = blocks.m_254902_(key);
        if (block.isEmpty()) return Blocks.f_50016_.m_49966_();
        BlockState state = block.get().m_203334_().m_49966_();
        if (tag.m_128425_("Properties", 10)) {
            CompoundTag properties = tag.m_128469_("Properties");
            for (String name : properties.m_128431_()) {
                Property property = state.m_60734_().m_49965_().m_61081_(name);
                if (property == null) continue;
                Optional<Comparable> value = property.m_6215_(properties.m_128461_(name));
                // A value the property cannot parse is skipped silently here, while Minecraft's
                // NbtUtils logs a warning for it.
                if (value.isPresent()) state = state.m_61124_(property, value.get());
            }
        }
        return state;
    }
}
