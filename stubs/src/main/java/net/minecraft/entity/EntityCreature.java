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

    public float func_110174_bM() { return this.maximumHomeDistance; }

    public boolean func_110175_bO() { return this.maximumHomeDistance != -1.0F; }

    public void func_110177_bN() { this.maximumHomeDistance = -1.0F; }

    public boolean func_110173_bK() { return this.func_180485_d(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v)); }

    // Always true without a home.
    public boolean func_180485_d(BlockPos pos) {
        double dx = pos.func_177958_n() - this.homePosition.func_177958_n(), dy = pos.func_177956_o() - this.homePosition.func_177956_o(), dz = pos.func_177952_p() - this.homePosition.func_177952_p();
        return !this.func_110175_bO() || dx * dx + dy * dy + dz * dz < this.maximumHomeDistance * this.maximumHomeDistance;
    }
}
