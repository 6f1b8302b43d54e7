package dev.norredex;

import dev.norredex.oxygen.SurvivalEvents;

import earth.terrarium.adastra.api.events.AdAstraEvents;

import mekanism.api.MekanismIMC;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point.
 */
@Mod(MekaSuitAdAstra.MOD_ID)
public class MekaSuitAdAstra {

    public static final String MOD_ID = "meksuit_adastra";

    public MekaSuitAdAstra() {
        // Registries and listeners must be attached to the mod bus during construction, before
        // registry events fire; attaching later would miss them.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // SERVER config is loaded per world, so the capacity is not available at construction
        // time; see ModConfigs.oxygenCapacity.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ModConfigs.SPEC);

        // register our content with our own deferred registers...
        ModModules.MODULES.register(modBus);
        ModItems.ITEMS.register(modBus);

        // ...and hook up the IMC and creative tab listeners on the mod bus
        modBus.addListener(this::enqueueImc);
        // Runs for every creative tab; addToMekanismTab filters for Mekanism's own tab.
        modBus.addListener(ModItems::addToMekanismTab);

        // let the helmet's oxygen take part in Ad Astra's oxygen and temperature checks
        AdAstraEvents.OxygenTickEvent.register(SurvivalEvents::onOxygenTick);
        // Hot and cold ticks share one handler, so it must not assume which kind of temperature it
        // is checking.
        AdAstraEvents.HotTemperatureTickEvent.register(SurvivalEvents::onTemperatureTick);
        AdAstraEvents.ColdTemperatureTickEvent.register(SurvivalEvents::onTemperatureTick);
    }

    /**
     * Tells Mekanism that our module is meant for the MekaSuit helmet.
     */
    private void enqueueImc(final InterModEnqueueEvent event) {
        // Without this, Mekanism would not offer the module for installation in the helmet.
        MekanismIMC.addMekaSuitHelmetModules(ModModules.LOCALIZED_OXYGEN_STORAGE_UNIT);
    }
}
