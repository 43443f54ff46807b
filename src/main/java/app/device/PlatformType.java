/*
 * Platforms, each with a lookup key and a display name. byKey maps each key to its constant and is
 * filled once when the enum class initializes.
 */
package app.device;

import java.util.HashMap;
import java.util.Map;

public enum PlatformType {
    ANDROID("", "android"),
    IOS("", "");
    public static Map<String, PlatformType> byKey;
    public String key;
    public String name;

    static {
        byKey = new HashMap<>();
        for (PlatformType platformType : values()) {
            byKey.put(platformType.key, platformType);
        }
    }

    PlatformType(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
