/*
 * Restores alarms and the background service after the device boots. onReceive starts AppService,
 * as a foreground service from Android O on, and then starts a BootAlarmThread that is given this
 * receiver. scheduleAlarms loads every Alarm row whose done column is 0 and registers one
 * RTC_WAKEUP broadcast to OnAlarmReceiver for each row. Each trigger date is the stored Persian
 * month and day placed in the current Persian year, moved a year ahead when that date is already
 * before today.
 */
package com.fenvirel.wakeup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.alarm.PersianDate;
import app.cynetia.alarm.BootAlarmThread;
import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OnBootReceiver extends BroadcastReceiver {
    public Context context = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept on a public field so holders of this receiver can still reach the Context after
        // onReceive.
        this.context = context;

        Intent intentnew = new Intent(this.context, AppService.class);
            // From Android O a background app cannot start a service plainly, so
            // startForegroundService is used; the started service must then call startForeground
            // within the system's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intentnew);
            } else {
                this.context.startService(intentnew);
            }

        // The thread is handed this receiver itself rather than only the Context; onReceive does
        // nothing after starting it.
        BootAlarmThread alarmThread = new BootAlarmThread(this);
        alarmThread.start();

    }

    // شروع دوباره زنگ
    public void scheduleAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, OnAlarmReceiver.class);

        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.getReadableDatabase();

        List<AlarmItem> res = new ArrayList<AlarmItem>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Column names map onto AlarmItem fields below, not always by the same name: repeateTime
        // becomes repeatTimes and tedadeMasraf becomes usageCount.
        Cursor cursor = db.rawQuery("select * from Alarm where done=0", null);

        while (cursor.moveToNext()) {
            AlarmItem alarm = new AlarmItem();
            alarm.id = cursor.getInt(cursor.getColumnIndex("AlarmID"));
            alarm.nameDaro = cursor.getString(cursor.getColumnIndex("nameDaro"));
            alarm.startDate = cursor.getString(cursor.getColumnIndex("startDate"));
            alarm.startTime = cursor.getString(cursor.getColumnIndex("startTime"));
            alarm.weekDay = cursor.getString(cursor.getColumnIndex("weekDay"));
            alarm.repeatTimes = cursor.getInt(cursor.getColumnIndex("repeateTime"));
            alarm.alarmType = cursor.getInt(cursor.getColumnIndex("alarmType"));
            alarm.melodyUri = cursor.getString(cursor.getColumnIndex("melodyUri"));
            alarm.nameYadavar = cursor.getString(cursor.getColumnIndex("nameYadavar"));
            alarm.tozihYadavar = cursor.getString(cursor.getColumnIndex("tozihYadavar"));
            alarm.elatYadavar = cursor.getString(cursor.getColumnIndex("elatYadavar"));
            alarm.done = cursor.getInt(cursor.getColumnIndex("done"));
            alarm.usageCount = cursor.getInt(cursor.getColumnIndex("tedadeMasraf"));
            alarm.finishDate = cursor.getString(cursor.getColumnIndex("finishDate"));
            alarm.alarmDate = cursor.getString(cursor.getColumnIndex("alarmDate"));
            alarm.alarmTime = cursor.getString(cursor.getColumnIndex("alarmTime"));
            alarm.alarmRepeate = cursor.getInt(cursor.getColumnIndex("alarmRepeate"));
            alarm.alarmVolume = cursor.getInt(cursor.getColumnIndex("alarmVolume"));

            res.add(alarm);
        }

        // Cursor and database are closed here, so the scheduling loop works only on the in-memory
        // list.
        cursor.close();
        db.close();

        // Reschedule active alarms
        ArrayList<AlarmItem> activeAlarms = new ArrayList<>(res);

        if (!activeAlarms.isEmpty()) {
            for (AlarmItem alarm : activeAlarms) {

                //declaration
                PersianDate jalaliCalendar = new PersianDate();

                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is 0-based, so 1 is added; the Gregorian date of today is
                // converted only to obtain the current Persian year jy.
                int y = Calendar.getInstance().get(Calendar.YEAR);
                int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

                jalaliCalendar.fromGregorian(y, m, d);
                int jy = jalaliCalendar.year;

                if (alarm.done == 0) {
                    Calendar calendar1 = (Calendar) calendar.clone();

                    // scheduling
                    String aDate[] = alarm.alarmDate.split("/");
                    int mm = Integer.valueOf(aDate[1]);
                    int dd = Integer.valueOf(aDate[2]);

                    String aTime[] = alarm.alarmTime.split(":");
                    int hour = Integer.valueOf(aTime[0]);
                    int minute = Integer.valueOf(aTime[1]);

                    jalaliCalendar.setIranianDate(jy, mm, dd);

                    int alarmId = alarm.id;

                    // if time is passed, then set for the next year
                    int year = jalaliCalendar.getGregorianYear();
                    // Only dates are compared, so an alarm dated today keeps today's date whatever
                    // its hour. Example: a converted date of month 3, day 5 against a today of
                    // month 3, day 10 in the same year gives 5 < 10, so the Gregorian year is
                    // raised by one and the month and day stay the same.
                    if (year < y || year == y && (jalaliCalendar.getGregorianMonth() < m
                            || jalaliCalendar.getGregorianMonth() == m && jalaliCalendar.getGregorianDay() < d))
                        year++;
                    // The -1 turns the 1-based month into Calendar's 0-based month. Seconds are
                    // zeroed, while milliseconds stay as cloned from the current time.
                    calendar1.set(year, jalaliCalendar.getGregorianMonth() - 1, jalaliCalendar.getGregorianDay(), hour, minute, 0);


                    // The alarm id is the request code, so each alarm gets its own PendingIntent,
                    // and scheduling the same id again replaces the earlier registration.
                    PendingIntent p1 = PendingIntent.getBroadcast(context, alarmId, intent, 0);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), p1);

                }
            }
        }

        databaseHelper.close();
    }

}
