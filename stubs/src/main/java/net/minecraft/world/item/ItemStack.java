// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.*;

import mekanism.common.capabilities.ItemCapabilityWrapper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ItemStack {

    /**
     * A plain unregistered item, not air as in Minecraft.
     */
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()));

    private final Item item;
    private final ItemCapabilityWrapper capabilities;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
        this.capabilities = item.initCapabilities(this, null);
    }

    public Item getItem() {
        return item;
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public <T> Optional<T> getCapability(Class<T> capability) {
        return capabilities == null ? Optional.empty() : capabilities.getCapability(capability);
    }

    /**
     * Only listener-added lines, unlike Minecraft's list, which starts with the name.
     */
    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }
}
