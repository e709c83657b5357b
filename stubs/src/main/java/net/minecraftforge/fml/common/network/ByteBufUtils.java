// Stand-in for Forge 1.12.2's ByteBufUtils: strings, NBT and item stacks over a netty ByteBuf.
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;

public class ByteBufUtils {
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The length goes as a four-byte int with no limit; Forge writes a varint of at most two
        // bytes and rejects longer strings.
        to.writeInt(bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        byte[] bytes = new byte[from.readInt()];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The tag type byte (0 for null), then the payload. */
    public static void writeTag(ByteBuf to, @Nullable NBTTagCompound tag) {
        // The root carries no name and strings use these int-prefixed lengths, so this is not the
        // vanilla NBT layout Forge writes, and readTag sets no size limit.
        to.writeByte(tag == null ? 0 : 10);
        if (tag != null) writePayload(to, tag);
    }

    @Nullable
    public static NBTTagCompound readTag(ByteBuf from) {
        return from.readByte() == 0 ? null : (NBTTagCompound) readPayload(from, 10);
    }

    public static void writeItemStack(ByteBuf to, ItemStack stack) {
        writeTag(to, stack.func_190926_b() ? null : stack.func_77955_b(new NBTTagCompound()));
    }

    public static ItemStack readItemStack(ByteBuf from) {
        NBTTagCompound tag = readTag(from);
        return tag == null ? ItemStack.field_190927_a : new ItemStack(tag);
    }

    // A compound's payload is its entries (type, name, payload) closed by a 0 byte.
    private static void writePayload(ByteBuf to, NBTBase tag) {
        switch (tag) {
            case NBTTagByte b -> to.writeByte(b.func_150290_f());
            case NBTTagShort s -> to.writeShort(s.func_150289_e());
            case NBTTagInt i -> to.writeInt(i.func_150287_d());
            case NBTTagLong l -> to.writeLong(l.func_150291_c());
            case NBTTagFloat f -> to.writeFloat(f.func_150288_h());
            case NBTTagDouble d -> to.writeDouble(d.func_150286_g());
            case NBTTagString s -> writeUTF8String(to, s.func_150285_a_());
            case NBTTagList list -> {
                to.writeByte(list.func_150303_d());
                to.writeInt(list.func_74745_c());
                for (NBTBase element : list) writePayload(to, element);
            }
            case NBTTagCompound compound -> {
                for (String key : compound.func_150296_c()) {
                    NBTBase value = compound.func_74781_a(key);
                    to.writeByte(value.func_74732_a());
                    writeUTF8String(to, key);
                    writePayload(to, value);
                }
                to.writeByte(0);
            }
            // Array tags throw here; vanilla NBT handles them.
            default -> throw new IllegalArgumentException("Unsupported NBT tag " + tag.getClass().getName());
        }
    }

    private static NBTBase readPayload(ByteBuf from, int type) {
        return switch (type) {
            case 1 -> new NBTTagByte(from.readByte());
            case 2 -> new NBTTagShort(from.readShort());
            case 3 -> new NBTTagInt(from.readInt());
            case 4 -> new NBTTagLong(from.readLong());
            case 5 -> new NBTTagFloat(from.readFloat());
            case 6 -> new NBTTagDouble(from.readDouble());
            case 8 -> new NBTTagString(readUTF8String(from));
            case 9 -> {
                int elementType = from.readByte();
                NBTTagList list = new NBTTagList();
                for (int i = from.readInt(); i > 0; i--) list.func_74742_a(readPayload(from, elementType));
                yield list;
            }
            case 10 -> {
                NBTTagCompound compound = new NBTTagCompound();
                for (int id = from.readByte(); id != 0; id = from.readByte()) {
                    compound.func_74782_a(readUTF8String(from), readPayload(from, id));
                }
                yield compound;
            }
            default -> throw new IllegalArgumentException("Unsupported NBT tag type " + type);
        };
    }
}
