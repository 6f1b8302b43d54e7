// Stand-in for Forge's registry event.
package net.minecraftforge.registries;

public record RegisterEvent(ForgeRegistry<?> registry) {
}
