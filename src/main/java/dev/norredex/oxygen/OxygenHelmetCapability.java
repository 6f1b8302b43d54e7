/*
 * Stands in for the helmet's nutritional fluid capability, which the armor mixin removes from the
 * capability list and passes in here. Requests for the fluid-item capability and the gas
 * capability are answered by two inner handlers. Oxygen requests go to OxygenStorage against the
 * wrapper's current stack, and everything else goes to the nested capability. The nested
 * capability is set up and loaded only through the forwarding in init and load, and init must give
 * it this wrapper before calling its own init.
 */
package dev.norredex.oxygen;

import dev.norredex.mixin.ItemCapabilityAccess;

import java.util.function.Consumer;

import mekanism.api.Action;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.fluid.item.ItemStackMekanismFluidHandler;
import mekanism.common.capabilities.resolver.BasicCapabilityResolver;
import mekanism.common.capabilities.resolver.ICapabilityResolver;
import mekanism.common.registries.MekanismGases;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps the helmet's nutritional fluid capability and adds the helmet's oxygen store, exposed both as one
 * more tank of an {@code IFluidHandlerItem} and as an {@code IGasHandler}.
 */
public class OxygenHelmetCapability extends ItemCapabilityWrapper.ItemCapability {

    /** Null when the helmet had no nutritional fluid capability. */
    private final ItemStackMekanismFluidHandler nutritional;

    /**
     * Each handler is built once and registered as a constant resolver, but each call reads
     * getStack() again, so it always works on the wrapper's current helmet.
     */
    private final OxygenFluidHandler fluidHandler = new OxygenFluidHandler();
    private final OxygenGasHandler gasHandler = new OxygenGasHandler();

    public OxygenHelmetCapability(ItemStackMekanismFluidHandler nutritional) {
        this.nutritional = nutritional;
    }

    @Override
    protected void init() {
        super.init();
        // The nested capability is no longer in the wrapper's list, so this forwarding is the only
        // way it gets a wrapper. Setting the wrapper before calling its init lets its getStack
        // reach the same helmet.
        if (this.nutritional != null) {
            // hand the nutritional capability our wrapper so it works on the same stack, then set it up
            ItemCapabilityAccess parent = (ItemCapabilityAccess) this.nutritional;
            parent.norredex$setWrapper(((ItemCapabilityAccess) this).norredex$getWrapper());
            parent.norredex$init();
        }
    }

    @Override
    protected void load() {
        // Only the nested capability has anything to load, because the oxygen amount is read from
        // NBT on every call.
        if (this.nutritional != null) {
            ((ItemCapabilityAccess) this.nutritional).norredex$load();
        }
    }

    /**
     * The nested capability's own resolvers are never gathered, so its fluids are reached only
     * through OxygenFluidHandler.
     */
    @Override
    protected void gatherCapabilityResolvers(Consumer<ICapabilityResolver> consumer) {
        consumer.accept(BasicCapabilityResolver.constant(ForgeCapabilities.FLUID_HANDLER_ITEM, this.fluidHandler));
        consumer.accept(BasicCapabilityResolver.constant(Capabilities.GAS_HANDLER, this.gasHandler));
    }

    /** The number of tanks the nutritional capability occupies, which the oxygen tank is inserted after. */
    private int pasteTanks() {
        // With one nutritional tank the oxygen tank gets index 1 and getTanks returns 2. With no
        // nutritional capability, oxygen is tank 0.
        return this.nutritional == null ? 0 : this.nutritional.getTanks();
    }

    /**
     * The helmet as one more tank that happens to be the helmet's own oxygen store.
     *
     * Tank index {@code pasteTanks()} (the last one) is oxygen; every lower index is whatever the nutritional
     * capability wrapped.
     */
    private final class OxygenFluidHandler implements IFluidHandlerItem {

        @Override
        public int getTanks() {
            return pasteTanks() + 1;
        }

        private boolean isOxygenTank(int tank) {
            return tank == pasteTanks();
        }

        @Override
        @NotNull
        public FluidStack getFluidInTank(int tank) {
            if (isOxygenTank(tank)) {
                ItemStack helmet = getStack();
                // If the module is missing, the oxygen tank reads as empty even when an amount is
                // still stored in NBT.
                if (!OxygenStorage.hasModule(helmet)) {
                    return FluidStack.EMPTY;
                }
                return OxygenStorage.displayFluid(OxygenStorage.getAmount(helmet));
            }
            return this.pasteOrEmpty(tank);
        }

        private FluidStack pasteOrEmpty(int tank) {
            return nutritional == null ? FluidStack.EMPTY : nutritional.getFluidInTank(tank);
        }

        @Override
        public int getTankCapacity(int tank) {
            // Capacity is 0 without the module, which matches OxygenStorage turning every insert
            // into a no-op.
            return isOxygenTank(tank)
                  ? OxygenStorage.getCapacity(getStack())
                  : (nutritional == null ? 0 : nutritional.getTankCapacity(tank));
        }

