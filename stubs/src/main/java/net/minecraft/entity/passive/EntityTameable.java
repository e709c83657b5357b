// Stand-in for Minecraft 1.12.2's EntityTameable: only what this mod calls.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAnimal {
    private UUID ownerId;
    private boolean tamed;

    public EntityTameable(World worldIn) {
        super(worldIn);
    }

    public boolean func_70909_n() { return this.tamed; }

    public void func_70903_f(boolean tamed) { this.tamed = tamed; }

    public UUID func_184753_b() { return this.ownerId; }

    public void func_184754_b(UUID ownerId) { this.ownerId = ownerId; }

    public void func_193101_c(EntityPlayer player) {
        this.func_70903_f(true);
        this.func_184754_b(player.func_110124_au());
    }

    public EntityLivingBase func_70902_q() {
        return this.ownerId == null ? null : this.field_70170_p.func_152378_a(this.ownerId);
    }

    public boolean func_152114_e(EntityLivingBase entity) { return entity == this.func_70902_q(); }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74778_a("OwnerUUID", this.ownerId == null ? "" : this.ownerId.toString());
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        String owner = compound.func_74779_i("OwnerUUID");
        this.func_184754_b(owner.isEmpty() ? null : UUID.fromString(owner));
        this.func_70903_f(!owner.isEmpty());
    }
}
