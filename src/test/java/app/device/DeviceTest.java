/*
 * Robolectric tests of the device identity, the installed-app scanner and AppInfo. They check that
 * the pseudo id is stored in device_id.xml and reused, also when ANDROID_ID is missing, that
 * hardware ids come back only when the config flag and READ_PHONE_STATE are both set, and which
 * apps the scanner reports and marks hidden.
 */
package app.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pseudoIdIsKeptAcrossCallsAndInstances() throws Exception {
        String id = new DeviceIdentity(app).getPseudoId();
        // The id is pid_ and twelve hex digits or dashes; a second instance must read the same
        // value back instead of making a new one.
        assertTrue(id, id.matches("pid_[0-9a-f-]{12}"));
        assertEquals(id, new DeviceIdentity(app).getPseudoId());
        String kept = app.getSharedPreferences("device_id.xml", 0).getString("device_id", "");
        // Characters 4 to 16 of the stored value, twelve in all, must be the part of the id after
        // pid_.
        assertEquals("pid_" + kept.substring(4, 16), id);

        // an older phone that gives no android id gets one too
        ReflectionHelpers.setStaticField(Class.forName("app.device.DeviceIdentity$DeviceIdHolder"), "uuid", null);
        // With the static holder emptied and the prefs cleared, nothing cached is left, so a new
        // id has to be made.
        app.getSharedPreferences("device_id.xml", 0).edit().clear().commit();
        // At SDK 25 the resolver gives no ANDROID_ID, as the next line asserts; the finally puts
        // SDK_INT back to 35 whatever happens.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            assertNull(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
            assertTrue(new DeviceIdentity(app).getPseudoId().matches("pid_[0-9a-f-]{12}"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void deviceIdsNeedTheConfigFlagAndThePhoneStatePermission() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        shadowOf(phone).setDeviceId(1, "356938035643817");
        DeviceIdentity identity = new DeviceIdentity(app);
        // The same identity is asked each time, so the permission and the flag are read on every
        // call, not once.
        assertEquals("", identity.getDeviceId());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("", identity.getDeviceId());
        assertNull(identity.getSimDeviceId());

        // With the flag set too, getDeviceId gives the first id set and getSimDeviceId the one set
        // for slot 1; denying the permission again empties the result.
        app.getSharedPreferences("config_store", 0).edit().putInt("", 1).commit();
        assertEquals("356938035643809", identity.getDeviceId());
        assertEquals("356938035643817", identity.getSimDeviceId());
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("", identity.getDeviceId());
    }

    /**
     * Installs a package whose update time is five after its install time and whose label is the
     * last name segment, so ir.example.notes is labelled notes.
     */
    static PackageInfo install(ShadowPackageManager pm, String name, int flags, long installed) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "1.0";
        info.firstInstallTime = installed;
        info.lastUpdateTime = installed + 5;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
        pm.installPackage(info);
        return info;
    }

    @Test
    public void scannerListsUserAppsWithLauncherEntryAndInstaller() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        install(pm, "ir.example.notes", 0, 1000);
        install(pm, "ir.example.hiddenservice", 0, 2000);
        install(pm, "android.system.thing", ApplicationInfo.FLAG_SYSTEM, 3000);
        // With its label cleared, this app is expected to show its package name as the label.
        install(pm, "ir.example.reader", 0, 500).applicationInfo.nonLocalizedLabel = null;
        ComponentName launcher = new ComponentName("ir.example.notes", "ir.example.notes.Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        app.getPackageManager().setInstallerPackageName("ir.example.notes", "com.android.vending");

        List<String> found = new ArrayList<>();
        for (AppInfo info : new InstalledAppScanner(app).listUserApps()) {
            // Only the packages installed here are kept, since the test app has others; sorting
            // fixes the order to compare.
            if (info.packageName.startsWith("ir.example") || info.packageName.startsWith("android.system")) {
                found.add(info.packageName + " " + info.label + " " + info.versionName + " " + info.firstInstallTime + " "
                        + info.lastUpdateTime + " " + info.installer + " " + info.hidden);
            }
        }
        Collections.sort(found);
        // The system app is absent, and notes, the one with a launcher entry and an installer, is
        // the only one not hidden.
        assertEquals(List.of("ir.example.hiddenservice hiddenservice 1.0 2000 2005 null true",
                "ir.example.notes notes 1.0 1000 1005 com.android.vending false",
                "ir.example.reader ir.example.reader 1.0 500 505 null true"), found);
    }

    @Test
    public void appInfoGoesThroughSettingsAndSortsByFirstInstall() {
        AppInfo older = new AppInfo();
        older.firstInstallTime = 1000;
        older.hidden = true;
        AppInfo newer = new AppInfo();
        newer.firstInstallTime = 2000;
        // hidden must survive a round trip through toSettings and fromSettings, and sorting goes
        // by firstInstallTime, so 1000 comes before 2000.
        assertTrue(AppInfo.fromSettings(older.toSettings()).hidden);
        assertFalse(AppInfo.fromSettings(newer.toSettings()).hidden);
        List<AppInfo> apps = new ArrayList<>(List.of(newer, older));
        Collections.sort(apps);
        assertEquals(List.of(older, newer), apps);
    }
}
