/*
 * Registers the add-on's single Mekanism module type under this mod's namespace, rare and drawing
 * a HUD element, and ties it to the module item from ModItems.
 */
package dev.norredex;

import dev.norredex.module.ModuleLocalizedOxygenStorage;

import mekanism.common.registration.impl.ModuleDeferredRegister;
import mekanism.common.registration.impl.ModuleRegistryObject;

import net.minecraft.world.item.Rarity;

/**
 * Our Mekanism module registry, using Mekanism's {@link ModuleDeferredRegister}.
 */
public final class ModModules {

    public static final ModuleDeferredRegister MODULES = new ModuleDeferredRegister(MekaSuitAdAstra.MOD_ID);

    /**
     * The item is looked up through a supplier, so the two registries' static fields only refer to
     * each other when that supplier is called.
     */
    public static final ModuleRegistryObject<ModuleLocalizedOxygenStorage> LOCALIZED_OXYGEN_STORAGE_UNIT = MODULES.register(
          "localized_oxygen_storage_unit",
          ModuleLocalizedOxygenStorage::new,
          () -> ModItems.LOCALIZED_OXYGEN_STORAGE_UNIT.get(),
          builder -> builder.rarity(Rarity.RARE)
                // show the oxygen gauge in the helmet HUD
                .rendersHUD()
    );

    private ModModules() {
    }
}
