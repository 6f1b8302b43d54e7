// Stand-in for Mekanism's gas.
package mekanism.api.chemical.gas;

public record Gas(String name) {
}
