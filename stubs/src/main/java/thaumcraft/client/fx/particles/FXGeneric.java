// Stand-in for Thaumcraft 6's FXGeneric particle: setters only, nothing is drawn.
package thaumcraft.client.fx.particles;

import net.minecraft.world.World;

/**
 * Not a Particle in this stub: the constructor and every setter discard their arguments.
 */
public class FXGeneric {
    public FXGeneric(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {}

    public void func_187114_a(int maxAge) {}

    public void func_70538_b(float red, float green, float blue) {}

    public void setGravity(float gravity) {}

    public void setAlphaF(float... alpha) {}

    public void setGridSize(int gridSize) {}

    public void setParticles(int start, int count, int delay) {}

    public void setScale(float... scale) {}

    public void setLayer(int layer) {}

    public void setRotationSpeed(float start, float speed) {}

    public void setSlowDown(double slowDown) {}
}
