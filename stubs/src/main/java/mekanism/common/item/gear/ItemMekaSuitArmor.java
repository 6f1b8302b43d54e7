// Stand-in for Mekanism's MekaSuit armour: its capabilities, modules and HUD.
package mekanism.common.item.gear;

import java.util.*;

import mekanism.api.gear.*;
import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.fluid.item.ItemStackMekanismFluidHandler;
import mekanism.common.registration.impl.ModuleRegistryObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.Fluids;

public class ItemMekaSuitArmor extends ArmorItem {

    public final Set<ModuleRegistryObject<?>> supportedModules = new LinkedHashSet<>();

    public ItemMekaSuitArmor(Type type, Properties properties) {
        super(type, properties);
    }

    @Override
    public ItemCapabilityWrapper initCapabilities(ItemStack stack, CompoundTag nbt) {
        List<ItemCapabilityWrapper.ItemCapability> capabilities = new ArrayList<>();
        gatherCapabilities(capabilities, stack, nbt);
        return new ItemCapabilityWrapper(stack, capabilities);
    }

    protected void gatherCapabilities(List<ItemCapabilityWrapper.ItemCapability> capabilities, ItemStack stack, CompoundTag nbt) {
        if (m_266204_() == Type.HELMET) {
            // Fixed at 128000 mB here, whereas Mekanism takes the paste tank's size from its gear
            // config.
            capabilities.add(new ItemStackMekanismFluidHandler(Fluids.NUTRITIONAL_PASTE, 128_000));
        }
    }

    @Override
    public void onArmorTick(ItemStack stack, Player player) {
        supportedModules.forEach(type -> run(stack, type, player, null));
    }

    public static List<IHUDElement> getHUDElements(Player player) {
        List<IHUDElement> elements = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.m_6844_(slot);
            if (stack.getItem() instanceof ItemMekaSuitArmor armor) {
                armor.supportedModules.forEach(type -> run(stack, type, player, elements));
            }
        }
        return elements;
    }

    // ticks an enabled module, or adds its HUD elements where it renders there
    private static <T> void run(ItemStack stack, ModuleRegistryObject<T> type, Player player, List<IHUDElement> hud) {
        IModule<T> module = IModuleHelper.INSTANCE.isEnabled(stack, type) ? IModuleHelper.INSTANCE.load(stack, type) : null;
        if (module != null && hud == null) {
            type.getModuleData().getCustomInstance().tickServer(module, player);
        } else if (module != null && type.getModuleData().isRendersHUD()) {
            type.getModuleData().getCustomInstance().addHUDElements(module, player, hud::add);
        }
    }
}
