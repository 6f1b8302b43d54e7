// Stand-in for Ad Astra's fluid tags, each known by its id.
package earth.terrarium.adastra.common.tags;

import net.minecraft.resources.ResourceLocation;

public final class ModFluidTags {

    public static final ResourceLocation OXYGEN = new ResourceLocation("ad_astra", "oxygen");
}
