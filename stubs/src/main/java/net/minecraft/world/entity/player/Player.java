// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {

    public boolean creative;
    public boolean spectator;

    public Player(ServerLevel level) {
        super(level);
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    /**
     * Only counts the tick and runs armour ticks, unlike Minecraft's full player tick.
     */
    public void tick() {
        f_19797_++;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            stack.getItem().onArmorTick(stack, this);
        }
    }
}
