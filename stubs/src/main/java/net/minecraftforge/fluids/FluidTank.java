// Stand-in for Forge 1.12.2's FluidTank: one fluid stack up to a capacity.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

public class FluidTank {
    @Nullable protected FluidStack fluid;
    protected int capacity;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    @Nullable
    public FluidStack getFluid() {
        return fluid;
    }

    public void setFluid(@Nullable FluidStack fluid) {
        this.fluid = fluid;
    }

    public int getFluidAmount() {
        return fluid == null ? 0 : fluid.amount;
    }

    public int getCapacity() {
        return capacity;
    }
}
