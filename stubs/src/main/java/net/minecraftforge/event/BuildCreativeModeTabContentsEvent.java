// Stand-in for Forge's event that fills a creative tab.
package net.minecraftforge.event;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public record BuildCreativeModeTabContentsEvent(ResourceKey getTabKey, List<Item> entries) {

    public void accept(Supplier<? extends Item> item) {
        entries.add(item.get());
    }
}
