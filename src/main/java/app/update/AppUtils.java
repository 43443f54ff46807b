/*
 * Static helpers behind the update and ad flow. checkForUpdate tests the active network and starts
 * a VersionCheckTask, whose result comes back to showNewVersionDialog through ShowUpdateRunnable.
 * Dialogs and snackbars render their text as HTML through toSpanned, then get the asset font named
 * by fontFileName applied through applyTypeface. The interstitial ad shares state through the
 * "first" preference: scheduleInterstitialAd posts the loader only while that flag is true, and
 * the loader clears it with setFirstLaunch. loadBannerAd keeps its newest banner in bannerAd.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.fenvirel.daroyab.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Random;

public class AppUtils {

    /**
     * Holds the most recently created banner; each loadBannerAd call replaces it.
     */
    public static AdView bannerAd;
    /**
     * File name under the assets fonts folder. Every font path in this class is built as "fonts/"
     * plus this value, so changing it changes the font of all the dialogs and snackbars together.
     */
    public static String fontFileName = "byekan.ttf";

    /**
     * Starts the version check only when a network is usable; otherwise it returns with no retry.
     * Below API 29 it uses the older NetworkInfo check. From API 29 on, the active network must
     * report both the internet and the validated capabilities, so a network that has not passed
     * system validation counts as offline.
     */
    public static void checkForUpdate(Activity context) {
        boolean connected = true;
        if (Build.VERSION.SDK_INT < 29) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                connected = false;
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            if (actNw == null || !actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || !actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                connected = false;
            }
        }
        if (connected) {
            // The task makes its request off the main thread and, on success, posts the dialog
            // back through this activity.
            new VersionCheckTask(context).execute(new String[0]);
        }
    }

    /**
     * Posts an InterstitialAdLoader to run 18000 ms (18 s) later while the "first" preference is
     * true or absent. The no-argument Handler binds to the calling thread's Looper, so this must
     * be called from a thread that has one, such as the main thread.
     */
    public static void scheduleInterstitialAd(Context context) {
        if (context.getSharedPreferences("com.fenvirel.daroyab", Context.MODE_PRIVATE).getBoolean("first", true)) {
            (new Handler()).postDelayed(new InterstitialAdLoader(context), 18000L);
        }

    }

    /**
     * Inflates the custom update layout and shows it before looking up its views, because
     * findViewById on an AlertDialog finds the content only after show() has built it. The
     * download button gets a DownloadClickListener built with this activity, and the other button
     * only dismisses the dialog.
     */
    public static void showNewVersionDialog(Activity context, String version, String information) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View v1 = inflater.inflate(R.layout.dialog_new_ver, null);
        // custom content view of the dialog
        alertDialogBuilder.setView(v1);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        ImageView imgicoexi = (ImageView) alertDialog.findViewById(com.renlemex.utils.R.id.imgicoexi);
        TextView txtnewversion = (TextView) alertDialog.findViewById(R.id.newversiontxt);
        TextView txtinformation = (TextView) alertDialog.findViewById(R.id.txtinformation);
        Button btnDoanloadDialog = (Button) alertDialog.findViewById(R.id.btnDownload);
        Button btnbikhialDoanloadDialog = (Button) alertDialog.findViewById(R.id.btnbikhialdownlaod);
        // The version is placed inside a fixed message and parsed as HTML, so any markup in
        // version or information is rendered rather than shown as text.
        txtnewversion.setText(toSpanned("\u0646\u0633\u062e\u0647 \u062c\u062f\u064a\u062f " + version + " \u0631\u0633\u06cc\u062f!"));
        txtinformation.setText(toSpanned(information));
        btnDoanloadDialog.setOnClickListener(new DownloadClickListener(context));
        btnbikhialDoanloadDialog.setOnClickListener(new DialogDismissListener(alertDialog));
        // Lets long release notes scroll inside the text view.
        txtinformation.setMovementMethod(new ScrollingMovementMethod());
        // The font is applied last so the walk reaches every view in the shown dialog's decor
        // tree.
        applyTypeface(alertDialog.getWindow().getDecorView(), "fonts/" + fontFileName);
    }

    /**
     * Shows an HTML message that a touch outside the dialog does not close. A null noAction gives
     * a single positive button; otherwise the dialog has a positive and a negative button with
     * different labels. A null yesAction still shows its button, which then only closes the
     * dialog.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener yesAction, DialogInterface.OnClickListener noAction) {
        AlertDialog alertDialog;
        if (noAction == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setMessage(toSpanned(message));
            alertDialogBuilder.setPositiveButton("\u0628\u0627\u0634\u0647", yesAction);
            alertDialog = alertDialogBuilder.create();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setMessage(toSpanned(message));
            alertDialogBuilder.setPositiveButton("\u0628\u0644\u0647", yesAction);
            alertDialogBuilder.setNegativeButton("\u062e\u064a\u0631", noAction);
            alertDialog = alertDialogBuilder.create();
        }

        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        applyTypeface(alertDialog.getWindow().getDecorView(), "fonts/" + fontFileName);
    }

    /**
     * Shows a snackbar for 10000 ms (10 s) whose action dismisses it and opens this app's system
     * settings page. ColorCode must be a string Color.parseColor accepts, such as "#FF0000"; any
     * other value throws IllegalArgumentException before show is reached.
     */
    public static void showTimedSnackbar(Context context, View view, String message, String ColorCode) {
        Snackbar snackbar = Snackbar.make(view, toSpanned(message), 10000);
        snackbar.setAction("\u0628\u0627\u0632\u06a9\u0631\u062f\u0646", new OpenSettingsListener(snackbar, context));
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        TextView snackText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        Button snackAction = (Button) snackbarView.findViewById(R.id.snackbar_action);
        // Allows up to five lines of message text.
        snackText.setMaxLines(5);
        snackText.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + fontFileName + ""));
        snackAction.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + fontFileName + ""));
        snackAction.setBackgroundColor(Color.TRANSPARENT);
        snackText.setGravity(Gravity.CENTER_HORIZONTAL);
        // Covers any other text views in the snackbar; the direct setTypeface calls above are
        // repeated by this walk.
        applyTypeface(snackbarView, "fonts/" + fontFileName);
        snackbarView.setBackgroundColor(Color.parseColor(ColorCode));
        // Forces right-to-left layout whatever the device locale, so the text and the action sit
        // on the mirrored sides.
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        snackbar.show();
    }

    /**
     * Styled the same way as showTimedSnackbar, but the snackbar stays until its action, a
     * DismissSnackbarListener, is pressed.
     */
    public static void showIndefiniteSnackbar(View view, String message, String ColorCode) {
        Snackbar snackbar = Snackbar.make(view, toSpanned(message), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("\u0628\u0633\u062a\u0646", new DismissSnackbarListener(snackbar));
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        TextView snackText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        Button snackAction = (Button) snackbarView.findViewById(R.id.snackbar_action);
        snackText.setMaxLines(5);
        snackText.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + fontFileName + ""));
        snackAction.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + fontFileName + ""));
        snackAction.setBackgroundColor(Color.TRANSPARENT);
        snackText.setGravity(Gravity.CENTER_HORIZONTAL);
        applyTypeface(snackbarView, "fonts/" + fontFileName);
        snackbarView.setBackgroundColor(Color.parseColor(ColorCode));
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        snackbar.show();
    }

    /**
     * Parses text as HTML. On API 24 and later it calls the newer overload with flag 0, the legacy
     * mode; below that it uses the one-argument form.
     */
    public static Spanned toSpanned(String text) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(text, 0);
        }
        return Html.fromHtml(text);
    }

    /**
     * Builds a 30-character string with a new Random, choosing each character uniformly from the
     * chars pool. The pool has 68 entries and lists '+' twice, so '+' is picked with probability
     * 2/68 and every other character with 1/68.
     */
    public static String generateRandomString() {
        Random random = new Random();
        StringBuilder randomWord = new StringBuilder(30);
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890+&*-=+";

        for (int i = 0; i < 30; i++) {
            randomWord.append(chars.charAt(random.nextInt(chars.length())));
        }
        return randomWord.toString();
    }

    /**
     * Creates a smart banner, adds it to the FrameLayout with id ad inside view, and starts
     * loading it. BannerAdListener then shows or hides that container depending on whether the
     * load succeeds. view must contain that FrameLayout; otherwise findViewById returns null and
     * addView throws.
     */
    public static void loadBannerAd(Context context, View view) {
        FrameLayout adContainerView = (FrameLayout) view.findViewById(R.id.ad);
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainerView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        bannerAd = adView;
        adView.setAdListener(new BannerAdListener(adContainerView));

    }

    /**
     * Clears every key in this preferences file before writing "first", so any other values stored
     * there are lost. commit writes synchronously and blocks until the write finishes.
     */
    public static void setFirstLaunch(Context context, boolean first) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.fenvirel.daroyab", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putBoolean("first", first);
        editor.commit();
    }

    // Applies the font asset to the view and, recursively, to all its children.
    public static void applyTypeface(View v, String fontAddress) {
        Context context = v.getContext();
        try {
            // A ViewGroup gets no font itself, except a TextInputLayout, which gets it for its
            // hint and labels; the method then recurses into each child. Leaf views take the first
            // branch that matches. EditText and Button both extend TextView, so the first three
            // branches handle every text view.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                if (vg instanceof TextInputLayout) {
                    ((TextInputLayout) vg).setTypeface(Typeface
                            .createFromAsset(context.getAssets(), fontAddress));
                }
                // Depth-first walk; a new Typeface is created from the asset for each matching
                // view.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    applyTypeface(child, fontAddress);
                }

            } else {
                if (v instanceof EditText) {
                    ((EditText) v).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), fontAddress));
                } else if (v instanceof Button) {
                    ((Button) v).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), fontAddress));
                } else if (v instanceof TextView) {
                    ((TextView) v).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), fontAddress));
                } else if (v instanceof AppCompatEditText) {
                    ((AppCompatEditText) v).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), fontAddress));
                } else if (v instanceof AppCompatButton) {
                    ((AppCompatButton) v).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), fontAddress));
                } else if (v instanceof Spinner) {
                    ((AppCompatButton) v).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), fontAddress));
                } else if (v instanceof AppCompatCheckBox) {
                    ((AppCompatButton) v).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), fontAddress));
                } else {
                    // Views without text, such as images, are left unchanged.
                    return;
                }
            }
        } catch (Exception e) {

            // Each recursive call catches its own failure, such as a missing font asset, so one
            // failing child does not stop its siblings from being styled.
            e.printStackTrace();
        }

    }

}
