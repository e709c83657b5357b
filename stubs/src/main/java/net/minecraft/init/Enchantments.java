// Stand-in for Minecraft 1.12.2's Enchantments: only what this mod calls.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

/** The vanilla enchantments the mod and the host read, with their Minecraft ids. */
public class Enchantments {
    public static final Enchantment field_180313_o = create(19);
    public static final Enchantment field_185304_p = create(21);
    public static final Enchantment field_185309_u = create(48);
    public static final Enchantment field_185310_v = create(49);
    public static final Enchantment field_185311_w = create(50);
    public static final Enchantment field_185312_x = create(51);

    private static Enchantment create(int id) {
        return new Enchantment(id) {};
    }
}
