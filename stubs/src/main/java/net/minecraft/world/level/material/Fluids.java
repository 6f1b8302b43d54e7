// Stand-in for Minecraft's fluids, with Mekanism's and Ad Astra's.
package net.minecraft.world.level.material;

import earth.terrarium.adastra.common.tags.ModFluidTags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public final class Fluids {

    public static final ForgeRegistry<Fluid> REGISTRY = new ForgeRegistry<>();
    public static final Fluid f_76191_ = register("minecraft", "empty");
    public static final Fluid NUTRITIONAL_PASTE = register("mekanism", "nutritional_paste");

    static {
        // Water has no tags here, unlike Minecraft, where it is in the water tag.
        register("minecraft", "water");
        register("mekanism", "oxygen");
        register("ad_astra", "oxygen", ModFluidTags.OXYGEN);
        register("ad_astra", "flowing_oxygen", ModFluidTags.OXYGEN);
    }

    private static Fluid register(String namespace, String path, ResourceLocation... tags) {
        Fluid fluid = new Fluid(Set.of(tags));
        REGISTRY.register(new ResourceLocation(namespace, path), fluid);
        return fluid;
    }
}
