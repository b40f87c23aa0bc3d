// Stand-in for Minecraft's SuffixArray: texts to values, searched by substring once generated.
package net.minecraft.client.searchtree;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class SuffixArray<T> {
    private final List<Map.Entry<String, T>> entries = new ArrayList<>();
    private boolean generated;

    /** add */
    public void m_119970_(T value, String text) {
        entries.add(Map.entry(text, value));
    }

    /** generate */
    public void m_119967_() {
        generated = true;
    }

    /** search */
    public List<T> m_119973_(String text) {
        if (!generated) throw new IllegalStateException("not generated");
        LinkedHashSet<T> found = new LinkedHashSet<>();
        // Scans every text in turn rather than a generated suffix array.
        for (Map.Entry<String, T> entry : entries) if (entry.getKey().contains(text)) found.add(entry.getValue());
        return new ArrayList<>(found);
    }
}
