// Stand-in for Minecraft 1.12.2's Enchantment: only what this mod calls.
package net.minecraft.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Every enchantment gets an id when built: vanilla ones (init/Enchantments) their Minecraft id,
 * others the next free id from 256 on, so stacks can name them in their "ench" list.
 */
public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    private static final Map<Integer, Enchantment> BY_ID = new HashMap<>();
    private static int nextId = 256;

    private final int id;

    public Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) {
        this(nextId++);
    }

    protected Enchantment(int id) {
        this.id = id;
        BY_ID.put(id, this);
    }

    public static int func_185258_b(Enchantment enchantment) {
        return enchantment == null ? -1 : enchantment.id;
    }

    public static Enchantment func_185262_c(int id) {
        return BY_ID.get(id);
    }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }
}
