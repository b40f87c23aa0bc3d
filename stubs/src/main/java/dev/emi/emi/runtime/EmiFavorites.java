// Stand-in for EMI's EmiFavorites: the favorites list.
package dev.emi.emi.runtime;

import java.util.ArrayList;
import java.util.List;

public final class EmiFavorites {
    public static List<EmiFavorite> favorites = new ArrayList<>();

    private EmiFavorites() {
    }
}
