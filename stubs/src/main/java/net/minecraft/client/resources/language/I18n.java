// Stand-in for Minecraft's I18n: client-side translation (the key itself when no language file is loaded).
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.Map;

public final class I18n {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private I18n() {
    }

    /** exists */
    public static boolean m_118936_(String key) {
        return LANGUAGE.containsKey(key);
    }

    /** get */
    public static String m_118938_(String key, Object... args) {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
