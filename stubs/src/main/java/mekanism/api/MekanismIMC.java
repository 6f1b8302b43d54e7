// Stand-in for Mekanism's IMC.
package mekanism.api;

import java.util.Collections;

import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registration.impl.ModuleRegistryObject;
import mekanism.common.registries.MekanismItems;

public final class MekanismIMC {

    public static void addMekaSuitHelmetModules(ModuleRegistryObject<?>... modules) {
        // Adds the modules to the helmet at once, whereas Mekanism's method sends them as an
        // inter-mod message that it reads later during loading.
        Collections.addAll(((ItemMekaSuitArmor) MekanismItems.MEKASUIT_HELMET.m_5456_()).supportedModules, modules);
    }
}
