// Stand-in for Mekanism's HUD element.
package mekanism.api.gear;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface IHUDElement {

    ResourceLocation getIcon();

    Component getText();

    HUDColor getColor();

    /**
     * Mekanism's enum also has FADED.
     */
    enum HUDColor {
        REGULAR, WARNING, DANGER
    }
}
