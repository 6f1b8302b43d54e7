package dev.norredex;

import mekanism.api.gear.IModuleHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * This add-on's item registry, under this mod's own namespace.
 */
public final class ModItems {

    /**
     * Same registry name as the module below; both are keyed under MOD_ID.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MekaSuitAdAstra.MOD_ID);

    /**
     * The Localized Oxygen Storage Unit item. Mekanism builds the actual item for us from the module type.
     */
    public static final RegistryObject<Item> LOCALIZED_OXYGEN_STORAGE_UNIT = ITEMS.register(
          "localized_oxygen_storage_unit",
          () -> IModuleHelper.INSTANCE.createModuleItem(ModModules.LOCALIZED_OXYGEN_STORAGE_UNIT, new Item.Properties())
    );

    private ModItems() {
    }

    /** Puts our item in the Mekanism creative tab. */
    public static void addToMekanismTab(BuildCreativeModeTabContentsEvent event) {
        // Compares namespace and path separately so only the tab whose id is mekanism:mekanism
        // matches.
        ResourceLocation tabKey = event.getTabKey().m_135782_();
        if ("mekanism".equals(tabKey.m_135827_()) && "mekanism".equals(tabKey.m_135815_())) {
            event.accept(LOCALIZED_OXYGEN_STORAGE_UNIT);
        }
    }
}
