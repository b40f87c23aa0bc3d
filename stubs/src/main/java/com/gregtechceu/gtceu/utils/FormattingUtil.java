// Stand-in for GTCEu's FormattingUtil: number and name formatting for tooltips.
package com.gregtechceu.gtceu.utils;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public final class FormattingUtil {
    private FormattingUtil() {
    }

    /** With thousands separators: 256000 → "256,000". */
    public static String formatNumbers(long number) {
        return String.format(Locale.ROOT, "%,d", number);
    }

    /** "laser_target" → "Laser Target". */
    public static String toEnglishName(Object internalName) {
        return Arrays.stream(internalName.toString().toLowerCase(Locale.ROOT).split("_"))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
