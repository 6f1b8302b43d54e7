// Stand-in for Mekanism's capabilities of an item stack.
package mekanism.common.capabilities;

import java.util.*;
import java.util.function.Consumer;

import mekanism.common.capabilities.resolver.ICapabilityResolver;

import net.minecraft.world.item.ItemStack;

public class ItemCapabilityWrapper {

    private final ItemStack itemStack;
    private final List<ICapabilityResolver> resolvers = new ArrayList<>();

    public ItemCapabilityWrapper(ItemStack itemStack, List<ItemCapability> capabilities) {
        this.itemStack = itemStack;
        for (ItemCapability capability : capabilities) {
            capability.wrapper = this;
            capability.init();
            capability.load();
            capability.gatherCapabilityResolvers(resolvers::add);
        }
    }

    /**
     * Gives a plain Optional with no side argument, whereas Mekanism answers with a LazyOptional
     * per side.
     */
    public <T> Optional<T> getCapability(Class<T> capability) {
        return resolvers.stream().map(resolver -> resolver.resolve(capability)).filter(Objects::nonNull).map(capability::cast).findFirst();
    }

    public abstract static class ItemCapability {

        private ItemCapabilityWrapper wrapper;

        protected void init() {
        }

        protected void load() {
        }

        protected abstract void gatherCapabilityResolvers(Consumer<ICapabilityResolver> consumer);

        protected ItemStack getStack() {
            return wrapper.itemStack;
        }
    }
}
