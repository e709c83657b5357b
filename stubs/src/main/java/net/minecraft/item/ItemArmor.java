// Stand-in for Minecraft 1.12.2's ItemArmor: only what this mod calls.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    private static final int[] MAX_DAMAGE_ARRAY = {13, 15, 16, 11};

    public final EntityEquipmentSlot field_77881_a;
    public final int field_77879_b;
    public final float field_189415_e;
    public final int field_77877_c;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.field_77881_a = slot;
        this.field_77877_c = renderIndex;
        this.field_77879_b = material.func_78044_b(slot);
        this.field_189415_e = material.func_189416_e();
        this.func_77656_e(material.func_78046_a(slot));
        // Unlike Minecraft, no creative tab is set here, so the armour is listed in no tab.
        this.func_77625_d(1);
    }

    public EntityEquipmentSlot func_185083_B_() {
        return field_77881_a;
    }

    public enum ArmorMaterial {
        LEATHER("leather", 5, new int[]{1, 2, 3, 1}, 15, null, 0.0F),
        IRON("iron", 15, new int[]{2, 5, 6, 2}, 9, null, 0.0F),
        GOLD("gold", 7, new int[]{1, 3, 5, 2}, 25, null, 0.0F),
        DIAMOND("diamond", 33, new int[]{3, 6, 8, 3}, 10, null, 2.0F);

        private final int maxDamageFactor;
        private final int[] damageReductionAmounts;
        private final float toughness;

        ArmorMaterial(String name, int maxDamageFactor, int[] damageReductionAmounts, int enchantability, SoundEvent sound, float toughness) {
            this.maxDamageFactor = maxDamageFactor;
            this.damageReductionAmounts = damageReductionAmounts;
            this.toughness = toughness;
        }

        public int func_78046_a(EntityEquipmentSlot slot) {
            return MAX_DAMAGE_ARRAY[slot.func_188454_b()] * maxDamageFactor;
        }

        public int func_78044_b(EntityEquipmentSlot slot) {
            return damageReductionAmounts[slot.func_188454_b()];
        }

        public float func_189416_e() {
            return toughness;
        }
    }
}
