/*
 * Derives device identifiers for the given context: a persisted pseudo-ID UUID, a telephony device
 * ID gated by a config flag and the phone-state permission, and a cached advertising ID. The
 * pseudo-ID is computed once per process into a static volatile field. It is also stored in
 * private preferences so it survives restarts, and getPseudoId shortens it for reporting. The SIM
 * device ID is probed once through TelephonyHelper reflection and cached in its static instance.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import lib.util.Utils;

import app.config.store.ConfigStore;

import co.ronash.pushe.Constants;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class DeviceIdentity {
    public Context context;

    /**
     * Its constructor fills the shared uuid as a side effect, so callers construct it and then
     * read DeviceIdHolder.uuid. Double-checked locking on the class, together with the volatile
     * field, lets only the first caller do the work.
     */
    private static class DeviceIdHolder {
        @SuppressLint({"MissingPermission"})
        public DeviceIdHolder(Context context) {
            String id;
            if (uuid == null) {
                synchronized (DeviceIdHolder.class) {
                    if (uuid == null) {
                        SharedPreferences prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                        // A stored ID wins, so later runs return the same UUID regardless of the
                        // branches below.
                        id = prefs.getString("device_id", null);
                        if (id != null) {
                            uuid = UUID.fromString(id);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String advId;
                            try {
                                advId = DeviceIdentity.getAdvertisingId(context);
                                if (advId == null || advId.isEmpty()) {
                                    uuid = UUID.randomUUID();
                                } else {
                                    uuid = UUID.nameUUIDFromBytes(advId.getBytes("utf8"));
                                }
                            } catch (Exception e) {
                                uuid = UUID.randomUUID();
                            }
                            prefs.edit().putString("device_id", uuid.toString()).apply();
                        } else {
                            // Older releases try the Android ID first, then the telephony device
                            // ID when READ_PHONE_STATE is granted, then a random UUID.
                            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                            try {
                                if (androidId != null && !"".equals(androidId)) {
                                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                                } else if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                                    id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                    if (id != null) {
                                        uuid = UUID.nameUUIDFromBytes(id.getBytes("utf8"));
                                    } else {
                                        uuid = UUID.randomUUID();
                                    }
                                } else {
                                    uuid = UUID.randomUUID();
                                }
                                prefs.edit().putString("device_id", uuid.toString()).apply();
                            } catch (UnsupportedEncodingException e2) {
                                throw new RuntimeException(e2);
                            }
                        }
                    }
                }
            }
        }

        public static volatile UUID uuid;
    }

    /**
     * Process-wide cache of the advertising ID; it stays null until a lookup returns a non-null
     * ID.
     */
    public static String advertisingId;

    public DeviceIdentity(Context context) {
        this.context = context;
    }

    public final String getPseudoId() {
        new DeviceIdHolder(this.context);
        String rawId = DeviceIdHolder.uuid.toString();
        // A UUID string is 36 characters, so this keeps characters 4 to 15. For example,
        // 123e4567-e89b-12d3-a456-426614174000 gives pid_4567-e89b-12.
        return "pid_" + rawId.substring(rawId.length() > 16 ? 4 : 0, rawId.length() > 16 ? 16 : 12);
    }

    public final String getSimDeviceId() {
        if (isFeatureEnabled(this.context) && Utils.hasPermission(this.context, "android.permission.READ_PHONE_STATE")) {
            Context context = this.context;
            // The probe runs only while no instance is published. Afterwards the cached deviceId
            // is returned whenever the flag and permission checks still pass.
            if (TelephonyHelper.instance == null) {
                // filled before it is published, so that no other thread reads it half made
                TelephonyHelper helper = new TelephonyHelper();
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                tm.getDeviceId();
                // Starts as null so that, if neither reflective method exists, the result is null
                // rather than the helper's empty default.
                helper.deviceId = null;
                // The Gemini variant is tried first. A TelephonyException for either index sends
                // control to the standard per-index method, and only the index 1 result is kept.
                try {
                    TelephonyHelper.invokeStringMethod(context, "getDeviceIdGemini", 0);
                    helper.deviceId = TelephonyHelper.invokeStringMethod(context, "getDeviceIdGemini", 1);
                } catch (TelephonyHelper.TelephonyException e) {
                    // no Gemini dual-SIM API, try the per-slot standard method
                    try {
                        TelephonyHelper.invokeStringMethod(context, "getDeviceId", 0);
                        helper.deviceId = TelephonyHelper.invokeStringMethod(context, "getDeviceId", 1);
                    } catch (TelephonyHelper.TelephonyException e2) {
                    }
                }

                tm.getSimState();
                try {
                    TelephonyHelper.isSimReady(context, "getSimStateGemini", 0);
                    TelephonyHelper.isSimReady(context, "getSimStateGemini", 1);
                } catch (TelephonyHelper.TelephonyException e) {
                    try {
                        TelephonyHelper.isSimReady(context, "getSimState", 0);
                        TelephonyHelper.isSimReady(context, "getSimState", 1);
                    } catch (TelephonyHelper.TelephonyException e2) {
                    }
                }
                TelephonyHelper.instance = helper;
            }
            return TelephonyHelper.instance.deviceId;
        }
        return null;
    }

    public static boolean isFeatureEnabled(Context context) {
        // A missing config value defaults to -1, so the feature stays off unless the stored value
        // is exactly 1.
        return ConfigStore.getInstance(context).getInt(Constants.a(""), -1) == 1;
    }

    public static String getAdvertisingId(Context context) throws
            GooglePlayServicesNotAvailableException, IOException,
            GooglePlayServicesRepairableException {
        // Only a non-null ID is cached. The Play Services call blocks and throws on the main
        // thread, so callers must run off it.
        if (advertisingId != null) {
            return advertisingId;
        } else {
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return advertisingId;
        }
    }

    @SuppressLint({"MissingPermission"})
    public final String getDeviceId() {
        // Unlike getSimDeviceId, a disabled flag or missing permission yields an empty string
        // instead of null. The telephony call itself may still return null.
        if (isFeatureEnabled(this.context) && Utils.hasPermission(this.context, "android.permission.READ_PHONE_STATE")) {
            return ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return "";
    }
}
