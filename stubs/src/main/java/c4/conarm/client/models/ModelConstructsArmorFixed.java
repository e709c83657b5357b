// Stand-in for Construct's Armory's ModelConstructsArmorFixed: the armour model the mod's layer recognises by name.
package c4.conarm.client.models;

import net.minecraft.client.model.ModelBiped;

public class ModelConstructsArmorFixed extends ModelBiped {
    public ModelConstructsArmorFixed() {
        super(1F);
    }
}
