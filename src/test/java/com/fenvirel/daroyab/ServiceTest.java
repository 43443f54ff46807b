/*
 * Tests the background side: the alarm, boot and notification-action receivers and AppService.
 * Reminders are put straight into the Alarm table with addReminder, on days counted from today
 * through day(). The service is then started through Robolectric's service controller. The tests
 * read posted notifications from the NotificationManager shadow, rewritten rows from the Alarm
 * table, and scheduled alarms from ReminderTest.alarms(). They fix how a due reminder moves on by
 * its hours between doses or to its next chosen weekday, how missed reminders catch up, and that
 * boot sets alarms for open reminders.
 */
package com.fenvirel.daroyab;

import static com.fenvirel.daroyab.ReminderTest.alarms;
import static com.fenvirel.daroyab.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.fenvirel.wakeup.AppService;
import com.fenvirel.wakeup.NotifReciver;
import com.fenvirel.wakeup.OnAlarmReceiver;
import com.fenvirel.wakeup.OnBootReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.Set;

import app.alarm.PersianDate;
import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Today plus the given days in the Persian calendar, as yyyy/MM/dd. */
    static String day(int plus) {
        Calendar at = Calendar.getInstance();
        // add rolls over month and year ends, so day(-3) on the 1st still gives a valid date.
        at.add(Calendar.DAY_OF_MONTH, plus);
        return date(at);
    }

    static String date(Calendar at) {
        PersianDate date = new PersianDate();
        // Calendar.MONTH counts from 0, so 1 is added before the conversion.
        date.fromGregorian(at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH));
        return String.format("%d/%02d/%02d", date.year, date.month, date.day);
    }

    static AppService startService() {
        // Runs onCreate and then onStartCommand with flags 0 and start id 1. The idle lets the
        // work the service posts to the main looper run.
        AppService service = Robolectric.buildService(AppService.class).create().startCommand(0, 1).get();
        idle();
        return service;
    }

    static Notification notification(int id) {
        // The tests look notifications up by the reminder's AlarmID, which the service uses as the
        // notification id.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void alarmReceiverStartsTheServiceWhichShowsItsStopAction() {
        // The receiver only starts the service, and the shadow records that start.
        new OnAlarmReceiver().onReceive(app(), new Intent());
        assertEquals(AppService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        AppService service = startService();
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertEquals("بستن سرویس", running.actions[0].title.toString());
        // The service runs in the foreground under id 1337, and its first action is the stop
        // action.
        assertEquals(1337, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void dueReminderWithHoursBetweenDosesIsNotifiedAndMovesOn() {
        Calendar now = Calendar.getInstance();
        String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        // Due at the current minute, with 6 hours between doses.
        int id = addReminder("آموکسی سیلین", day(0), time, "1111111", 6, 0);
        int late = addReminder("سفالکسین", day(-2), time, "1111111", 6, 0);
        startService();
        Notification shown = notification(id);
        assertEquals("داروی - آموکسی سیلین", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(" یاد آوری برای مصرف - آموکسی سیلین", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("content://settings/system/notification_sound", shown.sound.toString());
        assertTrue((shown.defaults & Notification.DEFAULT_VIBRATE) != 0);
        assertTrue((shown.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // The row's alarmVolume of 3 is applied to the notification stream.
        assertEquals(3, ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        AlarmItem moved = reminder(id);
        // The next dose is 6 hours on. Calendar.add moves the date too when that passes midnight,
        // so the date is checked as well as the time.
        now.add(Calendar.HOUR_OF_DAY, 6);
        String next = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        // usageCount counts the notifications given: 1 after this one.
        assertEquals(date(now) + " " + next + " 1", moved.alarmDate + " " + moved.alarmTime + " " + moved.usageCount);
        assertEquals(ReminderTest.millis(date(now), next), alarms().getNextScheduledAlarm().getTriggerAtMs() / 1000);
        // one missed for two days moves on to its first time still ahead
        moved = reminder(late);
        // 48 hours back is exactly 8 steps of 6 hours, so the steps land on now and then on now
        // plus 6 hours, the same time the due reminder moves to.
        assertEquals(date(now) + " " + next, moved.alarmDate + " " + moved.alarmTime);
    }

    @Test
    public void dueReminderOnChosenWeekdaysMovesToTheNextChosenDay() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so % 7 makes Saturday index 0 of
        // weekDay. On a Wednesday (4), only index (4 + 2) % 7 = 6 is chosen.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
        char[] days = "0000000".toCharArray();
        days[(today + 2) % 7] = '1';
        // Hours between doses are 0, so only the chosen weekday moves the reminder on.
        int id = addReminder("متفورمین", day(0), "00:00", new String(days), 0, 0);
        int late = addReminder("لوزارتان", day(-3), "00:00", new String(days), 0, 0);
        startService();
        assertNotNull(notification(id));
        AlarmItem moved = reminder(id);
        assertEquals(day(2) + " 00:00 1", moved.alarmDate + " " + moved.alarmTime + " " + moved.usageCount);
        // A reminder missed for three days also moves to the first chosen day still ahead, the
        // same as the one due today.
        assertEquals(day(2) + " 00:00", reminder(late).alarmDate + " " + reminder(late).alarmTime);
    }

    @Test
    public void reminderNotYetDueGivesNoNotificationUntilTheCheckFindsIt() {
        int later = addReminder("لوزارتان", day(1), "00:00", "1111111", 24, 0);
        startService();
        // A reminder due tomorrow gives no notification and keeps usageCount 0.
        assertNull(notification(later));
        assertEquals(0, reminder(later).usageCount);

        int insistent = addReminder("ایبوپروفن", day(0), "00:00", "1111111", 8, 0);
        DatabaseHelper helper = new DatabaseHelper(app());
        // alarmType 1 with alarmRepeate 1 gives a notification with an empty sound URI and
        // FLAG_INSISTENT set, as the assertions below show.
        helper.executeStatement("update Alarm set alarmType=1, alarmRepeate=1 where AlarmID=" + insistent);
        helper.close();
        // The row is added after the service started, so only the service's own repeated check can
        // find it within these 61 seconds.
        pass(61000);
        Notification shown = notification(insistent);
        assertEquals("", shown.sound.toString());
        assertTrue((shown.flags & Notification.FLAG_INSISTENT) != 0);
    }

    @Test
    public void bootStartsTheServiceAndSetsTheAlarmsOfOpenReminders() throws Exception {
        addReminder("بابونه", day(3), "08:00", "1111111", 6, 0);
        addReminder("نعناع", day(-1), "20:00", "1111111", 6, 0);
        addReminder("تمام شده", day(1), "20:00", "1111111", 6, 1);
        new OnBootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AppService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // Waits up to 100 × 50 ms = 5 s for the alarms to be set.
        for (int i = 0; i < 100 && alarms().getScheduledAlarms().size() < 2; i++) {
            Thread.sleep(50);
        }
        // Three reminders but two alarms: the one marked done gets none.
        assertEquals(2, alarms().getScheduledAlarms().size());
        // each is set on its own day and time, and one already past on that day next year
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 3);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -1);
        // Year is left out so that an alarm set on that day next year still matches.
        Set<String> expected = Set.of(String.format("%tm-%td 08:00", soon, soon),
                String.format("%tm-%td 20:00", past, past));
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Every alarm must be in the future and fall on one of the expected days and times.
            assertTrue(String.format("%tF %tR", at, at), at.after(Calendar.getInstance())
                    && expected.contains(String.format("%tm-%td %tR", at, at, at)));
        }
    }

    @Test
    public void stopActionAndTheStopScreenStopTheService() {
        // The notification's stop action stops the service.
        new NotifReciver().onReceive(app(), new Intent("STOP_ACTION"));
        assertEquals(AppService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        NotifyStopReceived ask = open(NotifyStopReceived.class, new Intent());
        answer(false);
        // Either answer closes the screen, but only yes stops the service.
        assertTrue(ask.isFinishing());
        assertNull(shadowOf(app()).getNextStoppedService());
        ask = open(NotifyStopReceived.class, new Intent());
        answer(true);
        assertTrue(ask.isFinishing());
        assertEquals(AppService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }
}
