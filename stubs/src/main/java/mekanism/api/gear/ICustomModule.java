// Stand-in for Mekanism's custom module.
package mekanism.api.gear;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

public interface ICustomModule<T> {

    default void tickServer(IModule<T> module, Player player) {
    }

    default void addHUDElements(IModule<T> module, Player player, Consumer<IHUDElement> hudElementAdder) {
    }
}
