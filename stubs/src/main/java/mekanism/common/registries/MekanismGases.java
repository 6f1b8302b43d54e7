// Stand-in for Mekanism's gases.
package mekanism.common.registries;

import java.util.function.Supplier;

import mekanism.api.chemical.gas.Gas;

public final class MekanismGases {

    private static final Gas OXYGEN_GAS = new Gas("oxygen");
    public static final Supplier<Gas> OXYGEN = () -> OXYGEN_GAS;
}
