/*
 * Stand-in for the crash-reporting SDK's entry point (shrunk name e.a.a.a.f), which no registry
 * serves. With no reporting server to send to, starting it with its kits does nothing.
 */
package e.a.a.a;

import android.content.Context;

public class f {
    public static void a(Context context, Object... kits) {
    }
}
