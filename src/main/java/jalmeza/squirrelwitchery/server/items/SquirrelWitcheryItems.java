/*
 * Creates each item of the mod as a static constant, in declaration order, the first time the
 * class loads. Each item goes through add, which names it, gives it a translation key and a
 * creative tab, and appends it to ITEMS. ServerProxy also uses NUT and BIG_NUT for ore and aspect
 * tags, and ClientProxy attaches a renderer to the tail hammer. Because ITEMS is initialised above
 * every item field, the list already exists when add is first called.
 */
package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.SquirrelWitchery;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemSword;

import org.jetbrains.annotations.NotNull;

/**
 * Every item of the mod, created when this class loads. ServerProxy registers ITEMS.
 */
public class SquirrelWitcheryItems {
    // in creation order
    public static final List<Item> ITEMS = new ArrayList<>();

    /**
     * These tab and material aliases must stay above the item fields. Static initialisers run top
     * to bottom, so any declared later would still be null when the items use them.
     */
    private static final CreativeTabs MISC = CreativeTabs.field_78026_f;
    private static final CreativeTabs COMBAT = CreativeTabs.field_78037_j;
    private static final ItemArmor.ArmorMaterial COSTUME = ItemArmor.ArmorMaterial.LEATHER;

    /**
     * NUT and BIG_NUT are plain items. ServerProxy gives them 2 and 5 risunium, and registers
     * BIG_NUT in the ore dictionary as nutBig.
     */
    public static final Item NUT = add(new Item(), "nut", MISC);
    public static final Item BIG_NUT = add(new Item(), "big_nut", MISC);
    public static final MagicalSquirrelEssenceItem MAGICAL_SQUIRREL_ESSENCE = add(new MagicalSquirrelEssenceItem(), "magical_squirrel_essence", MISC);
    public static final CrystallizedSquirrelHeartItem CRYSTALLIZED_SQUIRREL_HEART = add(new CrystallizedSquirrelHeartItem(), "crystallized_squirrel_heart", MISC);
    public static final ExplosiveNutItem EXPLOSIVE_NUT = add(new ExplosiveNutItem(), "explosive_nut", COMBAT);
    public static final WitchBroomItem WITCH_BROOM = add(new WitchBroomItem(), "witch_broom", MISC);
    public static final WitchPendantItem WITCH_PENDANT = add(new WitchPendantItem(), "witch_pendant", MISC);

    /**
     * The staff and its three focals. Each focal's Type chooses the node setting that a cast
     * raises: power, duration or speed.
     */
    public static final WitchStaffItem WITCH_STAFF = add(new WitchStaffItem(), "witch_staff", COMBAT);
    public static final WitchStaffAttachmentItem RISUNIC_FOCAL_POWER_BOOSTER = add(new WitchStaffAttachmentItem(WitchStaffAttachmentItem.Type.POWER_BOOSTER), "risunic_focal_power_booster", MISC);
    public static final WitchStaffAttachmentItem RISUNIC_FOCAL_LINGERER = add(new WitchStaffAttachmentItem(WitchStaffAttachmentItem.Type.LINGERER), "risunic_focal_lingerer", MISC);
    public static final WitchStaffAttachmentItem RISUNIC_FOCAL_PROJECTILE_BOOSTER = add(new WitchStaffAttachmentItem(WitchStaffAttachmentItem.Type.PROJECTILE_BOOSTER), "risunic_focal_projectile_booster", MISC);

    /**
     * The nutsaber holds up to 100 risunium in its stack NBT.
     */
    public static final NutsaberItem NUTSABER = add(new NutsaberItem(), "nutsaber", COMBAT);
    public static final WitchShotgunItem WITCHS_SHOTGUN = add(new WitchShotgunItem(), "witchs_shotgun", COMBAT);
    // a plain sword; the client proxy gives it its RiftLib item renderer
    public static final ItemSword SQUIRREL_TAIL_HAMMER = add(new ItemSword(Item.ToolMaterial.IRON), "squirrel_tail_hammer", COMBAT);

    // vis discounts in percent: 10 for the witch set, 14 for the dark set, which also warps
    public static final WitchCostumeItem WITCH_HAT = add(new WitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.HEAD, 3), "witch_hat", COMBAT);
    public static final WitchCostumeItem WITCH_ROBE = add(new WitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.CHEST, 3), "witch_robe", COMBAT);
    public static final WitchCostumeItem WITCH_SKIRT = add(new WitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.LEGS, 2), "witch_skirt", COMBAT);
    public static final WitchCostumeItem WITCH_BOOTS = add(new WitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.FEET, 2), "witch_boots", COMBAT);
    /**
     * The dark pieces use the same costume material and render index 0 as the witch set. Their
     * per-slot discounts, 4, 4, 3 and 3, add up to the 14 percent, just as 3, 3, 2 and 2 make 10.
     */
    public static final DarkWitchCostumeItem DARK_WITCH_HAT = add(new DarkWitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.HEAD, 4), "dark_witch_hat", COMBAT);
    public static final DarkWitchCostumeItem DARK_WITCH_ROBE = add(new DarkWitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.CHEST, 4), "dark_witch_robe", COMBAT);
    public static final DarkWitchCostumeItem DARK_WITCH_SKIRT = add(new DarkWitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.LEGS, 3), "dark_witch_skirt", COMBAT);
    public static final DarkWitchCostumeItem DARK_WITCH_BOOTS = add(new DarkWitchCostumeItem(COSTUME, 0, EntityEquipmentSlot.FEET, 3), "dark_witch_boots", COMBAT);

    /**
     * Names the item squirrelwitchery:name with translation key item.name.name, and lists it.
     */
    @NotNull
    private static <T extends Item> T add(@NotNull T item, @NotNull String name, @NotNull CreativeTabs tab) {
        // Each name in this class must be unique, because Forge does not accept two items with the
        // same registry name.
        item.setRegistryName(SquirrelWitchery.MODID + ":" + name);
        item.func_77655_b(name);
        item.func_77637_a(tab);
        // Items are appended only after they are named, so every item in the list has a registry
        // name when ServerProxy registers it.
        ITEMS.add(item);
        // Returning the same object as T lets each constant keep its specific class, such as
        // NutsaberItem.
        return item;
    }
}
