// Stand-in for Thaumcraft 6's FocusEffect: only what this mod calls or overrides.
package thaumcraft.api.casters;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import thaumcraft.api.aspects.Aspect;

public abstract class FocusEffect extends FocusNode {
    public abstract Aspect getAspect();

    // runs the effect on one target; num is the target's index
    public abstract boolean execute(RayTraceResult target, Trajectory trajectory, float power, int num);

    public float getDamageForDisplay(float power) {
        return 0;
    }

    // once per cast, before the targets are hit
    public void onCast(Entity caster) {
    }

    public void renderParticleFX(World world, double posX, double posY, double posZ, double motionX, double motionY, double motionZ) {
    }
}
