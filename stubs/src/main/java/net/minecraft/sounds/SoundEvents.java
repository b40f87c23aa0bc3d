// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays (each comment: the mod's use of it).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /** GENERIC_EXPLODE: anvil ritual, electric implosion compressor */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    /** GLASS_BREAK: Don't Touch Me */
    public static final SoundEvent f_11983_ = register("block.glass.break");
    /** WOOD_PLACE: an item put on / taken off the cutting board */
    public static final SoundEvent f_12634_ = register("block.wood.place");
    /** WOOD_HIT: the cutting board's default cutting sound */
    public static final SoundEvent f_12630_ = register("block.wood.hit");
    /** WARDEN_SONIC_BOOM: the black hole's echo-shard reaction */
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
    /** ANVIL_LAND: the embers mallet */
    public static final SoundEvent f_11668_ = register("block.anvil.land");
    /** a note block sound: the anvil ritual */
    public static final Holder.Reference<SoundEvent> f_12377_ = registerHolder("block.note_block.chime");
    /** a note block sound: structure detection */
    public static final Holder.Reference<SoundEvent> f_12210_ = registerHolder("block.note_block.pling");

    private SoundEvents() {
    }

    /**
     * Only builds the event; Minecraft's register also adds it to the sound registry.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }

    private static Holder.Reference<SoundEvent> registerHolder(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256840_, id), SoundEvent.m_262824_(id));
    }
}
