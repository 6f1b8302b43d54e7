// Stand-in for Mekanism's registered module.
package mekanism.common.registration.impl;

import mekanism.api.gear.ModuleData;

import net.minecraftforge.registries.RegistryObject;

public record ModuleRegistryObject<T>(RegistryObject<ModuleData<T>> registryObject) {

    public ModuleData<T> getModuleData() {
        return registryObject.get();
    }
}
