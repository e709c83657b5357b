// Stand-in for Minecraft 1.12.2's EntityTameable: only what this mod calls.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAnimal {
    private static final DataParameter<Boolean> TAMED = EntityDataManager.func_187226_a(EntityTameable.class, DataSerializers.field_187198_h);
    /**
     * The owner id is a plain field here, not synced to clients as in the game.
     */
    private UUID ownerId;

    public EntityTameable(World worldIn) {
        super(worldIn);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(TAMED, false);
    }

    public boolean func_70909_n() { return this.field_70180_af.func_187225_a(TAMED); }

    public void func_70903_f(boolean tamed) { this.field_70180_af.func_187227_b(TAMED, tamed); }

    public UUID func_184753_b() { return this.ownerId; }

    public void func_184754_b(UUID ownerId) { this.ownerId = ownerId; }

    public void func_193101_c(EntityPlayer player) {
        this.func_70903_f(true);
        this.func_184754_b(player.func_110124_au());
    }

    // The owner player in this world, else a living entity with the owner's id.
    public EntityLivingBase func_70902_q() {
        // The game looks only for a player; the fallback to any living entity with that id is this
        // stub's own.
        if (this.ownerId == null) return null;
        EntityPlayer player = this.field_70170_p.func_152378_a(this.ownerId);
        if (player != null) return player;
        return this.field_70170_p.func_175644_a(EntityLivingBase.class, entity -> this.ownerId.equals(entity.func_110124_au())).stream().findFirst().orElse(null);
    }

    public boolean func_152114_e(EntityLivingBase entity) { return entity == this.func_70902_q(); }

    // Once tamed, the owner is on its side, and so is whatever is on the owner's.
    @Override
    public boolean func_184191_r(Entity entity) {
        EntityLivingBase owner = this.func_70909_n() ? this.func_70902_q() : null;
        if (owner != null) return entity == owner || owner.func_184191_r(entity);
        return super.func_184191_r(entity);
    }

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
