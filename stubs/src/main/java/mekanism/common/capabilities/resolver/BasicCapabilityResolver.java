// Stand-in for Mekanism's resolver of one capability.
package mekanism.common.capabilities.resolver;

public final class BasicCapabilityResolver {

    public static <T> ICapabilityResolver constant(Class<T> capability, T handler) {
        return asked -> asked == capability ? handler : null;
    }
}
