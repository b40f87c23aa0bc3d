/*
 * Lets pattern code attach part-ability names to individual predicates and read them back later.
 * record drops null abilities and repeated names, keeping first-seen order. It then maps every
 * common and limited simple predicate to one shared immutable list, and get returns that list or
 * an empty one.
 */
package com.ralrinix.superflatcore.util;

import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class AbilityPredicateMetadata {

    /**
     * Keys are compared by identity, so only the exact predicate instance matches, never an equal
     * copy.
     */
    private static final Map<SimplePredicate, List<String>> ABILITIES = Collections
            .synchronizedMap(new IdentityHashMap<>());

    private AbilityPredicateMetadata() {}

    public static void record(TraceabilityPredicate predicates, PartAbility[] abilities) {
        if (predicates == null || abilities == null || abilities.length == 0) {
            return;
        }
        List<String> names = new ArrayList<>(abilities.length);
        for (var ability : abilities) {
            // Keeps the first occurrence, so names [A, B, A] become [A, B].
            if (ability != null && !names.contains(ability.getName())) {
                names.add(ability.getName());
            }
        }
        if (names.isEmpty()) {
            return;
        }
        List<String> immutableNames = List.copyOf(names);
        // Holding the lock across both loops stops get from seeing a half-recorded predicate set.
        synchronized (ABILITIES) {
            predicates.common.forEach(predicate -> ABILITIES.put(predicate, immutableNames));
            predicates.limited.forEach(predicate -> ABILITIES.put(predicate, immutableNames));
        }
    }

    public static List<String> get(SimplePredicate predicate) {
        synchronized (ABILITIES) {
            return ABILITIES.getOrDefault(predicate, List.of());
        }
    }
}
