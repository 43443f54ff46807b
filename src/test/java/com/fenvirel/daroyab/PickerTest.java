/*
 * Drives the date and time picker dialogs of the TanzimSaat screen as a user would. Helpers open
 * the screen, click its date or time row and take the newest dialog as the picker. Other helpers
 * pick entries from the dialogs' pop-up lists and work out today's Persian date for comparison.
 * The tests check list picking, the step buttons and their wrap-around, a held button that
 * repeats, the today and now shortcuts, and that OK writes the chosen value into the screen. The
 * helpers are static so ReminderTest reuses them through a static import.
 */
package com.fenvirel.daroyab;

import static com.fenvirel.daroyab.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.alarm.DatePickerDialog;
import app.alarm.PersianDate;
import app.alarm.TimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    static TanzimSaat reminderScreen() {
        // Screens.open clears the snackbar state, builds the activity with this intent and idles
        // the main looper before returning it.
        return open(TanzimSaat.class, new Intent().putExtra("CLASS-TYPE", "NamayeshListYadavar"));
    }

    static DatePickerDialog openDatePicker(TanzimSaat screen) {
        // click idles the main looper, so the dialog is already showing when it is read; the cast
        // fails if the click showed some other dialog.
        click(screen, R.id.reldateshoro);
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    static TimePickerDialog openTimePicker(TanzimSaat screen) {
        click(screen, R.id.reltimeshoro);
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the view that opens a list, then the list's item at the given position. */
    static void pick(View opener, int position) {
        opener.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView items = list.findViewById(com.renlemex.utils.R.id.llistselect);
        // Builds the row from the adapter instead of looking for a laid-out child, so any position
        // can be clicked.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, 0);
        // Picking an entry must close the list by itself.
        assertFalse(list.isShowing());
    }

    static String today() {
        Calendar now = Calendar.getInstance();
        PersianDate date = new PersianDate();
        // Calendar.MONTH counts from 0, so 1 is added before the conversion.
        date.fromGregorian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Pads month and day to two digits, as the pickers print them: for example 1405/01/09.
        return String.format("%d/%02d/%02d", date.year, date.month, date.day);
    }

    static String shown(DatePickerDialog picker) {
        // The month view holds a month name, not a number, so this gives text like 1406/مهر/05.
        return picker.yearView.getText() + "/" + picker.monthView.getText() + "/" + picker.dayView.getText();
    }

    @Test
    public void datePickerPicksFromItsListsAndGivesTheDateToTheScreen() {
        TanzimSaat screen = reminderScreen();
        DatePickerDialog picker = openDatePicker(screen);
        assertEquals(today(), picker.getTodayText());
        // Positions count from 0: day 4 gives 05, month 6 gives the seventh month, and year 106
        // gives 1406, so the year list starts at 1300.
        pick(picker.dayView, 4);
        pick(picker.monthView, 6);
        pick(picker.yearView, 106);
        assertEquals("1406/مهر/05", shown(picker));
        picker.okButton.performClick();
        // The screen receives the month as a number (07), not as the name the picker showed.
        assertEquals("1406/07/05", screen.selectDateText.getText().toString());

        DatePickerDialog again = openDatePicker(screen);
        // Opening the picker again shows the last date chosen, not today.
        assertEquals("1406/مهر/05", shown(again));
        again.todayLabel.performClick();
        String[] today = today().split("/");
        // The month shown for today is monthNames at the month number minus 1.
        assertEquals(today[0] + "/" + again.monthNames[Integer.parseInt(today[1]) - 1] + "/" + today[2], shown(again));
    }

    @Test
    public void dateStepButtonsWrapAtTheirEnds() {
        DatePickerDialog picker = openDatePicker(reminderScreen());
        picker.setDate("1405/12/31");
        // Each step button moves only its own field. From 1405/12/31, next day wraps 31 to 01 and
        // next month wraps 12 to 01, and the year stays 1405.
        picker.nextDayButton.performClick();
        picker.nextMonthButton.performClick();
        assertEquals("1405/فروردين/01", shown(picker));
        picker.prevDayButton.performClick();
        picker.prevMonthButton.performClick();
        assertEquals("1405/اسفند/31", shown(picker));

        picker.applyDate(today());
        picker.nextYearButton.performClick();
        assertEquals(Integer.parseInt(today().substring(0, 4)) + 1, Integer.parseInt(picker.yearView.getText().toString()));
        // Years wrap within 1300 to 1449 in both directions.
        picker.setDate("1449/01/01");
        picker.nextYearButton.performClick();
        assertEquals("1300", picker.yearView.getText().toString());
        picker.prevYearButton.performClick();
        assertEquals("1449", picker.yearView.getText().toString());

        // Text that cannot be read as a date falls back to today.
        picker.applyDate("not a date");
        assertEquals(today().substring(0, 4), picker.yearView.getText().toString());
    }

    @Test
    public void heldDateButtonRepeatsUntilReleased() {
        DatePickerDialog picker = openDatePicker(reminderScreen());
        picker.setDate("1405/01/01");
        // The long click starts the repeat, and the ACTION_UP sent 120 ms later must stop it.
        picker.nextDayButton.performLongClick();
        pass(120);
        picker.nextDayButton.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        pass(500);
        int day = Integer.parseInt(picker.dayView.getText().toString());
        // Starting from 01, a value between 3 and 9 means the day stepped more than once but
        // stopped after the release, even with 500 ms more time.
        assertTrue("day " + day, day > 2 && day < 10);
    }

    @Test
    public void timePickerStepsWrapListsPickAndOkShowsTheTime() {
        TanzimSaat screen = reminderScreen();
        // %tR gives HH:mm on a 24-hour clock. It is taken before the picker opens, so assertNow
        // can allow for a minute that ends meanwhile.
        String before = String.format("%tR", Calendar.getInstance());
        TimePickerDialog picker = openTimePicker(screen);
        assertNow(before, picker);
        picker.setTime("23:59");
        // Hour and minute wrap on their own: 23:59 goes to 00:00 with no carry from minutes to
        // hours.
        picker.nextHourButton.performClick();
        picker.nextMinuteButton.performClick();
        assertEquals("00:00", picker.hourText.getText() + ":" + picker.minuteText.getText());
        picker.prevHourButton.performClick();
        picker.prevMinuteButton.performClick();
        assertEquals("23:59", picker.hourText.getText() + ":" + picker.minuteText.getText());

        // Positions 7 and 5 give 07 and 05, so both lists start at 0.
        pick(picker.hourText, 7);
        pick(picker.minuteText, 5);
        picker.okButton.performClick();
        assertEquals("07:05", screen.selectTimeText.getText().toString());

        // A picker built straight on the screen, not opened from a row, shows its time in a toast
        // on OK instead of writing to the screen.
        TimePickerDialog own = new TimePickerDialog(screen);
        own.setTime("08:30");
        own.okButton.performClick();
        assertEquals("08 : 30\n", texts(ShadowToast.getLatestToast().getView()));
        before = String.format("%tR", Calendar.getInstance());
        own.nowView.performClick();
        assertNow(before, own);
    }

    /** The picker shows the time it was when asked, or the minute after. */
    static void assertNow(String before, TimePickerDialog picker) {
        String shown = picker.hourText.getText() + ":" + picker.minuteText.getText();
        // Accepts the minute taken before or the picker's own current time, so a minute boundary
        // during the test does not fail it.
        assertTrue(shown, shown.equals(before) || shown.equals(picker.getCurrentTime()));
    }
}
