// Stand-in for Forge's capabilities.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public final class ForgeCapabilities {

    public static final Class<IFluidHandlerItem> FLUID_HANDLER_ITEM = IFluidHandlerItem.class;
}
