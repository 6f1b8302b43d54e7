// Stand-in for Mekanism's fluid tank of an item, kept in the stack's tag.
package mekanism.common.capabilities.fluid.item;

import java.util.function.Consumer;

import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.resolver.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class ItemStackMekanismFluidHandler extends ItemCapabilityWrapper.ItemCapability implements IFluidHandlerItem {

    /**
     * One tank of one fluid, kept as an int under its own tag key. Mekanism's handler instead
     * keeps a list of tanks, each with its own capacity and validity, saved as a list in the tag.
     */
    private final Fluid fluid;
    private final int capacity;

    public ItemStackMekanismFluidHandler(Fluid fluid, int capacity) {
        this.fluid = fluid;
        this.capacity = capacity;
    }

    @Override
    protected void gatherCapabilityResolvers(Consumer<ICapabilityResolver> consumer) {
        consumer.accept(BasicCapabilityResolver.constant(ForgeCapabilities.FLUID_HANDLER_ITEM, this));
    }

    private int stored() {
        CompoundTag tag = getStack().m_41783_();
        return tag == null ? 0 : tag.m_128451_("mekanism_fluid");
    }

    // adds the amount, or takes it where it is negative, unless simulated
    private int move(int amount, FluidAction action) {
        if (!action.simulate() && amount != 0) {
            getStack().m_41784_().m_128405_("mekanism_fluid", stored() + amount);
        }
        return amount;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return tank == 0 ? new FluidStack(fluid, stored()) : FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        return tank == 0 ? capacity : 0;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return tank == 0 && stack.getFluid() == fluid;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        return move(isFluidValid(0, resource) ? Math.max(0, Math.min(resource.getAmount(), capacity - stored())) : 0, action);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return resource.getFluid() == fluid ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        return new FluidStack(fluid, -move(-Math.max(0, Math.min(maxDrain, stored())), action));
    }

    @Override
    public ItemStack getContainer() {
        return getStack();
    }
}
