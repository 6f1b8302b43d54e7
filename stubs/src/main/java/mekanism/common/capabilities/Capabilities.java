// Stand-in for Mekanism's capabilities.
package mekanism.common.capabilities;

import mekanism.api.chemical.gas.IGasHandler;

public final class Capabilities {

    /**
     * A Class here, whereas Mekanism's is a Forge Capability.
     */
    public static final Class<IGasHandler> GAS_HANDLER = IGasHandler.class;
}
