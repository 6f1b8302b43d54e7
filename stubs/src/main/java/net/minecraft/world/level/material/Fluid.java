// Stand-in for Minecraft's fluid.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Fluid {

    private final Set<ResourceLocation> tags;

    public Fluid(Set<ResourceLocation> tags) {
        this.tags = tags;
    }

    public boolean m_205067_(ResourceLocation tag) {
        return tags.contains(tag);
    }
}
