// Stand-in for Minecraft 1.12.2's EntityCreature: only what this mod calls.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    private BlockPos homePosition = new BlockPos(0, 0, 0);
    private float maximumHomeDistance = -1.0F;

    public EntityCreature(World worldIn) {
        super(worldIn);
    }

    public void func_175449_a(BlockPos pos, int distance) {
        this.homePosition = pos;
        this.maximumHomeDistance = distance;
    }

    public BlockPos func_180486_cf() { return this.homePosition; }

    public boolean func_110175_bO() { return this.maximumHomeDistance != -1.0F; }

    public void func_110177_bN() { this.maximumHomeDistance = -1.0F; }
}
