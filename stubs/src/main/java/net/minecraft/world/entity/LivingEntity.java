// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public class LivingEntity {

    public int f_19797_;
    private final ServerLevel level;
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private double x;
    private double y;
    private double z;

    public LivingEntity(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel m_9236_() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20188_() {
        // The eye sits a fixed 1.62 above the feet, unlike Minecraft, where eye height depends on
        // entity type and pose.
        return y + 1.62;
    }

    public double m_20189_() {
        return z;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slots.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        slots.put(slot, stack);
    }
}
