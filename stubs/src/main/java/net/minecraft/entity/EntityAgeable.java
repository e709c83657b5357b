// Stand-in for Minecraft 1.12.2's EntityAgeable: only what this mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {
    public EntityAgeable(World worldIn) {
        super(worldIn);
    }

    public abstract EntityAgeable func_90011_a(EntityAgeable ageable);

    // Adults keep the size given to setSize; children are not modelled.
    protected void func_98054_a(boolean child) {}
}
