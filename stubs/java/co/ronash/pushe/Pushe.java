/*
 * Stand-in for the Pushe push-notification SDK, which no registry serves. The app only starts it;
 * with no push server to talk to, starting it does nothing.
 */
package co.ronash.pushe;

import android.content.Context;

public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
    }
}
