// Stand-in for Minecraft 1.12.2's NBTTagCompound: only what this mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * toString is not overridden here, so it gives Object's default text rather than the braced
 * key:value listing that Minecraft's compound prints.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tagMap = new HashMap<>();

    public void func_74782_a(String key, NBTBase value) { tagMap.put(key, value); }

    public void func_74774_a(String key, byte value) { tagMap.put(key, new NBTTagByte(value)); }

    public void func_74777_a(String key, short value) { tagMap.put(key, new NBTTagShort(value)); }

    public void func_74768_a(String key, int value) { tagMap.put(key, new NBTTagInt(value)); }

    public void func_74772_a(String key, long value) { tagMap.put(key, new NBTTagLong(value)); }

    public void func_74776_a(String key, float value) { tagMap.put(key, new NBTTagFloat(value)); }

    public void func_74780_a(String key, double value) { tagMap.put(key, new NBTTagDouble(value)); }

    public void func_74778_a(String key, String value) { tagMap.put(key, new NBTTagString(value)); }

    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    /** Stored as the two longs {@code <key>Most} and {@code <key>Least}. */
    public void func_186854_a(String key, UUID value) {
        func_74772_a(key + "Most", value.getMostSignificantBits());
        func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) {
        return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least"));
    }

    public boolean func_186855_b(String key) {
        return func_150297_b(key + "Most", 99) && func_150297_b(key + "Least", 99);
    }

    public NBTBase func_74781_a(String key) { return tagMap.get(key); }

    public byte func_150299_b(String key) {
        NBTBase tag = tagMap.get(key);
        return tag == null ? 0 : tag.func_74732_a();
    }

    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    /** Type 99 matches any number type (1 to 6). */
    public boolean func_150297_b(String key, int type) {
        int id = func_150299_b(key);
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    private NBTPrimitive number(String key) {
        return func_150297_b(key, 99) ? (NBTPrimitive) tagMap.get(key) : null;
    }

    public byte func_74771_c(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150290_f(); }

    public short func_74765_d(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150289_e(); }

    public int func_74762_e(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150287_d(); }

    public long func_74763_f(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150291_c(); }

    public float func_74760_g(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150288_h(); }

    public double func_74769_h(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150286_g(); }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) {
        return tagMap.get(key) instanceof NBTTagString s ? s.func_150285_a_() : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        return tagMap.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    /** The list under the key when its elements are of the given type (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        if (tagMap.get(key) instanceof NBTTagList list && (list.func_74745_c() == 0 || list.func_150303_d() == type)) return list;
        return new NBTTagList();
    }

    public void func_82580_o(String key) { tagMap.remove(key); }

    public Set<String> func_150296_c() { return tagMap.keySet(); }

    @Override
    public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tagMap.forEach((k, v) -> copy.tagMap.put(k, v.func_74737_b()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound c && c.tagMap.equals(tagMap);
    }

    @Override
    public int hashCode() { return tagMap.hashCode(); }
}
