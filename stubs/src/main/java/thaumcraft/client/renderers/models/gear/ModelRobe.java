// Stand-in for Thaumcraft 6's ModelRobe: a plain biped armour model.
package thaumcraft.client.renderers.models.gear;

import net.minecraft.client.model.ModelBiped;

public class ModelRobe extends ModelBiped {
    public ModelRobe(float modelSize) {
        super(modelSize);
    }
}
