// Stand-in for Thaumcraft 6's ParticleEngine: particles are not drawn here (no-op).
package thaumcraft.client.fx;

import net.minecraft.world.World;

import thaumcraft.client.fx.particles.FXGeneric;

public class ParticleEngine {
    public static void addEffect(World world, FXGeneric effect) {
    }
}
