/*
 * Device kinds, each carrying a string name, with a static map from name back to the constant
 * built when the enum loads.
 */
package app.device;

import java.util.HashMap;
import java.util.Map;

public enum DeviceType {
    PHONE(""),
    TABLET(""),
    BROWSER("");

    public static Map<String, DeviceType> byName;
    public String name;

    static {
        byName = new HashMap<>();
        for (DeviceType deviceType : values()) {
            byName.put(deviceType.name, deviceType);
        }
    }

    DeviceType(String name) {
        this.name = name;
    }
}
