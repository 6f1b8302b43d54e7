// Stand-in for Forge's fluid stack.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.*;

public record FluidStack(Fluid getFluid, int getAmount) {

    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    public boolean isEmpty() {
        return getAmount <= 0 || getFluid == Fluids.f_76191_;
    }
}
