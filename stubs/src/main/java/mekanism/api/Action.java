// Stand-in for Mekanism's action.
package mekanism.api;

public enum Action {
    EXECUTE, SIMULATE;

    public boolean simulate() {
        return this == SIMULATE;
    }
}
