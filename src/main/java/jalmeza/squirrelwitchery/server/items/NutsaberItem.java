package jalmeza.squirrelwitchery.server.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;

/**
 * Sword that holds risunium. A squirrel's strike with it gains 15 while it holds under 5, and a
 * worn witch pendant refills it from jars.
 */
public class NutsaberItem extends ItemSword implements IRisuniumConsumer {
    public NutsaberItem() {
        super(Item.ToolMaterial.IRON);
    }

    @Override
    public int getMaxRisunium() {
        return 100;
    }
}
