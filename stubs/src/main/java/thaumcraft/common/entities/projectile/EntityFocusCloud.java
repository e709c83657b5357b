// Stand-in for Thaumcraft 6's EntityFocusCloud (a lingering spell cloud): only what this mod calls.
package thaumcraft.common.entities.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import thaumcraft.api.casters.FocusPackage;

/**
 * No tick logic: unlike Thaumcraft's cloud, it never applies its package to entities inside.
 */
public class EntityFocusCloud extends Entity {
    private FocusPackage pack;
    private float radius = 1;

    public EntityFocusCloud(World world) {
        super(world);
    }

    public EntityFocusCloud(World world, FocusPackage pack, float radius) {
        this(world);
        this.pack = pack;
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        if (pack != null) compound.func_74782_a("pack", pack.serialize());
        compound.func_74776_a("radius", radius);
    }
}
