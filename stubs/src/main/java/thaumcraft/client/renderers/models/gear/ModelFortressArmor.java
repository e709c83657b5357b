// Stand-in for Thaumcraft 6's ModelFortressArmor: a plain biped armour model.
package thaumcraft.client.renderers.models.gear;

import net.minecraft.client.model.ModelBiped;

public class ModelFortressArmor extends ModelBiped {
    public ModelFortressArmor(float modelSize) {
        super(modelSize);
    }
}
