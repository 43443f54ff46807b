/*
 * A started foreground service that fires medicine reminders from the Alarm table. Each start
 * builds an ongoing notification whose action broadcasts STOP_ACTION to NotifReciver, calls
 * startForeground unless the service is already foreground, posts CheckTask, and runs
 * fireDueAlarms. fireDueAlarms finds an undone alarm whose Persian date and time have passed and
 * sets msg. It then has rescheduleAlarm move the alarm forward in both AlarmManager and the table,
 * and posts a reminder notification that opens MainDaroYab. OnAlarmReceiver restarts the service
 * at the scheduled time, which repeats the cycle.
 */
package com.fenvirel.wakeup;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fenvirel.daroyab.MainDaroYab;
import com.fenvirel.daroyab.R;

import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.common.CheckTask;
import app.alarm.PersianDate;

import java.util.Calendar;

public class AppService extends Service {

    /**
     * Created on the thread that builds the service. checkTask is posted on each start, and
     * onDestroy clears all of its pending callbacks.
     */
    public Handler handler = new Handler();
    public Runnable checkTask = new CheckTask(this);
    public DatabaseHelper db;
    /**
     * Set by fireDueAlarms before it calls rescheduleAlarm, which calls msg.toString() and would
     * fail if msg were still null.
     */
    public CharSequence msg;
    public CharSequence presc;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Tapping the notification action sends STOP_ACTION to NotifReciver, which stops this
        // service; request code 12345 with UPDATE_CURRENT keeps one such PendingIntent.
        Intent stopIntent = new Intent(this, NotifReciver.class);
        stopIntent.setAction("STOP_ACTION");
        Bitmap largeicon = BitmapFactory.decodeResource(getResources(), R.drawable.notif_icon);
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 12345, stopIntent, 0 |
                PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating the same id again on each start is
        // allowed, but an existing channel keeps its importance and vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "daroyab_channel_1";
            CharSequence name = "DaroyabService" ;
            String Description = "This is my channel" ;
            int importance = NotificationManager.IMPORTANCE_HIGH ;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance) ;

            mChannel.setDescription(Description) ;
            mChannel.enableLights(true) ;
            mChannel.setLightColor(Color.RED) ;
            mChannel.enableVibration(true) ;
            mChannel.setVibrationPattern(new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400}) ;
            mChannel.setShowBadge(false) ;

            mNotificationManager.createNotificationChannel(mChannel) ;

        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,"daroyab_channel_1");
        mBuilder.setSmallIcon(R.drawable.luncher_white);
        mBuilder.setContentTitle("\u0633\u0631\u0648\u06cc\u0633 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u062f\u0627\u0631\u0648\u06cc\u0627\u0628 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a");
        mBuilder.setLargeIcon(largeicon);
        mBuilder.setChannelId("daroyab_channel_1");
        mBuilder.setColor(Color.parseColor("#eb008b"));
        mBuilder.setContentText("\u062f\u0631 \u0635\u0648\u0631\u062a \u0628\u0633\u062a\u0646 \u0633\u0631\u0648\u06cc\u0633 \u06cc\u0627\u062f\u0622\u0648\u0631\u0647\u0627 \u0641\u0639\u0627\u0644 \u0646\u062e\u0648\u0627\u0647\u0646\u062f \u0634\u062f");
        mBuilder.addAction(R.drawable.luncher_white, "\u0628\u0633\u062a\u0646 \u0633\u0631\u0648\u06cc\u0633", stopPendingIntent);

        Notification notification = mBuilder.build();

        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context
                .ACTIVITY_SERVICE);
        boolean isServiceFound = false;
        // Scans running services for this class already in the foreground, so a repeated start
        // doesn't call startForeground a second time.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer
                .MAX_VALUE)) {
            if (AppService.class.getName().equals(service.service.getClassName()) && service.foreground) {
                isServiceFound = true;
                break;
            }
        }
        if (!isServiceFound) {
            startForeground(1337, notification);
        }
        handler.post(checkTask);
        fireDueAlarms();
        // The intent is never read, so the null intent a sticky restart delivers does no harm
        // here.
        return START_STICKY;
    }

    /**
     * Runs on every service start. Clock time becomes an HHMM integer and today's Persian date a
     * yyyyMMdd integer. These match alarms due today at or before now, or on any earlier day, that
     * are still done=0, and one is handled per call.
     */
    public void fireDueAlarms() {
        db = new DatabaseHelper(this.getBaseContext());
        Calendar Cal = Calendar.getInstance();
        int hour = Cal.get(Cal.HOUR_OF_DAY);
        int min = Cal.get(Cal.MINUTE);
        // Each part is padded to two digits and the result parsed. For example, 9:05 gives
        // "09"+"05", which becomes 905, the same form rescheduleAlarm stores in alarmTimeInt.
        int timeNow = Integer.valueOf(formatTimePart(hour) + formatTimePart(min));

        int day = Cal.get(Cal.DAY_OF_MONTH);
        int month = Cal.get(Cal.MONTH);
        int year = Cal.get(Cal.YEAR);

        PersianDate c = new PersianDate() ;
        c.fromGregorian(year, (month + 1), day);
        // Month and day are padded to two digits, so comparing the integers orders them like
        // dates; month 7, day 3 adds "0703" after the year.
        int dateNow = Integer.valueOf(String.valueOf(c.year) + toTwoDigitString(c.month) + toTwoDigitString(c.day));
        String query = "select * from Alarm where (alarmDateInt =" + dateNow + " And  alarmTimeInt<=" + timeNow + " And done=0 ) or " +
                "(alarmDateInt < " + dateNow + "  And done=0 )";
        AlarmItem alarm = db.queryAlarm(query);

        // When nothing is due, only the database is closed.
        if (alarm != null) {
            int Aid = alarm.id;
            msg = "\u062f\u0627\u0631\u0648\u06cc - " + alarm.nameDaro;
            // The second notification line uses the alarm's tozihYadavar text, or repeats nameDaro
            // when that is empty.
            if (!alarm.tozihYadavar.equals(""))
                presc = " \u06cc\u0627\u062f \u0622\u0648\u0631\u06cc \u0628\u0631\u0627\u06cc \u0645\u0635\u0631\u0641 - " + alarm.tozihYadavar;
            else
                presc = " \u06cc\u0627\u062f \u0622\u0648\u0631\u06cc \u0628\u0631\u0627\u06cc \u0645\u0635\u0631\u0641 - " + alarm.nameDaro;
            int alarmVolume = alarm.alarmVolume;
            int vibratePref = (alarm.alarmRepeate);
            // Must run after msg is set. It moves alarmDate and alarmTime forward, so the same row
            // stops matching the due query.
            rescheduleAlarm(alarm);
            AlarmManager alarmManager = (AlarmManager) this.getBaseContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(this.getBaseContext(), OnAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getService(this.getBaseContext(), Aid, intent, 0);
            alarmManager.cancel(pendingIntent);
            Intent it = new Intent(this.getBaseContext(), MainDaroYab.class);
            it.putExtra("ID", String.valueOf(alarm.id));
            it.putExtra("AlarmYear", String.valueOf(alarm));
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The alarm id is the request code, so each alarm gets its own content PendingIntent
            // and UPDATE_CURRENT refreshes its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this.getBaseContext(), alarm.id, it, PendingIntent
                    .FLAG_UPDATE_CURRENT);
            Bitmap largeicon = BitmapFactory.decodeResource(getResources(), R.drawable.notif_icon);

            // Reminders use a second channel, separate from the service's ongoing notification.
            String id = "daroyab_channel_2";
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "DaroyabService" ;
                String Description = "This is my channel" ;
                int importance = NotificationManager.IMPORTANCE_HIGH ;

                NotificationChannel mChannel = new NotificationChannel(id, name, importance) ;

                mChannel.setDescription(Description) ;
                mChannel.enableLights(true) ;
                mChannel.setLightColor(Color.RED) ;
                mChannel.enableVibration(true) ;
                mChannel.setVibrationPattern(new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400}) ;
                mChannel.setShowBadge(false) ;

                mNotificationManager.createNotificationChannel(mChannel) ;

            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,id);
            mBuilder.setContentTitle(msg);
            mBuilder.setSmallIcon(R.drawable.luncher_white);
            mBuilder.setContentText(presc);
            mBuilder.setLargeIcon(largeicon);
            mBuilder.setChannelId(id);
            mBuilder.setColor(Color.parseColor("#eb008b"));

            mBuilder.setWhen(System.currentTimeMillis());

            mBuilder.setContentIntent(contentIntent);
            Notification notification = mBuilder.build();
            // An alarmRepeate of 1 makes the sound repeat until the user responds; any other value
            // alerts only once. The assignment replaces the flags, so auto-cancel is added after
            // it.
            if (vibratePref == 1)
                notification.flags = Notification.FLAG_INSISTENT;
            else
                notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // From Android O on, the channel's settings control sound and vibration; these
            // per-notification fields matter on older versions.
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.defaults |= Notification.DEFAULT_SOUND;
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Sets the system notification stream to the alarm's own volume before posting, so
            // alarmVolume has to lie within that stream's range.
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, alarmVolume, 43);
            // alarmType 1 gives an empty sound Uri; other types play melodyUri, which must then be
            // non-null. Any non-zero type also vibrates, so 0 is sound only and 1 is vibration
            // only.
            if (alarm.alarmType == 1)
                notification.sound = Uri.parse("");
            else
                notification.sound = Uri.parse(alarm.melodyUri);
            if (alarm.alarmType != 0)
                notification.defaults |= Notification.DEFAULT_VIBRATE;

            NotificationManager noti = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling first makes a repeated alarm with the same id alert again instead of
            // silently updating.
            noti.cancel(Aid);
            noti.notify(Aid, notification);
        }
        db.close();
    }

    /**
     * Works out the alarm's next time and registers it with AlarmManager. It then writes the new
     * Persian date and time and the incremented dose count back to the row.
     */
    public void rescheduleAlarm(AlarmItem alarm) {
        Calendar currentCal = Calendar.getInstance();
        PersianDate jc = new PersianDate() ;
        Calendar ReNewCal = null;
        ReNewCal = (Calendar) currentCal.clone();

        int ADose = alarm.usageCount + 1;
        // alarmDate must be a Persian "y/m/d" and alarmTime "H:m"; other shapes throw while
        // parsing.
        String [] date = alarm.alarmDate.split("/");
        int y = Integer.valueOf(date[0]) ;
        int m = Integer.valueOf(date[1]) ;
        int d = Integer.valueOf(date[2]) ;
        String [] time = alarm.alarmTime.split(":");
        int hour_a = Integer.valueOf(time[0]) ;
        int min_a = Integer.valueOf(time[1]) ;

        jc.setIranianDate(y, m, d);
        int month = jc.getGregorianMonth();
        int day = jc.getGregorianDay();
        int year = jc.getGregorianYear();

        // DAY_OF_WEEK of today runs from 1 for Sunday to 7 for Saturday, which is the form
        // calcDelayHours expects.
        int dayNow = ReNewCal.get(Calendar.DAY_OF_WEEK);
        // Calendar months are zero-based, hence month - 1.
        ReNewCal.set(year, month - 1, day, hour_a, min_a, 0);
        int daysToAdd = 0;
        // "1111111" means every day. repeatTimes is then an interval in hours: for an alarm at
        // 08:00 with repeatTimes 8, the next time is 16:00.
        if ((alarm.weekDay).equals("1111111")) {
            daysToAdd = alarm.repeatTimes;
        } else {
            daysToAdd = calcDelayHours(dayNow, alarm.weekDay);
            // the next chosen weekday is counted from today
            ReNewCal.set(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DAY_OF_MONTH));
        }
        // daysToAdd holds hours, not days. If it is 0, the loop below is skipped and the stored
        // time can stay in the past.
        ReNewCal.add(Calendar.HOUR_OF_DAY, daysToAdd);
        // a reminder missed for longer than its interval moves on to its first time still ahead
        while (daysToAdd > 0 && !ReNewCal.after(currentCal))
            ReNewCal.add(Calendar.HOUR_OF_DAY, daysToAdd);
        ReNewCal.add(Calendar.SECOND, 0);

        Intent iin = new Intent(this.getBaseContext(), OnAlarmReceiver.class);
        // Relies on msg having been set by fireDueAlarms.
        iin.putExtra("IDname", msg.toString());
        // A data Uri with the target millis makes each intent distinct, so a new time gets its own
        // PendingIntent instead of replacing an earlier one.
        iin.setData(Uri.parse("timer:" + ReNewCal.getTimeInMillis()));
        PendingIntent pi = PendingIntent.getBroadcast(this.getBaseContext(), 1, iin, 0);
        AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device. From KitKat on, set() may deliver slightly late, because
        // the system is free to batch it.
        am.set(AlarmManager.RTC_WAKEUP, ReNewCal.getTimeInMillis(), pi);
        int hour = ReNewCal.get(Calendar.HOUR_OF_DAY);
        int minute = ReNewCal.get(Calendar.MINUTE);
        jc.fromGregorian(ReNewCal.get(Calendar.YEAR), ReNewCal.get(Calendar.MONTH) + 1, ReNewCal.get(Calendar.DAY_OF_MONTH));
        int persianYear = jc.year;
        int persianMonth = jc.month;
        int persianDay = jc.day;

        // Stored as "yyyy/MM/dd" and "HH:mm", with integer copies made by stripping the
        // separators; "08:30" becomes 830, the same form fireDueAlarms compares against.
        String dateNewFormatPersian = String.valueOf(persianYear) + "/" + toTwoDigitString(persianMonth) + "/" + toTwoDigitString(persianDay);
        String timeNewFormat = toTwoDigitString(hour) + ":" + toTwoDigitString(minute);
        final String query = "UPDATE Alarm SET alarmDate = '" + dateNewFormatPersian + "' " + ", alarmDateInt = " + Integer.valueOf(dateNewFormatPersian.replace("/", "")) + " " + ", " +
                "alarmTime = " + "'" + timeNewFormat + "'" + " " + ", alarmTimeInt = " + Integer.valueOf(timeNewFormat.replace(":", "")) + " " + ", tedadeMasraf=" + ADose + "" +
                "  WHERE AlarmID = " + alarm.id + "";
        // A separate helper, so the db field that fireDueAlarms closes afterwards is left alone.
        DatabaseHelper new_db = new DatabaseHelper(getBaseContext());
        new_db.executeStatement(query);
        new_db.close();
    }

    /**
     * Returns hours until the next day marked with a character other than '0' in aStr. Index i
     * stands for the day with DAY_OF_WEEK i, with Saturday (7) at index 0. For Monday (2) and
     * "0000100", index 3 adds 24 and index 4 returns 48. Today's own index is never checked, so a
     * pattern marking only today, or none, gives 168. aStr must be at least 7 characters.
     */
    public int calcDelayHours(int currentDay, String aStr) {
        if (currentDay == 7)
            currentDay = 0;
        int delay = 24;
        for (int i = currentDay + 1; i < 7; i++) {
            if (aStr.charAt(i) != '0')
                return delay;
            delay = delay + 24;
        }
        for (int i = 0; i < currentDay; i++) {
            if (aStr.charAt(i) != '0')
                return delay;
            delay = delay + 24;
        }
        return delay;
    }

    /**
     * Pads a single digit with a leading zero; for values 0–99 it gives the same result as
     * toTwoDigitString.
     */
    public String formatTimePart(int part) {
        String str = "";

        if (String.valueOf(part).length() < 2) {
            str = "0" + String.valueOf(part);
        } else
            str = String.valueOf(part);

        return str;
    }

    public String toTwoDigitString(int value) {
        String formatedValue = "";
        if (value < 10)
            formatedValue = "0" + value;
        else
            formatedValue = String.valueOf(value);
        return formatedValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending post on the handler, including queued runs of checkTask.
        handler.removeCallbacksAndMessages(null);
    }
}
