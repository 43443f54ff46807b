/*
 * Holds one installed app's metadata and converts it to and from a SettingsMap of string values,
 * so timestamps travel as decimal strings. Reading back tolerates missing or malformed times by
 * falling back to zero. Writing omits the installer when null, times when zero, and the label when
 * null or empty. Instances sort by first install time.
 */
package app.device;

import app.util.SettingsMap;

import co.ronash.pushe.Constants;

public final class AppInfo implements Comparable {
    public String packageName;
    public String versionName;
    public long firstInstallTime;
    public long lastUpdateTime;
    public String installer;
    public String label;
    public boolean hidden;

    public static AppInfo fromSettings(SettingsMap app) {
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = app.getString(Constants.a(""), null);
        appInfo.versionName = app.getString(Constants.a(""), null);
        appInfo.installer = app.getString(Constants.a(""), null);
        appInfo.label = app.getString(Constants.a(""), null);
        appInfo.hidden = app.getBoolean(Constants.a(""), false);

        // A missing key yields the empty default, which Long.parseLong rejects, so absent and
        // garbled times both end up as 0.
        try {
            String firstInstallTime = app.getString(Constants.a(""), "");
            appInfo.firstInstallTime = Long.parseLong(firstInstallTime);
        } catch (NumberFormatException e) {
            appInfo.firstInstallTime = 0;
        }

        try {
            String lastUpdateTime = app.getString(Constants.a(""), "");
            appInfo.lastUpdateTime = Long.parseLong(lastUpdateTime);
        } catch (NumberFormatException e) {
            appInfo.lastUpdateTime = 0;
        }

        try {
            String installTs = app.getString(Constants.a(""), "");
            Long.parseLong(installTs);
        } catch (Exception e) {
            System.currentTimeMillis();
        }
        return appInfo;
    }

    public final SettingsMap toSettings() {
        SettingsMap app = new SettingsMap();
        app.put(Constants.a(""), this.packageName);
        app.put(Constants.a(""), this.versionName);
        if (this.installer != null) {
            app.put(Constants.a(""), this.installer);
        }
        // Zero stands for an unknown time here, matching the fallback in fromSettings, so it is
        // not written.
        if (this.firstInstallTime != 0) {
            app.put(Constants.a(""), String.valueOf(this.firstInstallTime));
        }
        if (this.lastUpdateTime != 0) {
            app.put(Constants.a(""), String.valueOf(this.lastUpdateTime));
        }
        if (this.label != null && !this.label.equalsIgnoreCase("")) {
            app.put(Constants.a(""), this.label);
        }
        // Each serialization stamps the current wall-clock time in milliseconds, so two calls on
        // the same object produce different maps.
        app.put(Constants.a(""), String.valueOf(System.currentTimeMillis()));
        app.put(Constants.a(""), String.valueOf(this.hidden));
        return app;
    }

    @Override
    public final int compareTo(Object o) {
        AppInfo another = (AppInfo) o;
        // Ascending by first install time, e.g. 100 against 200 gives -1. Explicit comparisons
        // avoid the overflow a long subtraction cast to int could hit. The argument must be an
        // AppInfo or the cast throws ClassCastException.
        return this.firstInstallTime > another.firstInstallTime ? 1 : this.firstInstallTime < another.firstInstallTime ? -1 : 0;
    }
}
