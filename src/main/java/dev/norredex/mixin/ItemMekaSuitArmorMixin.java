package dev.norredex.mixin;

import dev.norredex.oxygen.OxygenHelmetCapability;

import java.util.Iterator;
import java.util.List;

import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.fluid.item.ItemStackMekanismFluidHandler;
import mekanism.common.item.gear.ItemMekaSuitArmor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Splices the oxygen capability into the MekaSuit helmet, and only into the helmet.
 *
 * The capabilities for every MekaSuit part are assembled in {@link ItemMekaSuitArmor#gatherCapabilities}, so
 * that is the one method that covers all of them. We only ever act on {@code Type.HELMET}, so the chestplate,
 * leggings and boots are left alone.
 */
@Mixin(value = ItemMekaSuitArmor.class, remap = false)
public abstract class ItemMekaSuitArmorMixin {

    @Inject(method = "gatherCapabilities", at = @At("TAIL"), remap = false)
    private void norredex$addOxygen(List<ItemCapabilityWrapper.ItemCapability> capabilities, ItemStack stack, CompoundTag nbt, CallbackInfo ci) {
        // Returns early for every part except the helmet, so the other MekaSuit pieces keep
        // Mekanism's capabilities unchanged.
        if (((ItemMekaSuitArmor) (Object) this).m_266204_() != ArmorItem.Type.HELMET) {
            return;
        }

        // pull the nutritional fluid capability out of the chain so the oxygen capability can wrap it
        ItemStackMekanismFluidHandler nutritional = null;
        // Only the first fluid handler is taken and removed; a second one would stay in the list
        // and expose FLUID_HANDLER_ITEM alongside ours.
        for (Iterator<ItemCapabilityWrapper.ItemCapability> it = capabilities.iterator(); it.hasNext(); ) {
            ItemCapabilityWrapper.ItemCapability capability = it.next();
            if (capability instanceof ItemStackMekanismFluidHandler handler) {
                nutritional = handler;
                it.remove();
                break;
            }
        }
        // Added even when no fluid handler was found; a null nutritional is handled by
        // OxygenHelmetCapability.
        capabilities.add(new OxygenHelmetCapability(nutritional));
    }
}
