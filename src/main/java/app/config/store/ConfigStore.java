/*
 * Reads integer settings from a private preferences file named config_store, and missing keys give
 * back the caller's default. getInstance builds a new wrapper on every call instead of reusing
 * one.
 */
package app.config.store;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's configuration values, kept in SharedPreferences. */
public class ConfigStore {
    public final SharedPreferences preferences;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("config_store", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
