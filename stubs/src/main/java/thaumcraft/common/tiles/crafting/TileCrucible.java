// Stand-in for Thaumcraft 6's TileCrucible: only what this mod calls (the mod's mixin hooks attemptSmelt).
package thaumcraft.common.tiles.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fluids.FluidTank;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class TileCrucible extends TileEntity {
    public int heat;
    public FluidTank tank = new FluidTank(1000);
    public AspectList aspects = new AspectList();

    // dissolves one item with registered aspects when hot (above 150) and filled; returns the
    // rest of the stack, null when used up
    public ItemStack attemptSmelt(ItemStack item, String username) {
        AspectList tags = ThaumcraftApi.getObjectTags(item);
        if (tags == null || heat <= 150 || tank.getFluidAmount() <= 0) return item;
        for (Aspect aspect : tags.getAspects()) aspects.add(aspect, tags.getAmount(aspect));
        item.func_190918_g(1);
        func_70296_d();
        syncTile(false);
        return item.func_190926_b() ? null : item;
    }

    // no clients to update here
    public void syncTile(boolean rerender) {
    }
}
