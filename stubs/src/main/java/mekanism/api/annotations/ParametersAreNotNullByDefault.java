// Stand-in for Mekanism's nullness annotation.
package mekanism.api.annotations;

public @interface ParametersAreNotNullByDefault {
}
