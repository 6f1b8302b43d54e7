// Stand-in for Minecraft's item, with Forge's hooks.
package net.minecraft.world.item;

import mekanism.common.capabilities.ItemCapabilityWrapper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {

    public Item(Properties properties) {
    }

    public ItemCapabilityWrapper initCapabilities(ItemStack stack, CompoundTag nbt) {
        return null;
    }

    public void onArmorTick(ItemStack stack, Player player) {
    }

    @Override
    public String toString() {
        // Gives namespace and path, unlike Minecraft's path alone.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
    }
}
