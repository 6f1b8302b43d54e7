// Stand-in for Mekanism's module helper.
package mekanism.api.gear;

import mekanism.common.item.ItemModule;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registration.impl.ModuleRegistryObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public interface IModuleHelper {

    IModuleHelper INSTANCE = new IModuleHelper() {
    };

    default Item createModuleItem(ModuleRegistryObject<?> module, Item.Properties properties) {
        return new ItemModule(module, properties);
    }

    default <T> IModule<T> load(ItemStack stack, ModuleRegistryObject<T> type) {
        CompoundTag tag = stack.m_41783_();
        // Mekanism's IModule also gives the custom instance and the enabled state; this one
        // answers only getData.
        return tag != null && tag.m_128441_(key(type)) ? type::getModuleData : null;
    }

    default boolean isEnabled(ItemStack stack, ModuleRegistryObject<?> type) {
        return load(stack, type) != null && stack.m_41783_().m_128451_(key(type)) == 1;
    }

    // what the Modification Station and the Module Tweaker do: installs the module on or off where the piece accepts it
    default boolean install(ItemStack stack, ModuleRegistryObject<?> type, boolean enabled) {
        boolean accepted = stack.getItem() instanceof ItemMekaSuitArmor armor && armor.supportedModules.contains(type);
        if (accepted) {
            stack.m_41784_().m_128405_(key(type), enabled ? 1 : 0);
        }
        return accepted;
    }

    default IHUDElement hudElement(ResourceLocation icon, Component text, IHUDElement.HUDColor color) {
        return new HUDElement(icon, text, color);
    }

    // an installed module is kept in the stack's tag: 1 on, 0 off
    private static String key(ModuleRegistryObject<?> type) {
        return "module/" + ModuleData.REGISTRY.getKey(type.getModuleData());
    }

    record HUDElement(ResourceLocation getIcon, Component getText, IHUDElement.HUDColor getColor) implements IHUDElement {
    }
}
