// Stand-in for RiftLib's RiftLibParticleHelper: a small working replacement of what this mod calls.
package jalmeza.riftlib.particle;

public class RiftLibParticleHelper {
    /** Spawns the named particle at the point. Particles are client-only drawing: a no-op here. */
    public static void createParticle(String particle, double x, double y, double z) {}
}
