/*
 * Lists non-system installed packages as AppInfo records, filling version, install and update
 * times, label, installer, and whether the app lacks a usable launcher entry. isHidden decides
 * that last flag by resolving the package's launcher activities and checking their enabled state.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class InstalledAppScanner {
    public Context context;

    public InstalledAppScanner(Context context) {
        this.context = context;
    }

    public final List<AppInfo> listUserApps() {
        List<AppInfo> appInfos = new ArrayList<>();
        PackageManager packageManager = this.context.getPackageManager();
        // Flag 0 asks for basic package info only. firstInstallTime and lastUpdateTime come
        // straight from the platform in milliseconds.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            // flag 1 marks system apps, which are skipped
            if ((packageInfo.applicationInfo.flags & 1) != 1) {
                AppInfo appInfo = new AppInfo();
                appInfo.packageName = packageInfo.packageName;
                appInfo.versionName = packageInfo.versionName;
                appInfo.firstInstallTime = packageInfo.firstInstallTime;
                appInfo.lastUpdateTime = packageInfo.lastUpdateTime;
                appInfo.label = String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager));
                appInfo.hidden = isHidden(packageInfo.packageName);
                try {
                    // The platform throws IllegalArgumentException for a package that is no longer
                    // installed. The installer then stays null and the app is still listed.
                    appInfo.installer = packageManager.getInstallerPackageName(packageInfo.packageName);
                } catch (IllegalArgumentException e) {
                }
                appInfos.add(appInfo);
            }
        }
        return appInfos;
    }

    public final boolean isHidden(String claim) {
        PackageManager pm = this.context.getPackageManager();
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(claim);
        // query flags also match disabled launcher activities
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 131584);

        // A null result, or no launcher activity at all, counts as hidden.
        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            return true;
        }

        for (ResolveInfo info : resolveInfoList) {
            if (!info.activityInfo.packageName.equals(claim)) {
                continue;
            }

            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            int state = context.getPackageManager().getComponentEnabledSetting(
                    new ComponentName(packageName, activityName));

            // In the default state the manifest's enabled attribute decides. Disabled and
            // disabled-until-used states mean hidden, while an explicitly enabled activity moves
            // the loop on to the next entry.
            if (PackageManager.COMPONENT_ENABLED_STATE_DEFAULT == state) {
                return !info.activityInfo.isEnabled();
            } else if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == state) {
                return true;
            } else if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED == state) {
                return true;
            }
        }
        // Reached when no matching activity decided the result, e.g. when all of them are
        // explicitly enabled.
        return false;
    }
}
