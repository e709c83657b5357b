// Stand-in for Forge 1.12.2's FluidTank: one fluid stack.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

public class FluidTank {
    @Nullable protected FluidStack fluid;

    /**
     * Capacity is ignored; Forge's tank stores it.
     */
    public FluidTank(int capacity) {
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
}
