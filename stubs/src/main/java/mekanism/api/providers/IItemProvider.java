// Stand-in for Mekanism's item provider.
package mekanism.api.providers;

import net.minecraft.world.item.Item;

public interface IItemProvider {

    Item m_5456_();
}
