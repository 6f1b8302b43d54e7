// Stand-in for Mekanism's module register.
package mekanism.common.registration.impl;

import java.util.function.*;

import mekanism.api.gear.*;

import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public record ModuleDeferredRegister(DeferredRegister<ModuleData<?>> internal) {

    public ModuleDeferredRegister(String modid) {
        this(DeferredRegister.create(ModuleData.REGISTRY, modid));
    }

    public <T extends ICustomModule<T>> ModuleRegistryObject<T> register(String name, Supplier<T> constructor, Supplier<Item> item,
          UnaryOperator<ModuleData<T>> builder) {
        return new ModuleRegistryObject<>(internal.register(name,
              () -> builder.apply(new ModuleData<>(constructor.get(), item, Rarity.COMMON, false))));
    }

    public void register(IEventBus bus) {
        internal.register(bus);
    }
}
