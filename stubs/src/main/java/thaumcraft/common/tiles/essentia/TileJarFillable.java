// Stand-in for Thaumcraft 6's TileJarFillable (a placed essentia jar): one aspect and its amount.
package thaumcraft.common.tiles.essentia;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.api.aspects.Aspect;

public class TileJarFillable extends TileEntity {
    public Aspect aspect;
    public int amount;

    // takes count of the aspect when the jar holds that much of it
    public boolean takeFromContainer(Aspect taken, int count) {
        if (taken == null || taken != aspect || count > amount) return false;
        amount -= count;
        if (amount == 0) aspect = null;
        func_70296_d();
        return true;
    }
}
