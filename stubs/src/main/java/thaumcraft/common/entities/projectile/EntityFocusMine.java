// Stand-in for Thaumcraft 6's EntityFocusMine (a spell mine): only what this mod calls.
package thaumcraft.common.entities.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import thaumcraft.api.casters.FocusPackage;

/**
 * No tick logic: unlike Thaumcraft's mine, it never triggers its package.
 */
public class EntityFocusMine extends Entity {
    private FocusPackage pack;

    public EntityFocusMine(World world) {
        super(world);
    }

    public EntityFocusMine(World world, FocusPackage pack) {
        this(world);
        this.pack = pack;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        if (pack != null) compound.func_74782_a("pack", pack.serialize());
    }
}
