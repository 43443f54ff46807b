/*
 * Calls TelephonyManager methods that take an int index, looked up by name through reflection on
 * the manager's runtime class. Any failure becomes a checked TelephonyException named after the
 * method, so callers can try one method name and fall back to another.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyHelper {
    public String deviceId = "";

    static final class TelephonyException extends Exception {
        public TelephonyException(String message) {
            super(message);
        }
    }

    /**
     * Cache published by DeviceIdentity.getSimDeviceId after probing; null means no probe has
     * finished yet.
     */
    public static volatile TelephonyHelper instance;

    public static String invokeStringMethod(Context context, String methodName, int index) throws TelephonyException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Object result = Class.forName(tm.getClass().getName()).getMethod(methodName, Integer.TYPE).invoke(tm, index);
            if (result == null) {
                return null;
            }
            return result.toString();
        } catch (Exception e) {
            throw new TelephonyException(methodName);
        }
    }

    public static boolean isSimReady(Context context, String methodName, int index) throws TelephonyException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Object result = Class.forName(tm.getClass().getName()).getMethod(methodName, Integer.TYPE).invoke(tm, index);
            if (result != null) {
                // A result that is not an integer string raises NumberFormatException, which is
                // reported as a TelephonyException just like a missing method.
                return Integer.parseInt(result.toString()) == TelephonyManager.SIM_STATE_READY;
            }
            return false;
        } catch (Exception e) {
            throw new TelephonyException(methodName);
        }
    }
}
