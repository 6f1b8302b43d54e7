// Stand-in for Mekanism's capability resolver: a handler, or null.
package mekanism.common.capabilities.resolver;

public interface ICapabilityResolver {

    Object resolve(Class<?> capability);
}
