// Stand-in for Mekanism's module item.
package mekanism.common.item;

import mekanism.common.registration.impl.ModuleRegistryObject;

import net.minecraft.world.item.Item;

public class ItemModule extends Item {

    private final ModuleRegistryObject<?> module;

    public ItemModule(ModuleRegistryObject<?> module, Properties properties) {
        super(properties);
        this.module = module;
    }

    public ModuleRegistryObject<?> getModule() {
        return module;
    }
}
