/*
 * Keeps settings as strings in an in-memory map. The getters fall back to the default only when a
 * key is absent.
 */
package app.util;

import java.util.HashMap;

/** Settings kept as strings by key. */
public class SettingsMap {
    public final HashMap<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        // Any stored text other than "true", in any letter case, reads as false rather than as the
        // default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
