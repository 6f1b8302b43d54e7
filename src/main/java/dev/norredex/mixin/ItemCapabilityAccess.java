package dev.norredex.mixin;

import mekanism.common.capabilities.ItemCapabilityWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Pokes at a couple of pieces of {@link ItemCapabilityWrapper.ItemCapability}'s internals, so that
 * {@link dev.norredex.oxygen.OxygenHelmetCapability} can hand its nutritional fluid capability the wrapper
 * context and then have it set itself up.
 */
@Mixin(value = ItemCapabilityWrapper.ItemCapability.class, remap = false)
public interface ItemCapabilityAccess {

    /**
     * Getter and setter share the "wrapper" field so one capability can copy its wrapper into
     * another.
     */
    @Accessor("wrapper")
    ItemCapabilityWrapper norredex$getWrapper();

    @Accessor("wrapper")
    void norredex$setWrapper(ItemCapabilityWrapper wrapper);

    /**
     * Invokers allow init and load to be called on a capability that was removed from the
     * wrapper's own list.
     */
    @Invoker("init")
    void norredex$init();

    @Invoker("load")
    void norredex$load();
}
