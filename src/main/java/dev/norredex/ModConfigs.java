package dev.norredex;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Server-side config for the module.
 */
public final class ModConfigs {

    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.IntValue OXYGEN_CAPACITY;

    static {
        // Fields are assigned in this static block so SPEC is built only after every value is
        // defined on the builder.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Range starts at 1 so a configured capacity can never be zero.
        OXYGEN_CAPACITY = builder.comment("Oxygen stored by a MekaSuit helmet with the Localized Oxygen Storage Unit installed, in millibuckets."
                        + " 4,000 mB lasts about 40 minutes, the same as an Ad Astra jet suit.")
                .defineInRange("oxygenCapacity", 4_000, 1, 1_000_000_000);

        SPEC = builder.build();
    }

    private ModConfigs() {
    }

    /** The configured tank size. Only valid once the config is loaded, so it falls back to the default before then. */
    public static int oxygenCapacity() {
        // Before the config loads, the default of 4,000 is returned; keep it equal to the
        // defineInRange default.
        return SPEC.isLoaded() ? OXYGEN_CAPACITY.get() : 4_000;
    }
}
