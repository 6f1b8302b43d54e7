package dev.norredex.oxygen;

import dev.norredex.ModConfigs;
import dev.norredex.ModModules;

import earth.terrarium.adastra.common.tags.ModFluidTags;

import mekanism.api.chemical.gas.Gas;
import mekanism.api.gear.IModuleHelper;
import mekanism.common.registries.MekanismGases;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Owns the oxygen tank a helmet with the Localized Oxygen Storage Unit installed carries, and is the single
 * place that knows what oxygen is: which gas and fluids count, where it is stored on the item, and how it moves
 * in and out. Everything else (the fluid handler, the gas handler, the tick logic) goes through this rather than
 * touching the NBT key directly.
 *
 * The tank is stored in the item NBT, and the module being installed is what turns it on. A helmet without the
 * module neither accepts nor gives out oxygen.
 */
public final class OxygenStorage {

    /** The NBT key the oxygen amount is stored under. */
    public static final String KEY = "meksuit_adastra_oxygen";

    private OxygenStorage() {
    }

    /** How many mB of oxygen the helmet is carrying. 0 when nothing is stored. */
    public static int getAmount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag or key counts as 0.
        if (tag == null || !tag.m_128441_(KEY)) {
            return 0;
        }
        // A negative stored value reads as 0.
        return Math.max(0, tag.m_128451_(KEY));
    }

    public static void setAmount(ItemStack stack, int amount) {
        // Zero and below delete the key, so an empty helmet carries no leftover tag and can still
        // match an unmodified helmet.
        if (amount <= 0) {
            // remove the key rather than writing an explicit zero
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                tag.m_128473_(KEY);
            }
            return;
        }
        // m_41784_ creates the tag if it is missing, so this write always succeeds.
        stack.m_41784_().m_128405_(KEY, amount);
    }

    /** Has the module installed at all (enabled or not). */
    public static boolean hasModule(ItemStack stack) {
        return IModuleHelper.INSTANCE.load(stack, ModModules.LOCALIZED_OXYGEN_STORAGE_UNIT) != null;
    }

    /** Has the module and is it switched on. */
    public static boolean isActive(ItemStack stack) {
        return IModuleHelper.INSTANCE.isEnabled(stack, ModModules.LOCALIZED_OXYGEN_STORAGE_UNIT);
    }

    /** The configured capacity in mB, or 0 when there is no module (which turns every insert/extract into a no-op). */
    public static int getCapacity(ItemStack stack) {
        // Returns 0 without the module, so insert finds no room and a store left behind can't be
        // refilled.
        return hasModule(stack) ? ModConfigs.oxygenCapacity() : 0;
    }

    /**
     * @return How much was (or would be) stored.
     */
    public static int insert(ItemStack stack, int amount, boolean simulate) {
        if (amount <= 0 || !hasModule(stack)) {
            return 0;
        }
        int stored = getAmount(stack);
        // room goes negative when the stored amount exceeds a lowered config capacity; the max(0,
        // …) stops a negative insert.
        int room = getCapacity(stack) - stored;
        int inserted = Math.min(amount, Math.max(0, room));
        if (inserted > 0 && !simulate) {
            setAmount(stack, stored + inserted);
        }
        return inserted;
    }

    public static long insert(ItemStack stack, long amount, boolean simulate) {
        if (amount <= 0) {
            return 0;
        }
        // Clamped before the int cast so a long above Integer.MAX_VALUE does not wrap negative.
        return insert(stack, (int) Math.min(amount, Integer.MAX_VALUE), simulate);
    }

    /** @return How much was (or would be) removed. */
    public static int extract(ItemStack stack, int amount, boolean simulate) {
        if (amount <= 0 || !hasModule(stack)) {
            return 0;
        }
        // Extraction is allowed even when the module is disabled; only an installed module is
        // required.
        int extracted = Math.min(amount, getAmount(stack));
        if (extracted > 0 && !simulate) {
            setAmount(stack, getAmount(stack) - extracted);
        }
        return extracted;
    }

    public static long extract(ItemStack stack, long amount, boolean simulate) {
        if (amount <= 0) {
            return 0;
        }
        // Same clamp as insert, so extraction from a long never overflows.
        return extract(stack, (int) Math.min(amount, Integer.MAX_VALUE), simulate);
    }

    // --- the oxygen identity of fluids and gases, in one place ---

    /**
     * Is this fluid oxygen?
     *
     * Anything in Ad Astra's oxygen fluid tag counts, except a fluid whose id path is {@code flowing_oxygen}.
     * Mekanism's oxygen fluid also counts.
     */
    public static boolean isOxygenFluid(FluidStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(stack.getFluid());
        // The flowing variant is rejected before the tag check, so it never counts even if the tag
        // contains it.
        if (id != null && "flowing_oxygen".equals(id.m_135815_())) {
            return false;
        }
        if (stack.getFluid().m_205067_(ModFluidTags.OXYGEN)) {
            return true;
        }
        // not part of that tag but obviously a supply of oxygen: treat it as one when it exists
        return id != null && "mekanism".equals(id.m_135827_()) && "oxygen".equals(id.m_135815_());
    }

    public static boolean isOxygenGas(Gas gas) {
        return gas == MekanismGases.OXYGEN.get();
    }

    /**
     * A {@link FluidStack} of the given amount of oxygen, so the helmet's oxygen shows as a fluid. Prefers Ad
     * Astra's own fluid, falls back to Mekanism's oxygen, and returns empty if neither is registered.
     */
    public static FluidStack displayFluid(int amount) {
        if (amount <= 0) {
            return FluidStack.EMPTY;
        }
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation("ad_astra", "oxygen"));
        // An unknown id can resolve to the empty fluid instead of null, so both cases are checked.
        if (fluid == null || fluid == Fluids.f_76191_) {
            fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation("mekanism", "oxygen"));
        }
        if (fluid == null || fluid == Fluids.f_76191_) {
            return FluidStack.EMPTY;
        }
        return new FluidStack(fluid, amount);
    }
}
