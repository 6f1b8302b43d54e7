// Stand-in for Forge's mod config: a spec that a mod registered.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {

    public enum Type {
        SERVER
    }
}
