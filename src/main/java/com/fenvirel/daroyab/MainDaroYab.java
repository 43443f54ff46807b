/*
 * Runs the app's home screen. onCreate inflates the daro_select_mains layout into the lldata
 * container, loads ads, runs the update check and Pushe setup, resets two preference values and
 * broadcasts to the alarm and boot receivers. Taps on the image buttons play a scale animation and
 * give a prepared intent to MainIntentStarter, which opens the next screen. The three-cell
 * GridView menu is bound by the inner MenuAdapter, and openMenuItem and getIcons expose
 * onMenuItemClick and the icon array to code that holds the activity. Back and the exit button
 * both raise the same confirmation dialog, and the shared AppUtils.bannerAd is detached and
 * destroyed before this screen is left for the reminder list and again in onDestroy.
 */
package com.fenvirel.daroyab;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.DismissDialogListener;
import app.cynetia.ui.ExitConfirmListener;
import app.cynetia.ui.FlipClickListener;
import app.cynetia.ui.MainIntentStarter;
import app.update.AppUtils;

import co.ronash.pushe.Pushe;

import com.fenvirel.wakeup.OnAlarmReceiver;
import com.fenvirel.wakeup.OnBootReceiver;

public class MainDaroYab extends HeaderFooter {
    /**
     * Assigned in onCreate before the adapter is set; MenuAdapter.getView reads it and compares
     * its id with the parent's id, so it must be non-null by the time the grid lays out.
     */
    public GridView gridMenu;
    public RelativeLayout webViewFather;

    public ViewGroup alternateViewGroup;
    public ViewGroup dataContainer;

    /**
     * The order must match onMenuItemClick: index 0 is handled as e-mail, 1 as Telegram and 2 as
     * terms of use, and the array length is what onCreate passes as the adapter's item count.
     */
    public Integer[] icons = {R.drawable.email, R.drawable.telegram, R.drawable.termofus};

    public Animation ridiAnimation;
    public Animation ridiRevAnimation;

    public String fontName = "BMitraBd.ttf";

    public Button closeButton;

    /**
     * btnset replaces the task with the TarikhcheList screen and btnkhoroj asks for exit
     * confirmation; clicks from any other view id do nothing.
     */
    @Override
    public void btnbtnClick(View view) {
        switch (view.getId()) {
            case R.id.btnset:
                Intent intent2 = new Intent(this, TarikhcheList.class);
                ActivityOptions launchAnim2 = ActivityOptions
                        .makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
                // NEW_TASK together with CLEAR_TASK makes the started activity the root of a fresh
                // task, so this screen no longer sits on the back stack behind it.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2, launchAnim2.toBundle());
                break;
            case R.id.btnkhoroj:
                AlertDialog.Builder ab = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                // The message and both button labels are the same as in onBackPressed, so a change
                // to one dialog needs the same change in the other.
                ab.setMessage("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f");
                ab.setPositiveButton("\u0628\u0644\u0647", new ExitConfirmListener(this));
                ab.setNegativeButton("\u062e\u064a\u0631", new DismissDialogListener(this));
                ab.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the positive button goes through
        // ExitConfirmListener and the negative through DismissDialogListener.
        AlertDialog.Builder ab = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        ab.setMessage("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f");
        ab.setPositiveButton("\u0628\u0644\u0647", new ExitConfirmListener(this));
        ab.setNegativeButton("\u062e\u064a\u0631", new DismissDialogListener(this));
        ab.show();
    }

    private void sendEmail() {
        Intent rintent;

        rintent = new Intent("android.intent.action.SEND");
        rintent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        rintent.putExtra("android.intent.extra.TEXT", "\u06a9\u0627\u0631\u0628\u0631 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062f\u0627\u0631\u0648\u06cc\u0627\u0628");
        rintent.setType("message/rfc822");
        try {
            // The chooser is started from the base context, not the activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed for the start to be allowed.
            getBaseContext().startActivity(Intent.createChooser(rintent, "\u0644\u0637\u0641\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException ex) {
            // alternateViewGroup is only set in onCreate, so this fallback works only after the
            // activity has been created.
            AppUtils.showIndefiniteSnackbar(alternateViewGroup, "\u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a", "#39ED6F");
        }
    }

    /**
     * Cells carry no data objects: getItem gives null, getItemId gives 0, and position is used
     * directly as an index into the outer icons array.
     */
    public class MenuAdapter extends BaseAdapter {
        public int count;
        public MainDaroYab owner = MainDaroYab.this;

        public MenuAdapter(Context context, int numIcons) {
            // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps just the size class bits,
            // which are compared with the XLARGE and LARGE constants.
            int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                // The caps are 20 for xlarge, 18 for large and 6 for every other size, and count
                // never exceeds numIcons, so with the three icons count is 3 on every screen and
                // position stays inside icons.
                count = (numIcons > 20) ? 20 : numIcons;
            } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                count = numIcons > 18 ? 18 : numIcons;
            } else {
                count = numIcons > 6 ? 6 : numIcons;
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View v = convertView;

            // Only freshly inflated cells are bound
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.menu_icon, parent,
                        false);
                gridMenu.setFocusable(false);
                // A cell is bound only when it is inflated for a parent whose id equals
                // gridMenu's; for any other parent it is returned without images or a listener.
                if (gridMenu.getId() == parent.getId()) {
                    final ImageView iconText = (ImageView) v
                            .findViewById(R.id.icon_text);
                    final ImageView iconImage = (ImageView) v
                            .findViewById(R.id.icon_image);
                    iconText.setImageResource(R.drawable.shadowmini);

                    // Safe only while count is no larger than icons.length, since position indexes
                    // the array without a check.
                    iconImage.setImageResource(icons[position]);
                    // The listener gets this adapter, the cell position and both image views, so
                    // each cell's tap handling knows which menu index it stands for.
                    iconImage.setOnClickListener(new FlipClickListener(this, position, iconText, iconImage));
                }
            }
            return v;
        }
    }

