// Stand-in for Forge 1.12.2's FluidStack: a fluid and an amount in millibuckets.
package net.minecraftforge.fluids;

public class FluidStack {
    public int amount;
    private final Fluid fluid;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public final Fluid getFluid() {
        return fluid;
    }
}