        @Override
        public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
            return isOxygenTank(tank)
                  ? OxygenStorage.isOxygenFluid(stack)
                  : (nutritional != null && nutritional.isFluidValid(tank, stack));
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (resource.isEmpty()) {
                return 0;
            }
            // Fills are routed by fluid type, not by tank index, so oxygen fluid never reaches the
            // nutritional tanks.
            if (OxygenStorage.isOxygenFluid(resource)) {
                // The fill is capped at the free room. With capacity 4000 and 3500 stored,
                // offering 1000 mB returns 500.
                return OxygenStorage.insert(getStack(), resource.getAmount(), action.simulate());
            }
            return nutritional == null ? 0 : nutritional.fill(resource, action);
        }

        @Override
        @NotNull
        public FluidStack drain(FluidStack resource, FluidAction action) {
            if (resource.isEmpty()) {
                return FluidStack.EMPTY;
            }
            if (OxygenStorage.isOxygenFluid(resource)) {
                // The amount actually taken is turned back into a stack through displayFluid. So
                // draining Mekanism oxygen may return Ad Astra's fluid, and an extraction of 0
                // returns EMPTY.
                return OxygenStorage.displayFluid(OxygenStorage.extract(getStack(), resource.getAmount(), action.simulate()));
            }
            return nutritional == null ? FluidStack.EMPTY : nutritional.drain(resource, action);
        }

        @Override
        @NotNull
        public FluidStack drain(int maxDrain, FluidAction action) {
            // drain without a target takes from the nutritional tank first, then from the oxygen
            if (nutritional != null) {
                // Oxygen is drained only when the nutritional drain comes back empty, so one call
                // never mixes the two fluids.
                FluidStack fromNutrition = nutritional.drain(maxDrain, action);
                if (!fromNutrition.isEmpty()) {
                    return fromNutrition;
                }
            }
            return OxygenStorage.displayFluid(OxygenStorage.extract(getStack(), maxDrain, action.simulate()));
        }

        @NotNull
        @Override
        public ItemStack getContainer() {
            return getStack();
        }
    }

    /** Our oxygen store exposed as a gas tank. */
    private final class OxygenGasHandler implements IGasHandler {

        @Override
        public int getTanks() {
            return 1;
        }

        @NotNull
        @Override
        public GasStack getChemicalInTank(int tank) {
            // Any index other than 0, or a helmet without the module, reads as an empty gas tank.
            if (tank != 0 || !OxygenStorage.hasModule(getStack())) {
                return getEmptyStack();
            }
            int amount = OxygenStorage.getAmount(getStack());
            return amount <= 0 ? getEmptyStack() : new GasStack(MekanismGases.OXYGEN, amount);
        }

        @Override
        public void setChemicalInTank(int tank, @NotNull GasStack stack) {
            if (tank != 0 || !OxygenStorage.hasModule(getStack())) {
                return;
            }
            if (stack.isEmpty()) {
                OxygenStorage.setAmount(getStack(), 0);
            } else if (OxygenStorage.isOxygenGas(stack.getType())) {
                // The long amount is clamped to capacity before the int cast. Offering 10000 with
                // capacity 4000 stores 4000, and a non-empty stack of another gas is ignored.
                OxygenStorage.setAmount(getStack(), (int) Math.min(stack.getAmount(), OxygenStorage.getCapacity(getStack())));
            }
        }

        @Override
        public long getTankCapacity(int tank) {
            return tank == 0 ? OxygenStorage.getCapacity(getStack()) : 0;
        }

        @Override
        public boolean isValid(int tank, @NotNull GasStack stack) {
            return tank == 0 && OxygenStorage.isOxygenGas(stack.getType());
        }

        @NotNull
        @Override
        public GasStack insertChemical(int tank, @NotNull GasStack stack, @NotNull Action action) {
            // Returning the input unchanged tells the caller that nothing was accepted.
            if (tank != 0 || stack.isEmpty() || !OxygenStorage.isOxygenGas(stack.getType())) {
                return stack;
            }
            // The long overload clamps the amount to Integer.MAX_VALUE before the int insert.
            long inserted = OxygenStorage.insert(getStack(), stack.getAmount(), action.simulate());
            if (inserted <= 0) {
                return stack;
            }
            if (inserted >= stack.getAmount()) {
                return getEmptyStack();
            }
            // For a partial insert, 1000 offered with 400 of room leaves a remainder of 600. That
            // remainder is built on a copy, so the caller's stack stays as given.
            GasStack remainder = stack.copy();
            remainder.shrink(inserted);
            return remainder;
        }

        @NotNull
        @Override
        public GasStack extractChemical(int tank, long amount, @NotNull Action action) {
            if (tank != 0 || amount <= 0) {
                return getEmptyStack();
            }
            // Any positive request on tank 0 takes from the store, and the result is always
            // Mekanism's oxygen gas sized to what was actually removed.
            long extracted = OxygenStorage.extract(getStack(), amount, action.simulate());
            if (extracted <= 0) {
                return getEmptyStack();
            }
            return new GasStack(MekanismGases.OXYGEN, extracted);
        }
    }
}
