// Stand-in for Thaumcraft 6's ItemsTC: the items tests hold (registered by thaumcraft.Thaumcraft).
package thaumcraft.api.items;

import net.minecraft.item.Item;

import thaumcraft.common.blocks.essentia.BlockJarItem;
import thaumcraft.common.items.casters.ItemCaster;
import thaumcraft.common.items.casters.ItemFocus;

public class ItemsTC {
    public static final Item focus1 = new ItemFocus().setRegistryName("thaumcraft:focus_1");
    public static final Item casterBasic = new ItemCaster().setRegistryName("thaumcraft:caster_basic");
    public static final Item jarNormal = new BlockJarItem().setRegistryName("thaumcraft:jar_normal");
}
