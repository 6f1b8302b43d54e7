// Stand-in for Mekanism's module data.
package mekanism.api.gear;

import java.util.function.Supplier;

import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistry;

public record ModuleData<T>(ICustomModule<T> getCustomInstance, Supplier<Item> item, Rarity getRarity, boolean isRendersHUD) {

    public static final ForgeRegistry<ModuleData<?>> REGISTRY = new ForgeRegistry<>();

    public ModuleData<T> rarity(Rarity rarity) {
        return new ModuleData<>(getCustomInstance, item, rarity, isRendersHUD);
    }

    public ModuleData<T> rendersHUD() {
        return new ModuleData<>(getCustomInstance, item, getRarity, true);
    }

    public Item getItem() {
        return item.get();
    }
}
