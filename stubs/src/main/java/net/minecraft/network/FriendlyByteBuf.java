// Stand-in for Minecraft's FriendlyByteBuf (Netty's ByteBuf underneath is not stood in for): a growable byte
// buffer with a write and a read position, in the game's encodings (VarInt, UTF-8 with VarInt length, big-endian).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the written bytes");
        return bytes[readerIndex++];
    }

    /** copy: a new buffer holding the readable bytes */
    public FriendlyByteBuf copy() {
        FriendlyByteBuf copy = new FriendlyByteBuf();
        copy.bytes = Arrays.copyOfRange(bytes, readerIndex, Math.max(writerIndex, readerIndex + 1));
        copy.writerIndex = writerIndex - readerIndex;
        return copy;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | readByte() & 0xFF;
        return value;
    }

    public FriendlyByteBuf writeFloat(float value) {
        return writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String text) {
        // No length limit applies here, while Minecraft's writeUtf throws EncoderException for
        // strings longer than 32767 characters.
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(utf.length);
        for (byte b : utf) writeByte(b);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        // No length limit is checked here, while Minecraft's readUtf rejects strings over 32767
        // characters with a DecoderException.
        byte[] utf = new byte[m_130242_()];
        for (int i = 0; i < utf.length; i++) utf[i] = readByte();
        return new String(utf, StandardCharsets.UTF_8);
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    /** writeItem: present flag, item id, count (the stack's tag is not carried) */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        // The item goes as its id text here, while Minecraft writes the registry's numeric id as a
        // VarInt and then the stack's tag.
        m_130085_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        return writeByte(stack.m_41613_());
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = BuiltInRegistries.f_257033_.m_7745_(m_130281_());
        return new ItemStack(item, readByte());
    }
}
