// Stand-in for Mekanism's gas handler.
package mekanism.api.chemical.gas;

import mekanism.api.Action;

public interface IGasHandler {

    int getTanks();

    GasStack getChemicalInTank(int tank);

    void setChemicalInTank(int tank, GasStack stack);

    long getTankCapacity(int tank);

    boolean isValid(int tank, GasStack stack);

    GasStack insertChemical(int tank, GasStack stack, Action action);

    GasStack extractChemical(int tank, long amount, Action action);

    default GasStack getEmptyStack() {
        return GasStack.EMPTY;
    }
}
