// Stand-in for Tinkers' Construct's tool items, registered by name.
package slimeknights.tconstruct.tools;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.tools.ranged.item.Arrow;
import slimeknights.tconstruct.tools.ranged.item.Bolt;
import slimeknights.tconstruct.tools.ranged.item.CrossBow;
import slimeknights.tconstruct.tools.ranged.item.LongBow;
import slimeknights.tconstruct.tools.ranged.item.Shuriken;
import slimeknights.tconstruct.tools.tools.Scythe;

public class TinkerTools {
    public static ToolCore broadSword = register("broadsword", new ToolCore(Category.WEAPON));
    public static Scythe scythe = register("scythe", new Scythe());
    public static LongBow longBow = register("longbow", new LongBow());
    public static CrossBow crossBow = register("crossbow", new CrossBow());
    public static Arrow arrow = register("arrow", new Arrow());
    public static Bolt bolt = register("bolt", new Bolt());
    public static Shuriken shuriken = register("shuriken", new Shuriken());

    /**
     * Puts the item straight into the item registry when this class loads, whereas Tinkers'
     * Construct registers its tools during Forge's item registry event.
     */
    private static <T extends Item> T register(String name, T item) {
        item.setRegistryName(new ResourceLocation("tconstruct", name));
        Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
        return item;
    }
}
