// Stand-in for Mekanism's items: the four MekaSuit pieces.
package mekanism.common.registries;

import mekanism.api.providers.IItemProvider;
import mekanism.common.item.gear.ItemMekaSuitArmor;

import net.minecraft.world.item.*;

public final class MekanismItems {

    public static final IItemProvider MEKASUIT_HELMET = piece(ArmorItem.Type.HELMET);
    public static final IItemProvider MEKASUIT_BODYARMOR = piece(ArmorItem.Type.CHESTPLATE);
    public static final IItemProvider MEKASUIT_PANTS = piece(ArmorItem.Type.LEGGINGS);
    public static final IItemProvider MEKASUIT_BOOTS = piece(ArmorItem.Type.BOOTS);

    /**
     * The item is built when the class loads and is not registered, unlike Mekanism's items, which
     * are registered.
     */
    private static IItemProvider piece(ArmorItem.Type type) {
        Item item = new ItemMekaSuitArmor(type, new Item.Properties());
        return () -> item;
    }
}
