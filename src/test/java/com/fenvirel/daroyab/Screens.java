package com.fenvirel.daroyab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** What the tests do as a user would: open screens, follow the screens they start, read what shows. */
public class Screens {

    /** Runs the screens' AsyncTasks at once, on the test's thread. */
    public static void runTasksNow() {
        // Every AsyncTask executed afterwards runs inside execute() itself, so its result is in
        // place before the test's next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // This is done before the screen is built, so a snackbar that the screen shows while
        // starting is not cleared.
        forgetSnackbars();
        // setup() takes the screen through create, start, resume and visible. idle() then runs
        // what those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that the given one started last, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This takes the intent off the shadow's queue, so a second call for one start finds none.
        // With no started screen the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong screen fail here with both names shown.
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    public static void idle() {
        // This runs only messages due now. It does not advance the clock, so delayed messages wait
        // for pass().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run for the given time, animations included. */
    public static void pass(int millis) {
        // This advances the main looper's clock, so delayed messages within the span run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(Activity activity, int id) {
        // An id missing from the layout gives null here and a NullPointerException.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the dialog on screen: its yes (positive) or no (negative) button. */
    public static void answer(boolean yes) {
        // The cast throws unless the latest dialog is an androidx AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(yes ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE)
                .performClick();
        idle();
    }

    /** The texts shown under the view, in order, joined by new lines. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is invisible or gone adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends in a new line: a layout holding "a" and "b" gives "a\nb\n".
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Puts a reminder into the Alarm table as the reminder screen saves it; gives its AlarmID. */
    public static int addReminder(String name, String date, String time, String weekDay, int hours, int done) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The integer columns are the date and time with separators removed, so "08:30" becomes
        // the literal 0830, stored as 830. finishDate is filled only for done == 1.
        helper.executeStatement("insert into Alarm(idDrug, startDate, alarmDate, startTime, alarmTime, weekDay, repeateTime,"
                + " alarmType, melodyUri, nameYadavar, tozihYadavar, elatYadavar, done, nameDaro, alarmDateInt, alarmTimeInt,"
                + " finishDate, alarmVolume) values(0, '" + date + "', '" + date + "', '" + time + "', '" + time + "', '"
                + weekDay + "', " + hours + ", 2, 'content://settings/system/notification_sound', '" + name + "', '', 'علت "
                + name + "', " + done + ", '" + name + "', " + date.replace("/", "") + ", " + time.replace(":", "") + ", '"
                + (done == 1 ? "1405/09/01" : "") + "', 3)");
        // The row with the highest AlarmID is taken to be the one just inserted.
        int id = helper.queryAlarm("select * from Alarm order by AlarmID desc").id;
        helper.close();
        return id;
    }

    public static AlarmItem reminder(int id) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        AlarmItem item = helper.queryAlarm("select * from Alarm where AlarmID=" + id);
        helper.close();
        return item;
    }

    /** The snackbar library keeps the one it shows in a static: a test starts with none. */
    static void forgetSnackbars() {
        try {
            java.lang.reflect.Field shown = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            shown.setAccessible(true);
            shown.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A changed library makes the test fail here instead of keeping an old snackbar.
            throw new AssertionError(e);
        }
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        // A second of main-thread time lets the snackbar be added and shown. With none shown the
        // lookup gives null.
        pass(1000);
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
