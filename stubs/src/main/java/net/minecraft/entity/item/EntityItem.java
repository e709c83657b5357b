// Stand-in for Minecraft 1.12.2's EntityItem: only what this mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int pickupDelay;

    public EntityItem(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World worldIn, double x, double y, double z, ItemStack stack) {
        this(worldIn);
        this.func_70107_b(x, y, z);
        this.item = stack;
    }

    public ItemStack func_92059_d() { return this.item; }

    // Falls with drag (a blocked fall stops), then offers itself to the players in pickup reach.
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (this.pickupDelay > 0) this.pickupDelay--;
        if (!this.func_189652_ae()) this.field_70181_x -= 0.04;
        double y = this.field_70163_u;
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        if (Math.abs(this.field_70163_u - y - this.field_70181_x) > 1.0E-7) this.field_70181_x = 0;
        this.field_70159_w *= 0.98;
        this.field_70181_x *= 0.98;
        this.field_70179_y *= 0.98;
        for (EntityPlayer player : this.field_70170_p.func_72872_a(EntityPlayer.class, this.func_174813_aQ().func_72314_b(1, 0.5, 1))) {
            if (!this.field_70128_L) this.func_70100_b_(player);
        }
    }

    // The player takes what fits; the entity is gone once all is taken.
    public void func_70100_b_(EntityPlayer player) {
        if (this.field_70170_p.field_72995_K || this.pickupDelay > 0) return;
        player.field_71071_by.func_70441_a(this.item);
        if (this.item.func_190926_b()) this.func_70106_y();
    }
}
