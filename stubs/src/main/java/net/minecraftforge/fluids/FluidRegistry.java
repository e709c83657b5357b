// Stand-in for Forge 1.12.2's FluidRegistry: the water fluid.
package net.minecraftforge.fluids;

public class FluidRegistry {
    public static final Fluid WATER = new Fluid("water");
}
