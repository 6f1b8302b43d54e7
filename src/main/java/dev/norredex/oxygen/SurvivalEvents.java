package dev.norredex.oxygen;

import dev.norredex.MekaSuitAdAstra;

import mekanism.api.providers.IItemProvider;
import mekanism.common.registries.MekanismItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mekanism-aware Ad Astra integration.
 *
 * - The oxygen tick is skipped for a survival player whose Meka-Suit helmet has an active Oxygen Module
 *   holding more than one unit of oxygen.
 * - The temperature tick is skipped entirely while the full Meka-Suit (helmet + body + legs + boots) is worn.
 */
@Mod.EventBusSubscriber(modid = MekaSuitAdAstra.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SurvivalEvents {

    private SurvivalEvents() {
    }

    /** False = skip Ad Astra's oxygen damage + module consumption because the Meka-Suit protects us. */
    public static boolean onOxygenTick(ServerLevel level, LivingEntity entity) {
        // Creative and spectator players are excluded, so they, like any non-player entity, always
        // fall through to the normal oxygen tick.
        if (entity instanceof Player player && (!player.m_7500_() && !player.m_5833_())) {
            ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
            // Keep ticking unless the helmet's module is active and holds more than one unit of oxygen.
            return !OxygenStorage.isActive(helmet) || OxygenStorage.getAmount(helmet) <= 1;
        }
        // Returning true lets Ad Astra apply its usual oxygen handling.
        return true;
    }

    /** False = skip Ad Astra's temperature tick (only for the full Meka-Suit). */
    public static boolean onTemperatureTick(ServerLevel level, LivingEntity entity) {
        return !isWearingFullMekaSuit(entity);
    }

    public static boolean isWearingFullMekaSuit(LivingEntity entity) {
        // All four slots must hold a Meka-Suit piece; any other armour in one slot keeps the
        // temperature tick running.
        return isPiece(entity, EquipmentSlot.HEAD, MekanismItems.MEKASUIT_HELMET)
                && isPiece(entity, EquipmentSlot.CHEST, MekanismItems.MEKASUIT_BODYARMOR)
                && isPiece(entity, EquipmentSlot.LEGS, MekanismItems.MEKASUIT_PANTS)
                && isPiece(entity, EquipmentSlot.FEET, MekanismItems.MEKASUIT_BOOTS);
    }

    private static boolean isPiece(LivingEntity entity, EquipmentSlot slot, IItemProvider piece) {
        // An empty slot yields an empty stack, which matches no Meka-Suit item, so a missing piece
        // counts as not worn.
        return entity.m_6844_(slot).m_150930_(piece.m_5456_());
    }

    /** Show our module's stored/max oxygen on the Meka-Suit helmet tooltip. */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Only helmets with the module installed get the line; other items and bare helmets keep
        // their tooltip unchanged.
        if (!stack.m_150930_(MekanismItems.MEKASUIT_HELMET.m_5456_()) || !OxygenStorage.hasModule(stack)) return;
        // The translation key takes two arguments in order: stored amount, then capacity.
        event.getToolTip().add(Component.m_237110_("tooltip.meksuit_adastra.oxygen",
                OxygenStorage.getAmount(stack), OxygenStorage.getCapacity(stack)));
    }
}