    /**
     * Static entry points that take the activity explicitly, for callers such as listeners that
     * hold a MainDaroYab reference rather than being inner classes.
     */
    public static void openMenuItem(MainDaroYab act, int num) {
        act.onMenuItemClick(num);
    }

    public static Integer[] getIcons(MainDaroYab act) {
        return act.icons;
    }

    // 0: e-mail, 1: Telegram, 2: terms of use
    public final void onMenuItemClick(int num) {
        // Values other than 0, 1 and 2 fall through the switch and do nothing.
        switch (num) {
            case 0:
                sendEmail();
                break;
            case 1:
                Intent intentT = new Intent(Intent.ACTION_VIEW);
                intentT.setData(Uri.parse("https://t.me/example_support"));
                try {
                    // When the package is installed the intent is pinned to it; otherwise the
                    // system resolves the link to any app that handles it.
                    boolean b = isAppOnDevice("org.telegram.messenger");
                    if (b) {
                        intentT.setPackage("org.telegram.messenger");
                        startActivity(intentT);
                    } else {
                        startActivity(intentT);
                    }

                } catch (ActivityNotFoundException ex) {
                    // Reached when no activity can resolve the view intent at all.
                    Toast.makeText(this, "\u062a\u0644\u06af\u0631\u0627\u0645 \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u064a\u0633\u062a", Toast.LENGTH_SHORT).show();
                }

                break;
            case 2:
                Intent intenttermofus = new Intent(this, TermOfUs.class);

                ActivityOptions launchAnimtermofus = ActivityOptions
                        .makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
                intenttermofus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intenttermofus, launchAnimtermofus.toBundle());

                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an uninstalled package, which is turned into
     * false; the GET_ACTIVITIES flag does not affect the result.
     */
    private boolean isAppOnDevice(String packageName) {
        try {
            PackageManager packageManager = this.getPackageManager();
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void clickMe(View v) {
        // A fresh animation is loaded per click, so each tap gets its own listener and target
        // intent.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        switch (v.getId()) {

            case R.id.img5: {
                findViewById(R.id.img5).startAnimation(animation);

                Intent intent4 = new Intent(this, ListDaroGiahi.class);
                ActivityOptions launchAnim;
                launchAnim = ActivityOptions
                        .makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // The activity starts when the click animation ends
                animation.setAnimationListener(new MainIntentStarter(this, intent4, launchAnim));
            }
            break;
            case R.id.img4: {

                Intent intent3 = new Intent(this, ListDaro.class);
                ActivityOptions launchA = ActivityOptions
                        .makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                findViewById(R.id.img4).startAnimation(animation);

                animation.setAnimationListener(new MainIntentStarter(this, intent3, launchA));
            }
            break;
            case R.id.imgtanzim: {
                // Only the reminder-list path removes the banner; the other two targets leave it
                // in place.
                removeBanner();

                findViewById(R.id.imgtanzim).startAnimation(animation);
                Intent intent3 = new Intent(this, NamayeshListYadavar.class);
                ActivityOptions launchAnim;
                launchAnim = ActivityOptions
                        .makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                animation.setAnimationListener(new MainIntentStarter(this, intent3, launchAnim));
            }
            break;
        }

    }

    /**
     * Detaches the banner from whatever parent currently holds it before destroying it; a banner
     * with no parent is destroyed without detaching.
     */
    public void removeBanner() {
        if (AppUtils.bannerAd != null) {
            ViewGroup parent = (ViewGroup) AppUtils.bannerAd.getParent();
            if (parent != null) {
                parent.removeView(AppUtils.bannerAd);
            }
            AppUtils.bannerAd.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data Container
        dataContainer = (ViewGroup) findViewById(R.id.lldata);

        // Layout
        View dataLayout = ViewGroup.inflate(this, R.layout.daro_select_mains, (ViewGroup) dataContainer);
        DatabaseHelper bdh = new DatabaseHelper(getBaseContext());


        alternateViewGroup = (ViewGroup) findViewById(R.id.alternate_view_group);
        ImageView btnSet = (ImageView) findViewById(R.id.btnset);
        webViewFather = (RelativeLayout) findViewById(R.id.webvwfather);
        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.ad);

        ImageView btntanzim = (ImageView) findViewById(R.id.imgtanzim);

        Pushe.initialize(this, true);

        ScrollView scrollMain = (ScrollView) findViewById(R.id.scrolmain);

        // The banner is loaded against the freshly inflated content layout, so the inflate above
        // must come first.
        AppUtils.loadBannerAd(this, dataLayout);

        // Each creation of this screen overwrites "delid" with 999 and "delbol" with false in
        // DaroPref, discarding whatever an earlier screen stored there.
        SharedPreferences.Editor editSharedPreferencesZero = getSharedPreferences("DaroPref", Context.MODE_PRIVATE).edit();
        editSharedPreferencesZero.putInt("delid", 999);
        editSharedPreferencesZero.putBoolean("delbol", false);
        editSharedPreferencesZero.apply();

        AppUtils.scheduleInterstitialAd(this);

        gridMenu = (GridView) findViewById(R.id.GridViewMenu);

        ridiAnimation = AnimationUtils.loadAnimation(this, R.anim.ridi);

        ridiRevAnimation = AnimationUtils.loadAnimation(this, R.anim.ridirev);

        // Must follow the gridMenu lookup, because getView dereferences gridMenu when the grid
        // asks for cells.
        gridMenu.setAdapter(new MenuAdapter(this, icons.length));

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "");

        final SharedPreferences getSharedPreferencesHelp = getSharedPreferences("DaroHelp", 0);

        AppUtils.checkForUpdate(this);

        bdh.close();

        // These are explicit intents, so they reach the two receivers by class whatever action
        // they check.
        sendBroadcast(new Intent(this, OnAlarmReceiver.class));

        sendBroadcast(new Intent(this, OnBootReceiver.class));
    }

    @Override
    public void onDestroy() {

        // The banner is removed from webViewFather only if that is where it sits, then emptied and
        // destroyed before the superclass teardown.
        if (AppUtils.bannerAd != null) {
            webViewFather.removeView(AppUtils.bannerAd);
            AppUtils.bannerAd.removeAllViews();
            AppUtils.bannerAd.destroy();
        }
        super.onDestroy();
    }


}
