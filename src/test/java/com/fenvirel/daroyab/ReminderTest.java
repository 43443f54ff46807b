/*
 * Runs the reminder screens end to end: TanzimSaat creates a reminder, NamayeshListYadavar lists
 * reminders and EditYadavar changes one. Tests fill the fields through the pickers from
 * PickerTest, save, and then read the Alarm table back through DatabaseHelper. They compare the
 * stored date and time with the AlarmManager alarm that Robolectric recorded, using millis to turn
 * a Persian date and time into epoch seconds. Rows added with Screens.addReminder give the list
 * and edit screens their data. Other tests cover refused saves shown in snackbars, fields that
 * show or hide, the storage permission asked before the ringtone picker, the question on back,
 * switching a reminder off, and a database upgrade.
 */
package com.fenvirel.daroyab;

import static com.fenvirel.daroyab.PickerTest.*;
import static com.fenvirel.daroyab.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

import app.alarm.DatePickerDialog;
import app.alarm.PersianDate;
import app.alarm.TimePickerDialog;
import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Snackbar texts for a blank field and for a past date, compared exactly.
     */
    static final String FILL_ALL = "همه موارد را پر کنید";
    static final String NOT_PAST = "لطفا تاریخ و زمان گذشته را وارد نکنید";

    /** The reminder screen with every field filled, for next year on today's day at 09:30. */
    static TanzimSaat filled(String name) {
        // An empty name is allowed here so the refusal can be tested.
        TanzimSaat screen = reminderScreen();
        screen.editDrugName.setText(name);
        screen.editReason.setText("سرماخوردگی");
        screen.editRepeatTime.setText("8");
        DatePickerDialog date = openDatePicker(screen);
        // The picker opens on today, so one year step makes the date today's day next year, which
        // is always ahead whenever the test runs.
        date.nextYearButton.performClick();
        date.okButton.performClick();
        TimePickerDialog time = openTimePicker(screen);
        time.setTime("09:30");
        time.okButton.performClick();
        return screen;
    }

    static String nextYear() {
        // substring(4) keeps "/MM/dd", so 1405/03/10 becomes 1406/03/10.
        return (Integer.parseInt(today().substring(0, 4)) + 1) + today().substring(4);
    }

    /**
     * Returns seconds, not milliseconds. Calendar.set leaves the milliseconds of getInstance in
     * place, and dividing by 1000 drops them so the value can be compared.
     */
    static long millis(String date, String time) {
        String[] d = date.split("/");
        String[] t = time.split(":");
        PersianDate persian = new PersianDate();
        persian.setIranianDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
        Calendar at = Calendar.getInstance();
        // Calendar months count from 0, hence the minus 1. Seconds are set to 0 and the default
        // time zone is used.
        at.set(persian.getGregorianYear(), persian.getGregorianMonth() - 1, persian.getGregorianDay(),
                Integer.parseInt(t[0]), Integer.parseInt(t[1]), 0);
        return at.getTimeInMillis() / 1000;
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void savedReminderIsStoredScheduledAndListed() {
        TanzimSaat screen = filled("آموکسی سیلین ظهر");
        ((SeekBar) screen.findViewById(R.id.seekalarm)).setProgress(300);
        // Checking chkrepete stores alarmRepeate as 1.
        click(screen, R.id.chkrepete);
        click(screen, R.id.btnsabt);
        NamayeshListYadavar list = next(screen, NamayeshListYadavar.class);

        // The first row in a fresh test database gets AlarmID 1.
        AlarmItem saved = reminder(1);
        assertEquals(nextYear() + " 09:30", saved.alarmDate + " " + saved.alarmTime);
        // weekDay 1111111 marks all seven days, 8 comes from the repeat field, and done stays 0
        // for a new reminder.
        assertEquals("آموکسی سیلین ظهر|سرماخوردگی|1111111|8|2|1|3|0", saved.nameYadavar + "|" + saved.elatYadavar + "|"
                + saved.weekDay + "|" + saved.repeatTimes + "|" + saved.alarmType + "|" + saved.alarmRepeate + "|"
                + saved.alarmVolume + "|" + saved.done);
        // peek leaves the alarm in the shadow's queue, so the get on the next line reads the same
        // alarm.
        assertEquals(millis(nextYear(), "09:30"), alarms().peekNextScheduledAlarm().getTriggerAtMs() / 1000);
        assertEquals(AlarmManager.RTC_WAKEUP, alarms().getNextScheduledAlarm().type);

        RecyclerView rows = list.findViewById(R.id.yadavar_listview);
        String row = texts(rows.getChildAt(0));
        assertTrue(row, row.contains("آموکسی سیلین ظهر") && row.contains(nextYear()) && row.contains("09:30"));
    }

    @Test
    public void saveRefusesAnEmptyFieldAndAPastTime() {
        TanzimSaat screen = filled("");
        click(screen, R.id.btnsabt);
        assertEquals(FILL_ALL, snackbar(screen));

        // Two year steps back from next year give last year, which the save must refuse as past.
        screen = filled("ایبوپروفن");
        DatePickerDialog date = openDatePicker(screen);
        date.prevYearButton.performClick();
        date.prevYearButton.performClick();
        date.okButton.performClick();
        click(screen, R.id.btnsabt);
        assertEquals(NOT_PAST, snackbar(screen));
        // A refused save neither stores a row nor starts the list screen.
        assertNull(reminder(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void hoursBetweenDosesShowOnlyWithEveryDayAndRingtoneHidesForVibration() {
        TanzimSaat screen = filled("نعناع");
        // Unchecking chkjome hides the releachtime row. pass lets its 1500 ms of animation finish
        // before the visibility is read.
        click(screen, R.id.chkjome);
        pass(1500);
        assertEquals(View.GONE, screen.findViewById(R.id.releachtime).getVisibility());
        click(screen, R.id.chkjome);
        pass(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.releachtime).getVisibility());

        // Entry 1 of the relnoaalarm list is the vibration-only choice, and choosing it hides the
        // ringtone row.
        pick(screen.findViewById(R.id.relnoaalarm), 1);
        pass(700);
        assertEquals("فقط ويبره", screen.noAlarmText.getText().toString());
        assertEquals(View.GONE, screen.ringtoneLayout.getVisibility());
        pick(screen.findViewById(R.id.relnoaalarm), 0);
        pass(700);
        assertEquals(View.VISIBLE, screen.ringtoneLayout.getVisibility());

        click(screen, R.id.chkjome);
        screen.editRepeatTime.setText("");
        click(screen, R.id.btnsabt);
        // chkjome is unchecked again at this point (off, on, off), so weekDay ends in 0, the
        // cleared repeat field saves as 0, and the last pick, entry 0, saves alarmType 0.
        assertEquals("1111110|0|0", reminder(1).weekDay + "|" + reminder(1).repeatTimes + "|" + reminder(1).alarmType);
    }

    @Test
    public void ringtoneAsksForStorageFirstThenOpensThePicker() {
        TanzimSaat screen = filled("زنجبیل");
        click(screen, R.id.relringtone);
        // Agreeing to the explanation dialog leads to the system request with code 244;
        // Robolectric records that request as a started REQUEST_PERMISSIONS activity.
        answer(true);
        assertEquals(244, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is held, the same click goes straight to the ringtone picker,
        // started for a result.
        click(screen, R.id.relringtone);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, playable(ALARM)));
        assertEquals(ALARM, screen.ringtoneUri);
        assertFalse(screen.ringtoneText.getText().toString().isEmpty());
    }

    static final Uri ALARM = Uri.parse("content://settings/system/alarm_alert");

    /** Lets the phone stand-in play the sound, as a phone plays its ringtones. */
    static Uri playable(Uri sound) {
        // MediaInfo(1000, 0) gives the URI a 1000 ms duration and no preparing delay, so a
        // MediaPlayer given this URI can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return sound;
    }

    @Test
    public void backAsksBeforeLeavingWithoutSaving() {
        TanzimSaat screen = reminderScreen();
        // Back opens a question. No keeps the screen open, and yes starts the list screen.
        screen.onBackPressed();
        answer(false);
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.onBackPressed();
        answer(true);
        next(screen, NamayeshListYadavar.class);
    }

    @Test
    public void listShowsTodayAndOpenReminders() {
        int open = addReminder("استامینوفن", "1405/10/01", "08:00", "1111111", 6, 0);
        // done is 1, so this reminder must be left out of the list.
        addReminder("قبلی", "1405/01/01", "08:00", "1111111", 6, 1);
        NamayeshListYadavar list = open(NamayeshListYadavar.class, new Intent());
        assertEquals("تاريخ امروز: " + today(), ((TextView) list.findViewById(R.id.edtsearchyadavar)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.yadavar_listview);
        // Only the open reminder is listed.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditYadavar.class.getName(), edit.getComponent().getClassName());
        // Tapping a row opens EditYadavar with that row's AlarmID.
        assertEquals(open, edit.getIntExtra("YADAVAR-ID", 0));
    }

    @Test
    public void switchingOffAsksThenMarksDoneAndRemovesIt() {
        int id = addReminder("متفورمین", "1405/10/01", "08:00", "1111111", 12, 0);
        addReminder("لوزارتان", "1405/10/02", "21:00", "1111111", 24, 0);
        NamayeshListYadavar list = open(NamayeshListYadavar.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.yadavar_listview);
        ToggleButton toggle = rows.getChildAt(0).findViewById(R.id.txttarikhetmam);
        toggle.performClick();
        // The main looper is idled so the confirm dialog is showing before it is answered.
        idle();
        answer(false);
        // Saying no puts the toggle back and leaves the row open.
        assertTrue(toggle.isChecked());
        assertEquals(0, reminder(id).done);

        toggle.performClick();
        idle();
        answer(true);
        // The 500 ms let the row's removal finish before the adapter is counted.
        pass(500);
        assertEquals(1, reminder(id).done);
        // Switching off stores today as finishDate.
        assertEquals(today(), reminder(id).finishDate);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(rows.getChildAt(0)).contains("لوزارتان"));
    }

    @Test
    public void editLoadsTheReminderAndSavesItsChanges() {
        int id = addReminder("بابونه", "1404/10/01", "08:00", "1111111", 6, 0);
        // Registers the melody addReminder stores, so the edit screen can load its sound.
        playable(Uri.parse("content://settings/system/notification_sound"));
        EditYadavar edit = open(EditYadavar.class, new Intent().putExtra("YADAVAR-ID", id));
        // addReminder stores the reason as "علت " followed by the name.
        assertEquals("بابونه|علت بابونه|6|1404/10/01|08:00", edit.nameEdit.getText() + "|" + edit.elatEdit.getText() + "|"
                + edit.repeatTimesEdit.getText() + "|" + edit.dateView.getText() + "|" + edit.timeView.getText());

        edit.nameEdit.setText("");
        click(edit, R.id.btnsabt);
        assertEquals(FILL_ALL, snackbar(edit));
        // a snackbar waiting behind another is held weakly by its library: each refusal gets its own screen
        edit = open(EditYadavar.class, new Intent().putExtra("YADAVAR-ID", id));
        edit.nameEdit.setText("بابونه شب");
        click(edit, R.id.btnsabt);
        assertEquals(NOT_PAST, snackbar(edit));

        click(edit, R.id.reldateshoro);
        DatePickerDialog date = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.applyDate(nextYear());
        date.okButton.performClick();
        // Unchecking chkjome saves weekDay ending in 0 and repeatTimes 0, as the assertion below
        // shows.
        click(edit, R.id.chkjome);
        click(edit, R.id.btnsabt);
        next(edit, NamayeshListYadavar.class);
        AlarmItem saved = reminder(id);
        assertEquals("بابونه شب|" + nextYear() + "|1111110|0", saved.nameYadavar + "|" + saved.alarmDate + "|" + saved.weekDay
                + "|" + saved.repeatTimes);
        // Saving an edit sets the alarm again at the new date and the unchanged 08:00.
        assertEquals(millis(nextYear(), "08:00"), alarms().peekNextScheduledAlarm().getTriggerAtMs() / 1000);
        assertEquals(AlarmManager.RTC_WAKEUP, alarms().getNextScheduledAlarm().type);

        // a repeating reminder stays so when saved untouched, and stops when its box is unchecked
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The edit screen's loaded state comes from the row, so the row is changed directly.
        helper.executeStatement("update Alarm set alarmRepeate=1 where AlarmID=" + id);
        helper.close();
        click(open(EditYadavar.class, new Intent().putExtra("YADAVAR-ID", id)), R.id.btnsabt);
        assertEquals(1, reminder(id).alarmRepeate);
        edit = open(EditYadavar.class, new Intent().putExtra("YADAVAR-ID", id));
        click(edit, R.id.chkrepete);
        click(edit, R.id.btnsabt);
        assertEquals(0, reminder(id).alarmRepeate);
    }

    @Test
    public void remindersOutliveADatabaseUpgrade() {
        // setVersion(2) makes the next helper see an older database, so opening it runs the
        // upgrade to version 3.
        int id = addReminder("آهن", "1405/10/01", "08:00", "1111111", 6, 0);
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().setVersion(2);
        helper.close();
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(3, helper.getReadableDatabase().getVersion());
        // After the upgrade the se table holds 6 rows, and the reminder rows are still there.
        assertEquals(6, helper.queryEntriesSorted("SELECT ProductPersianName, ProductDrId , ProductId FROM se").size());
        helper.close();
        assertEquals("آهن", reminder(id).nameYadavar);
    }
}
