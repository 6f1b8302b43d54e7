// The start: loads the mod on the stand-in host as Forge does, runs its jobs and prints what came of them.
package example;

import earth.terrarium.adastra.api.events.AdAstraEvents;
import earth.terrarium.adastra.api.systems.OxygenApi;

import java.nio.file.Files;

import mekanism.api.Action;
import mekanism.api.chemical.gas.*;
import mekanism.api.gear.*;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.item.ItemModule;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registries.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.*;

public final class Example {

    public static void main(String[] args) throws Exception {
        ModLoader.load();
        System.out.println("Loaded " + ModLoader.MODS.keySet() + " with " + ModLoadingContext.get().configs.get(0).type() + " config; tabs "
              + ModLoader.CREATIVE_TABS);
        ItemModule unit = (ItemModule) ModLoader.CREATIVE_TABS.values().iterator().next().get(0);
        ModuleData<?> module = unit.getModule().getModuleData();
        ItemStack helmet = new ItemStack(MekanismItems.MEKASUIT_HELMET.m_5456_());
        System.out.println("Module " + ModuleData.REGISTRY.getKey(module) + " of item " + module.getItem() + ", " + module.getRarity()
              + ", on the HUD " + module.isRendersHUD());
        System.out.println("Installs in the helmet " + IModuleHelper.INSTANCE.install(helmet, unit.getModule(), true) + ", in the boots "
              + IModuleHelper.INSTANCE.install(new ItemStack(MekanismItems.MEKASUIT_BOOTS.m_5456_()), unit.getModule(), true));

        IGasHandler gas = helmet.getCapability(Capabilities.GAS_HANDLER).orElseThrow();
        var fluid = helmet.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElseThrow();
        System.out.println("5000 mB of oxygen in, " + gas.insertChemical(0, new GasStack(MekanismGases.OXYGEN, 5_000), Action.EXECUTE)
              .getAmount() + " mB left; gas tank " + gas.getChemicalInTank(0).getAmount() + " mB; fluid tanks " + fluid.getFluidInTank(0)
              .getAmount() + " and " + fluid.getFluidInTank(1).getAmount() + " mB");

        Player player = new Player(ModLoader.startWorld(Files.createTempDirectory("world")));
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        player.setPos(10.5, 70, -3.2);
        for (String place : new String[] {"outside breathable air", "in Ad Astra oxygen"}) {
            for (int tick = 0; tick < 120; tick++) {
                player.tick();
            }
            IHUDElement gauge = ItemMekaSuitArmor.getHUDElements(player).get(0);
            System.out.println("120 ticks " + place + ": HUD " + gauge.getIcon() + " " + gauge.getText().getString() + " " + gauge.getColor());
            OxygenApi.API.setOxygen(player.m_9236_(), BlockPos.m_274561_(player.m_20185_(), player.m_20188_(), player.m_20189_()));
        }

        System.out.println("Ad Astra goes on with its oxygen check " + AdAstraEvents.OxygenTickEvent.fire(player.m_9236_(), player)
              + ", heat " + AdAstraEvents.HotTemperatureTickEvent.fire(player.m_9236_(), player) + ", cold "
              + AdAstraEvents.ColdTemperatureTickEvent.fire(player.m_9236_(), player) + "; tooltip "
              + helmet.getTooltipLines().get(0).getString());
    }
}
