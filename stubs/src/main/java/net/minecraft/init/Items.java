// Stand-in for Minecraft 1.12.2's Items: only what this mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemSword;
import net.minecraft.util.ResourceLocation;

/** The vanilla items the mod and its configuration name, registered under their Minecraft names. */
public class Items {
    /**
     * Air is a plain Item here, while Minecraft registers an ItemAir tied to the air block.
     */
    public static final Item field_190931_a = register(0, "air", new Item());
    public static final Item field_151031_f = register(261, "bow", new ItemBow());
    public static final Item field_151032_g = register(262, "arrow", new ItemArrow());
    public static final Item field_151040_l = register(267, "iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151041_m = register(268, "wooden_sword", new ItemSword(Item.ToolMaterial.WOOD));
    public static final Item field_151052_q = register(272, "stone_sword", new ItemSword(Item.ToolMaterial.STONE));
    public static final Item field_151048_u = register(276, "diamond_sword", new ItemSword(Item.ToolMaterial.DIAMOND));
    public static final Item field_151010_B = register(283, "golden_sword", new ItemSword(Item.ToolMaterial.GOLD));
    public static final Item field_185159_cQ = register(442, "shield", new ItemShield());

    private static Item register(int id, String name, Item item) {
        Item.field_150901_e.func_177735_a(id, new ResourceLocation(name), item);
        return item;
    }
}
