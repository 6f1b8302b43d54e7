// Stand-in for Mekanism's gas stack.
package mekanism.api.chemical.gas;

import java.util.function.Supplier;

public class GasStack {

    /**
     * Its type is null here, whereas Mekanism's empty gas stack holds the empty gas.
     */
    public static final GasStack EMPTY = new GasStack(() -> null, 0);

    private final Gas type;
    private long amount;

    public GasStack(Supplier<Gas> type, long amount) {
        this.type = type.get();
        this.amount = amount;
    }

    public boolean isEmpty() {
        return type == null || amount <= 0;
    }

    public Gas getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public GasStack copy() {
        return new GasStack(() -> type, amount);
    }

    public void shrink(long amount) {
        this.amount -= amount;
    }
}
