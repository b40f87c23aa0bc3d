// Stand-in for EMI's EmiData: data-pack aliases.
package dev.emi.emi.data;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class EmiData {
    public static List<Supplier<EmiAlias>> aliases = new ArrayList<>();

    private EmiData() {
    }
}
