// Stand-in for Minecraft 1.12.2's EntityAIFollowOwner: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.util.math.BlockPos;

public class EntityAIFollowOwner extends EntityAIBase {
    private final EntityTameable pet;
    private final double speed;
    private final float minDist, maxDist;
    private EntityLivingBase owner;
    private int timeToRecalcPath;

    public EntityAIFollowOwner(EntityTameable tameable, double followSpeed, float minDist, float maxDist) {
        pet = tameable;
        speed = followSpeed;
        this.minDist = minDist;
        this.maxDist = maxDist;
        func_75248_a(3);
    }

    /**
     * No check that the pet is sitting or the owner is a spectator, which Minecraft's version
     * makes before following.
     */
    public boolean func_75250_a() { return (owner = pet.func_70902_q()) != null && pet.func_70068_e(owner) >= minDist * minDist; }

    public boolean func_75253_b() { return !pet.func_70661_as().func_75500_f() && pet.func_70068_e(owner) > maxDist * maxDist; }

    public void func_75249_e() { timeToRecalcPath = 0; }

    public void func_75251_c() { pet.func_70661_as().func_75499_g(); }

    // With no path to an owner 12+ blocks away, teleports to the rim of the 5x5 around it.
    public void func_75246_d() {
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = 10;
        // Teleports even when leashed or riding, which Minecraft's version rules out; it also
        // never looks at the owner.
        if (pet.func_70661_as().func_75497_a(owner, speed) || pet.func_70068_e(owner) < 144) return;
        int x = (int) Math.floor(owner.field_70165_t) - 2, z = (int) Math.floor(owner.field_70161_v) - 2, y = (int) Math.floor(owner.func_174813_aQ().field_72338_b);
        for (int i = 0; i < 25; i++) {
            if ((i / 5 % 4 == 0 || i % 5 % 4 == 0) && func_192381_a(x, z, y, i / 5, i % 5)) {
                pet.func_70012_b(x + i / 5 + 0.5, y, z + i % 5 + 0.5, pet.field_70177_z, pet.field_70125_A);
                pet.func_70661_as().func_75499_g();
                return;
            }
        }
    }

    protected boolean func_192381_a(int x, int z, int y, int xOffset, int zOffset) {
        BlockPos pos = new BlockPos(x + xOffset, y, z + zOffset);
        var world = pet.field_70170_p;
        return world.func_180495_p(pos.func_177977_b()).func_185896_q() && !world.func_180495_p(pos).func_185896_q() && !world.func_180495_p(pos.func_177984_a()).func_185896_q();
    }
}
