// Stand-in for GTCEu's FactoryBlockPattern: builds a BlockPattern from aisles and symbol predicates (' ' is any
// block unless given).
package com.gregtechceu.gtceu.api.pattern;

import com.gregtechceu.gtceu.api.pattern.util.RelativeDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FactoryBlockPattern {
    private final RelativeDirection[] structureDir;
    private final List<String[]> aisles = new ArrayList<>();
    private final Map<Character, TraceabilityPredicate> symbolMap = new HashMap<>();

    private FactoryBlockPattern(RelativeDirection charDir, RelativeDirection stringDir, RelativeDirection aisleDir) {
        this.structureDir = new RelativeDirection[] {charDir, stringDir, aisleDir};
        symbolMap.put(' ', Predicates.any());
    }

    /** Chars run to the controller's left, strings upwards, aisles towards its front. */
    public static FactoryBlockPattern start() {
        return start(RelativeDirection.LEFT, RelativeDirection.UP, RelativeDirection.FRONT);
    }

    public static FactoryBlockPattern start(RelativeDirection charDir, RelativeDirection stringDir,
                                            RelativeDirection aisleDir) {
        return new FactoryBlockPattern(charDir, stringDir, aisleDir);
    }

    /**
     * Aisles are stored unchecked here; GTCEu throws IllegalArgumentException for an empty aisle
     * or one whose height or row widths differ from the first aisle's, so ragged patterns still
     * pass this stub's build.
     */
    public FactoryBlockPattern aisle(String... aisle) {
        aisles.add(aisle);
        return this;
    }

    /** The last aisle appears this many times. */
    public FactoryBlockPattern setRepeatable(int repeatCount) {
        String[] last = aisles.get(aisles.size() - 1);
        for (int i = 1; i < repeatCount; i++) aisles.add(last);
        return this;
    }

    public FactoryBlockPattern where(char symbol, TraceabilityPredicate predicate) {
        symbolMap.put(symbol, predicate);
        return this;
    }

    public FactoryBlockPattern where(String symbol, TraceabilityPredicate predicate) {
        return where(symbol.charAt(0), predicate);
    }

    public BlockPattern build() {
        TraceabilityPredicate[][][] matches = new TraceabilityPredicate[aisles.size()][][];
        char[][][] symbols = new char[aisles.size()][][];
        int[] center = null;
        for (int a = 0; a < aisles.size(); a++) {
            String[] aisle = aisles.get(a);
            matches[a] = new TraceabilityPredicate[aisle.length][];
            symbols[a] = new char[aisle.length][];
            for (int s = 0; s < aisle.length; s++) {
                symbols[a][s] = aisle[s].toCharArray();
                matches[a][s] = new TraceabilityPredicate[symbols[a][s].length];
                for (int c = 0; c < symbols[a][s].length; c++) {
                    TraceabilityPredicate predicate = symbolMap.get(symbols[a][s][c]);
                    if (predicate == null) {
                        throw new IllegalStateException("Predicate for symbol '" + symbols[a][s][c] + "' is missing");
                    }
                    matches[a][s][c] = predicate;
                    if (predicate.isCenter()) center = new int[] {a, s, c};
                }
            }
        }
        if (center == null) throw new IllegalStateException("The pattern has no controller");
        return new BlockPattern(matches, symbols, structureDir, center);
    }
}
