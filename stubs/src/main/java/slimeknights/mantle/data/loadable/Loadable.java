// Stand-in for Mantle's Loadable: reads a value from JSON.
package slimeknights.mantle.data.loadable;

import com.google.gson.JsonElement;

public interface Loadable<T> {
    /** Reads the value from the element found under key (the key names it in errors). */
    T convert(JsonElement element, String key);
}
