package dev.norredex.module;

import dev.norredex.MekaSuitAdAstra;
import dev.norredex.oxygen.OxygenStorage;

import earth.terrarium.adastra.api.systems.OxygenApi;

import java.util.function.Consumer;

import mekanism.api.annotations.ParametersAreNotNullByDefault;
import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IHUDElement;
import mekanism.api.gear.IModule;
import mekanism.api.gear.IModuleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The Localized Oxygen Storage Unit.
 *
 * The tank does not drain while the block at the player's eyes holds Ad Astra oxygen. Everywhere else it
 * spends down slowly. The oxygen lives in the helmet's own tank ({@link OxygenStorage}).
 */
@ParametersAreNotNullByDefault
public class ModuleLocalizedOxygenStorage implements ICustomModule<ModuleLocalizedOxygenStorage> {

    /** The module's HUD icon. */
    private static final ResourceLocation HUD_ICON = new ResourceLocation(MekaSuitAdAstra.MOD_ID, "textures/gui/hud/oxygen.png");

    /**
     * Runs once a tick on the server, but does its work every twelve ticks.
     *
     * Creative and spectator players are skipped. Otherwise one mB is spent every twelve ticks while the
     * player is not breathing Ad Astra oxygen.
     */
    @Override
    public void tickServer(IModule<ModuleLocalizedOxygenStorage> module, Player player) {
        // The tick gate uses the player's tick count, so with 4,000 mB a tank lasts 4,000 × 12 =
        // 48,000 ticks, 40 minutes at 20 ticks a second.
        if (player.m_7500_() || player.m_5833_() || (player.f_19797_ % 12) != 0) {
            return;
        }
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        // A disabled module stops consumption, although the tank can still be filled and drained
        // through the capability.
        if (!OxygenStorage.isActive(helmet) || OxygenStorage.getAmount(helmet) <= 0) {
            return;
        }
        // hold the tank still when the player's own block is breathable
        BlockPos eyes = BlockPos.m_274561_(player.m_20185_(), player.m_20188_(), player.m_20189_());
        // The block at eye height is tested, not the feet, so standing half in a breathable area
        // still drains.
        if (OxygenApi.API.hasOxygen(player.m_9236_(), eyes)) {
            return;
        }
        // otherwise spend it
        OxygenStorage.extract(helmet, 1, false);
    }

    /** Oxygen tank gauge on the helmet HUD. */
    @Override
    public void addHUDElements(IModule<ModuleLocalizedOxygenStorage> module, Player player, Consumer<IHUDElement> hudElementAdder) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        int amount = OxygenStorage.getAmount(helmet);
        int capacity = OxygenStorage.getCapacity(helmet);

        // Guards against dividing by zero when the module is missing. Example: 350 of 4,000 gives
        // 0.0875, which shows DANGER.
        double fraction = capacity <= 0 ? 0 : (double) amount / capacity;
        IHUDElement.HUDColor color = fraction <= 0.1 ? IHUDElement.HUDColor.DANGER
              : (fraction <= 0.2 ? IHUDElement.HUDColor.WARNING : IHUDElement.HUDColor.REGULAR);

        hudElementAdder.accept(IModuleHelper.INSTANCE.hudElement(
              HUD_ICON,
              Component.m_237110_("hud.meksuit_adastra.oxygen", amount, capacity),
              color
        ));
    }
}
