/*
 * Loads one stored reminder by the ID in the launching intent, fills an edit form with its date,
 * time, alarm type, ringtone, volume, weekday flags and texts, and hands each control to a
 * listener class that receives this activity. Saving goes through saveYadavar: it checks the
 * required fields, rebuilds the weekday string from the seven int flags, and rejects past moments
 * through isDateTimeNotPast. It then writes an UPDATE to the Alarm table, converts the Persian
 * date to Gregorian and schedules a wake-up broadcast to OnAlarmReceiver before returning to the
 * list screen. checkStoragePermission either prompts for storage permission or opens the system
 * ringtone picker, whose choice comes back in onActivityResult. The public fields are the state
 * shared with the listeners that are given this activity.
 */
package com.fenvirel.daroyab;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvirel.wakeup.OnAlarmReceiver;

import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.DayCheckListener;
import app.cynetia.ui.YadavarDatePickerOpenListener;
import app.cynetia.ui.YadavarAlarmTypeItemListener;
import app.cynetia.ui.PermissionDialogClickListener;
import app.cynetia.ui.YadavarAlarmTypeListener;
import app.cynetia.ui.SeekBarListener;
import app.cynetia.ui.TypefaceArrayAdapter;
import app.cynetia.ui.VisibilityPoller;
import app.cynetia.ui.YadavarSaveListener;
import app.cynetia.ui.YadavarRingtoneListener;
import app.cynetia.ui.YadavarTimePickerOpenListener;
import app.update.AppUtils;
import app.alarm.DatePickerDialog;
import app.alarm.PersianDate;
import app.alarm.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Form screen for editing one existing reminder row; its public fields double as the working copy
 * of that row until saveYadavar writes them back.
 */
public class EditYadavar extends HeaderFooter {
    public ViewGroup alternateViewGroup;
    public String month;
    public String day;
    public String hour;
    public String minute;
    public String year;
    public String alarmNameText;
    public String fontFileName = "byekan.ttf";
    public TextView timeView;
    public TextView dateView;
    public TextView ringtoneView;
    public TextView nameView;
    public TextView groupNameView;
    public EditText repeatTimesEdit;
    public EditText nameEdit;
    public EditText descriptionEdit;
    public EditText elatEdit;


    public TextView noAlarmView;
    public CheckBox repeatCheckBox;
    public RelativeLayout dateLayout, timeLayout, noAlarmLayout, ringtoneLayout, eachTimeLayout;
    public Uri ringtoneUri;
    public String ringtoneTitle = "";
    // days to repeat
    public int shanbeFlag = 1, yekshanbeFlag = 1, doshanbeFlag = 1,
            seshanbeFlag = 1, charshanbeFlag = 1, panjshanbeFlag = 1,
            jomeFlag = 1;
    /**
     * Mirrors repeatCheckBox: set to 1 in onCreate only when the stored value is 1, and written
     * unchanged into alarmRepeate on save.
     */
    public int alarmRepeat = 0;
    /**
     * Stored volume; the seek bar shows it scaled by 100, and the same field is written into
     * alarmVolume on save.
     */
    public int alarmVolume = 1;
    public CheckBox shanbeCheckBox, yekshanbeCheckBox, doshanbeCheckBox,
            seshanbeCheckBox, charshanbeCheckBox, panjshanbeCheckBox,
            jomeCheckBox;
    /**
     * Indexed directly by alarmType when loading and used as the option list in showOptionsDialog,
     * so its order must match the stored alarmType values 0 to 2.
     */
    public final String[] alarmTypeNames = {
            "\u0641\u0642\u0637 \u0645\u0644\u0648\u062f\u064a",
            "\u0641\u0642\u0637 \u0648\u064a\u0628\u0631\u0647",
            "\u0648\u064a\u0628\u0631\u0647 \u0648 \u0645\u0644\u0648\u062f\u064a"};
    public SeekBar volumeSeekBar;
    /**
     * Replaced by the stored value in onCreate; value 1 hides the ringtone row and makes
     * saveYadavar store an empty melody URI.
     */
    public int alarmType = 2;
    public Boolean ringtoneHidden = false;
    /**
     * Row key parsed from the intent extra; used in both the SELECT in onCreate and the WHERE
     * clause of the UPDATE.
     */
    public int alarmID;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before any lookup, because the form is inflated into R.id.lldata and this class
        // never sets a content view itself.
        super.onCreate(savedInstanceState);
        ViewGroup llcontentallpage = (ViewGroup) findViewById(R.id.lldata);
        ViewGroup.inflate(this, R.layout.sabtyadavar, llcontentallpage);

        Intent intent2 = getIntent();
        // The extra is read as Object and converted with toString, so either an Integer or a
        // String extra works; a missing extras bundle throws NullPointerException and non-numeric
        // text throws NumberFormatException.
        Object obj1 = intent2.getExtras().get("YADAVAR-ID");
        String objid = obj1.toString();
        alarmID = Integer.parseInt(objid);


        alternateViewGroup =
                (ViewGroup) findViewById(R.id.alternate_view_group);
        shanbeCheckBox = (CheckBox) findViewById(R.id.chkshanb);
        yekshanbeCheckBox = (CheckBox) findViewById(R.id.chkyekshan);
        doshanbeCheckBox = (CheckBox) findViewById(R.id.chkdoshanb);
        seshanbeCheckBox = (CheckBox) findViewById(R.id.chkseshan);
        charshanbeCheckBox = (CheckBox) findViewById(R.id.chkcharshanb);
        panjshanbeCheckBox = (CheckBox) findViewById(R.id.chkpanj);
        jomeCheckBox = (CheckBox) findViewById(R.id.chkjome);
        repeatCheckBox = (CheckBox) findViewById(R.id.chkrepete);
        volumeSeekBar = (SeekBar) findViewById(R.id.seekalarm);


        TextView txtshanbe = (TextView) findViewById(R.id.txtshanbe);
        TextView txtyekshanbe = (TextView) findViewById(R.id.txtyekshanb);
        TextView txtdoshanbe = (TextView) findViewById(R.id.txtdoshanbe);
        TextView txtseshanbe = (TextView) findViewById(R.id.txtseshanbe);
        TextView txtcharshanbe = (TextView) findViewById(R.id.txtcharshan);
        TextView txtpanjshanbe = (TextView) findViewById(R.id.txtpanjshanb);
        TextView txtjome = (TextView) findViewById(R.id.txtjome);
        TextView AlarmTimeView = (TextView) findViewById(R.id.txtlbltime);
        TextView AlarmDateView = (TextView) findViewById(R.id.txtlbldate);
        TextView nameTextView = (TextView) findViewById(R.id.txtheadname);
        TextView elatMesrafTextView = (TextView) findViewById(R.id.txtelatemasraf);
        TextView headElatTextView = (TextView) findViewById(R.id.txtheadetelaat);
        TextView headSayrTextView = (TextView) findViewById(R.id.txtheadtekrar);
        TextView headahangTextView = (TextView) findViewById(R.id.txtheadahahngovibre);
        TextView ringTextView = (TextView) findViewById(R.id.txtlblring);
        TextView elatTextView = (TextView) findViewById(R.id.txtelat);
        TextView noaalarmTextView = (TextView) findViewById(R.id.txtlblnoaalarm);
        nameView = (TextView) findViewById(R.id.txtAslName);
        groupNameView = (TextView) findViewById(R.id.txtAslGoroh);
        TextView descTextView = (TextView) findViewById(R.id.txttozedaro);
        dateView = (TextView) findViewById(R.id.txtselectdate);
        timeView = (TextView) findViewById(R.id.txtslecttime);
        ringtoneView = (TextView) findViewById(R.id.txtribngton);

        repeatTimesEdit = (EditText) findViewById(R.id.edteachtime);
        nameEdit = (EditText) findViewById(R.id.editnamedaro);
        descriptionEdit = (EditText) findViewById(R.id.edittozedaro);
        elatEdit = (EditText) findViewById(R.id.editelat);

        Button btnSabtAlarm = (Button) findViewById(R.id.btnsabt);
        dateLayout = (RelativeLayout) findViewById(R.id.reldateshoro);
        timeLayout = (RelativeLayout) findViewById(R.id.reltimeshoro);
        noAlarmLayout = (RelativeLayout) findViewById(R.id.relnoaalarm);
        ringtoneLayout = (RelativeLayout) findViewById(R.id.relringtone);
        eachTimeLayout = (RelativeLayout) findViewById(R.id.releachtime);

        noAlarmView = (TextView) findViewById(R.id.txtnoaalarm);


        // Applies the font to the whole inflated form subtree; fontFileName is reused by
        // showOptionsDialog for the dialog title and list.
        AppUtils.applyTypeface(llcontentallpage, "fonts/" + fontFileName);


        // The ID is an int, so the concatenated query holds only digits; the helper is closed
        // right after because the returned AlarmItem carries every value used below.
        DatabaseHelper db = new DatabaseHelper(EditYadavar.this);
        AlarmItem alarm = db.queryAlarm("SELECT * FROM Alarm where AlarmID =" + alarmID);
        db.close();
        alarmVolume = alarm.getAlarmVolume();
        dateView.setText(alarm.alarmDate);
        timeView.setText(alarm.alarmTime);

        // alarm.alarmType is used as an array index, so a stored value outside 0 to 2 would throw
        // here.
        noAlarmView.setText(alarmTypeNames[alarm.alarmType]);
        alarmType = alarm.alarmType;

        AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // The bar range is the ring stream's max volume times 100, and progress is the stored
        // volume times 100; for a max of 7 and stored volume 3 this gives max 700 and progress
        // 300.
        this.volumeSeekBar.setMax(maxVolume * 100);
        this.volumeSeekBar.setProgress((int) (alarmVolume * 100));
        this.volumeSeekBar.incrementProgressBy(1);
        // Type 1 hides the ringtone row and leaves ringtoneUri null; any other type parses the
        // stored melodyUri and shows its title cut to 20 characters.
        if (alarmType == 1) {

            ringtoneLayout.setVisibility(View.GONE);
        } else {
            ringtoneUri = Uri.parse(alarm.melodyUri);
            ringtoneView.setText(getRingtoneTitle(ringtoneUri));
        }


        // Only the value 1 checks the box; for any other value the box stays as inflated and
        // alarmRepeat keeps its default 0.
        if (alarm.getAlarmRepeat() == 1) {
            repeatCheckBox.setChecked(true);
            alarmRepeat = 1;
        }

        nameEdit.setText(alarm.nameYadavar);

        descriptionEdit.setText(alarm.getTozihYadavar());
        alarmNameText = alarm.nameDaro;
        elatEdit.setText(alarm.elatYadavar);
        repeatTimesEdit.setText(String.valueOf(alarm.repeatTimes));
        // Characters 0 to 6 map, in order, to the boxes from shanbe to jome, the same order
        // saveYadavar uses to rebuild the string, so the stored value must render to at least
        // seven characters.
        String weekDays = String.valueOf(alarm.weekDay);
        // The flag fields start at 1, so each else branch must clear its flag explicitly or an
        // unchecked day would be saved as set.
        if (weekDays.charAt(0) == '1') {
            shanbeCheckBox.setChecked(true);
            shanbeFlag = 1;
        } else
            shanbeFlag = 0;
        if (weekDays.charAt(1) == '1') {
            yekshanbeCheckBox.setChecked(true);
            yekshanbeFlag = 1;
        } else
            yekshanbeFlag = 0;
        if (weekDays.charAt(2) == '1') {
            doshanbeCheckBox.setChecked(true);
            doshanbeFlag = 1;
        } else
            doshanbeFlag = 0;
        if (weekDays.charAt(3) == '1') {
            seshanbeCheckBox.setChecked(true);
            seshanbeFlag = 1;
        } else
            seshanbeFlag = 0;
        if (weekDays.charAt(4) == '1') {
            charshanbeCheckBox.setChecked(true);
            charshanbeFlag = 1;
        } else
            charshanbeFlag = 0;
        if (weekDays.charAt(5) == '1') {
            panjshanbeCheckBox.setChecked(true);
            panjshanbeFlag = 1;
        } else
            panjshanbeFlag = 0;
        if (weekDays.charAt(6) == '1') {
            jomeCheckBox.setChecked(true);
            jomeFlag = 1;
        } else
            jomeFlag = 0;


        // Reads alarmNameText, which is set from the stored row a few lines above, so this call
        // has to stay after that assignment.
        showAlarmName();

        // Each listener is built with this activity so it can reach the public fields and methods
        // such as saveYadavar and showSelectionDialog.
        dateLayout.setOnClickListener(new YadavarDatePickerOpenListener(this));
        timeLayout.setOnClickListener(new YadavarTimePickerOpenListener(this));
        noAlarmLayout.setOnClickListener(new YadavarAlarmTypeListener(this));
        ringtoneLayout.setOnClickListener(new YadavarRingtoneListener(this));
        btnSabtAlarm.setOnClickListener(new YadavarSaveListener(this));


        // The first VisibilityPoller run is delayed 600 ms on the main thread's handler, and the
        // poller is given that same handler.
        Handler handler = new Handler();
        handler.postDelayed(new VisibilityPoller(this, handler), 600);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));


        // One shared DayCheckListener serves all seven day boxes and the repeat box.
        shanbeCheckBox.setOnClickListener(dayClickListener);
        yekshanbeCheckBox.setOnClickListener(dayClickListener);
        doshanbeCheckBox.setOnClickListener(dayClickListener);
        seshanbeCheckBox.setOnClickListener(dayClickListener);
        charshanbeCheckBox.setOnClickListener(dayClickListener);
        panjshanbeCheckBox.setOnClickListener(dayClickListener);
        jomeCheckBox.setOnClickListener(dayClickListener);
        repeatCheckBox.setOnClickListener(dayClickListener);

    }


    /**
     * Field initializers run during construction, before onCreate, so this listener is created
     * while no views have been looked up yet; it is only attached to the check boxes at the end of
     * onCreate.
     */
    public View.OnClickListener dayClickListener = new DayCheckListener(this);

    /**
     * Static and given the activity explicitly so the save listener can call it; on any validation
     * failure it shows a snackbar and leaves both the database and the screen unchanged.
     */
    public static void saveYadavar(EditYadavar  activity) {

        // An empty repeat count, name, date or time stops the save here with an indefinite
        // snackbar on alternateViewGroup.
        if (activity.repeatTimesEdit.getText().toString().equals("") || activity.nameEdit.getText().toString().equals("") || activity.dateView.getText().toString().equals("") || activity.timeView.getText().toString().equals("")) {

            AppUtils.showIndefiniteSnackbar(activity.alternateViewGroup, "\u0647\u0645\u0647 \u0645\u0648\u0627\u0631\u062f \u0631\u0627 \u067e\u0631 \u06a9\u0646\u06cc\u062f", "#BE505D");


        } else {

            // Concatenates the seven 0/1 flags in week order; for example flags 1,0,1,1,1,1,1 give
            // "1011111".
            String weekDays = Integer.toString(activity.shanbeFlag)
                    + Integer.toString(activity.yekshanbeFlag)
                    + Integer.toString(activity.doshanbeFlag)
                    + Integer.toString(activity.seshanbeFlag)
                    + Integer.toString(activity.charshanbeFlag)
                    + Integer.toString(activity.panjshanbeFlag)
                    + Integer.toString(activity.jomeFlag);
            String DateText = activity.dateView.getText().toString();
            String TimeText = activity.timeView.getText().toString();

            int alarmType = activity.alarmType;
            String ringtoneUri = "";

            // Alarm type 1 always stores an empty melody; otherwise the currently selected URI is
            // stored as text.
            if (alarmType == 1)
                ringtoneUri = "";
            else if (!activity.ringtoneUri.equals(""))
                ringtoneUri = activity.ringtoneUri.toString();

            // single quotes are doubled so the text stays inside the SQL literals
            String name = activity.nameEdit.getText().toString().replace("'", "''");
            String tozih = activity.descriptionEdit.getText().toString().replace("'", "''");
            String elat = activity.elatEdit.getText().toString().replace("'", "''");

            // repeateTime keeps the typed count only when all seven days are set, so "1111111"
            // with "3" stores 3 and any other pattern stores 0. alarmDateInt and alarmTimeInt drop
            // the separators, so "1402/05/09" gives 14020509 and "07:30" gives the SQL integer
            // 0730, read as 730. done is reset to 0 on every save.
            String statement = "Update Alarm set startDate = '" + DateText
                    + "' , alarmDate = '" + DateText + "' , startTime = '"
                    + TimeText + "' , alarmTime = '" + TimeText
                    + "' , weekDay = '" + weekDays + "', repeateTime = "
                    + (weekDays.equals("1111111") ? Integer.parseInt(activity.repeatTimesEdit.getText().toString()) : 0) +
                    ", alarmType="
                    + alarmType
                    + ", melodyUri = '"
                    + ringtoneUri
                    + "',nameYadavar='" + name
                    + "', tozihYadavar='" + tozih
                    + "', elatYadavar='" + elat
                    + "', alarmDateInt = " + DateText.replace("/", "")
                    + " , alarmTimeInt = " + TimeText.replace(":", "")
                    + " , alarmRepeate =" + activity.alarmRepeat
                    + " , alarmVolume ="
                    + activity.alarmVolume
                    + " ,done=0 where AlarmID='"
                    + activity.alarmID + "'";

            // The UPDATE runs only after the date/time check passes; if it fails,
            // isDateTimeNotPast has already shown its snackbar and nothing is written or
            // scheduled.
            if (activity.isDateTimeNotPast(DateText, TimeText)) {
                DatabaseHelper ausecaseHelper = new DatabaseHelper(activity);
                ausecaseHelper.executeStatement(statement);
                ausecaseHelper.close();
                // pdate is first set from today's Gregorian date and then overwritten with the
                // reminder's Persian date, whose Gregorian fields feed the alarm Calendar.
                PersianDate pdate = new PersianDate();
                Calendar cal = Calendar.getInstance();
                Calendar calndr = (Calendar) cal.clone();
                int currentHour = cal.get(Calendar.HOUR_OF_DAY);
                int currentMinute = cal.get(Calendar.MINUTE);
                pdate.fromGregorian(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                String[] dateParts = DateText.split("/");
                String[] timeParts = TimeText.split(":");
                int alarmYear = Integer.valueOf(dateParts[0]);
                int alarmMonth = Integer.valueOf(dateParts[1]);
                int alarmDay = Integer.valueOf(dateParts[2]);
                int alarmHour = Integer.valueOf(timeParts[0]);
                int alarmMinute = Integer.valueOf(timeParts[1]);
                pdate.setIranianDate(alarmYear, alarmMonth, alarmDay);
                // Subtracting 1 gives the zero-based month that Calendar.set expects.
                int georgianAlarmMonth = pdate.getGregorianMonth() - 1;
                int georgianAlarmDay = pdate.getGregorianDay();
                int georgianAlarmYear = pdate.getGregorianYear();
                // A converted year earlier than the current one is raised to the current year; the
                // month and day are kept.
                if (georgianAlarmYear < Calendar.getInstance().get(Calendar.YEAR))
                    georgianAlarmYear = Calendar.getInstance().get(Calendar.YEAR);
                // When the chosen hour and minute equal the current ones, the minute is moved one
                // ahead; for example 14:05 now becomes 14:06. A minute of 60 rolls into the next
                // hour because Calendar is lenient by default.
                if (alarmHour == currentHour && alarmMinute == currentMinute)
                    alarmMinute++;
                // calndr is a clone of now, and this set call does not reset milliseconds, so the
                // trigger time keeps the current millisecond part with seconds set to 0.
                calndr.set(georgianAlarmYear, georgianAlarmMonth,
                        georgianAlarmDay, Integer.valueOf(alarmHour),
                        Integer.valueOf(alarmMinute), 0);
                Intent intent = new Intent(
                        activity.getBaseContext(), OnAlarmReceiver.class);
                intent.putExtra("IDname", activity.nameEdit.getText().toString());
                // The "timer:" data URI carries the trigger millis, so intents for different times
                // differ under Intent.filterEquals and get separate PendingIntents even though the
                // request code is always 1.
                intent.setData(Uri.parse("timer:"
                        + calndr.getTimeInMillis()));
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        activity.getBaseContext(), 1, intent, 0);
                AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
                am.set(AlarmManager.RTC_WAKEUP, calndr.getTimeInMillis(),
                        pendingIntent);
                // The list screen is opened and this activity finished only after a successful
                // save and schedule.
                activity.goToAlarmList();
            }
        }
    }

    /**
     * Static entry point so a listener holding the activity can open the alarm-type dialog.
     */
    public static void showSelectionDialog(EditYadavar activity) {
        activity.showOptionsDialog();
    }

    /**
     * Expects fixed-width "yyyy/MM/dd" and "HH:mm" text, with two-digit month, day, hour and
     * minute; the same offsets are applied to today's Persian date and time from the picker
     * dialogs. Fields are compared from year down to minute, and a moment equal to now counts as
     * past: with now at 1402/05/09 14:05, the selection 14:05 returns false and shows the
     * snackbar, while 14:06 returns true.
     */
    public Boolean isDateTimeNotPast(String DateText, String TimeText) {
        int seletedYear = Integer.parseInt(DateText.substring(0, 4));
        int selectedMonth = Integer.parseInt(DateText.substring(5, 7));
        int selectedDay = Integer.parseInt(DateText.substring(8, 10));

        int selectedHour = Integer.parseInt(TimeText.substring(0, 2));
        int selectedMinute = Integer.parseInt(TimeText.substring(3, 5));

        DatePickerDialog datePickerDialog = new DatePickerDialog(EditYadavar.this);
        TimePickerDialog timePickerDialog = new TimePickerDialog(EditYadavar.this);
        String currentDate = datePickerDialog.getTodayText();
        String currentTime = timePickerDialog.getCurrentTime();
        int currentYear = Integer.parseInt(currentDate.substring(0, 4));
        int currentMonth = Integer.parseInt(currentDate.substring(5, 7));
        int currentDay = Integer.parseInt(currentDate.substring(8, 10));

        int currentHour = Integer.parseInt(currentTime.substring(0, 2));
        int currentMinute = Integer.parseInt(currentTime.substring(3, 5));


        if (seletedYear > currentYear) {
            return true;
        } else if (seletedYear == currentYear && selectedMonth > currentMonth) {
            return true;
        } else if (seletedYear == currentYear && selectedMonth == currentMonth && selectedDay > currentDay) {
            return true;
        } else if (seletedYear == currentYear && selectedMonth == currentMonth && selectedDay == currentDay && selectedHour > currentHour) {
            return true;
        } else if (seletedYear == currentYear && selectedMonth == currentMonth && selectedDay == currentDay && selectedHour == currentHour && selectedMinute > currentMinute) {
            return true;
        } else {
            // Every non-future case lands here, including the current minute itself, and shows the
            // message on alternateViewGroup before returning false.
            AppUtils.showIndefiniteSnackbar(alternateViewGroup, "\u0644\u0637\u0641\u0627 \u062a\u0627\u0631\u06cc\u062e \u0648 \u0632\u0645\u0627\u0646 \u06af\u0630\u0634\u062a\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0646\u06cc\u062f", "#BE505D");
            return false;
        }
    }


    /**
     * Besides returning text, this stores the full title in the ringtoneTitle field; the returned
     * text is the first 20 characters plus "..." when the title is longer, so a 25-character title
     * comes back as 20 characters and an ellipsis.
     */
    public String getRingtoneTitle(Uri ringtoneUri) {
        Ringtone ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
        ringtoneTitle = ringtone.getTitle(this);
        if (ringtoneTitle.length() > 20)
            return ringtoneTitle.substring(0, 20) + "...";
        return ringtoneTitle;
    }

    /**
     * checkCallingOrSelfPermission also passes when the permission is held by this app itself, not
     * just by a calling process.
     */
    public boolean hasPermission(String permission) {
        return (checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Adds the permission to the list only when it is not granted. It then returns the rationale
     * state of WRITE_EXTERNAL_STORAGE, whatever permission was passed, and returns true when the
     * permission is already granted.
     */
    public boolean addMissingPermission(List<String> missingPermissions,
                                        String permission, Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                permission) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);

            return ActivityCompat.shouldShowRequestPermissionRationale(EditYadavar.this,
                            "android.permission.WRITE_EXTERNAL_STORAGE");
        }

        return true;
    }

    /**
     * Same 20-character rule as getRingtoneTitle: longer text becomes its first 20 characters
     * followed by "...", and shorter text is returned unchanged.
     */
    public String shortenText(String text) {
        if (text.length() > 20) {
            text = text.substring(0, 20) + "...";
        }

        return text;
    }

    /**
     * Only the R.id.btnbar click is handled, and it goes back to the list; clicks on any other ID
     * are ignored.
     */
    @Override
    public void btnbtnClick(View v) {

        switch (v.getId()) {
            case R.id.btnbar:

                goToAlarmList();


                break;
        }

    }

    /**
     * When storage permission is already held, this falls through to the ringtone picker. Below
     * Android M it returns without opening the picker. Otherwise it shows a prompt dialog whose OK
     * listener receives the missing permissions, and returns without opening the picker.
     */
    public void checkStoragePermission() {
        if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            List<String> promptMsgs = new ArrayList<>();
            List<String> missingPermissions = new ArrayList<>();

            // A true result adds the single storage entry to promptMsgs; on false the else branch
            // below adds that entry itself, so both paths produce the same message.
            if (addMissingPermission(missingPermissions,
                    "android.permission.WRITE_EXTERNAL_STORAGE", EditYadavar.this)) {
                promptMsgs.add("\u0646\u0648\u0634\u062a\u0646 \u062f\u0631 \u06a9\u0627\u0631\u062a \u062d\u0627\u0641\u0638\u0647 ");
            }

            String promptMsg = "";
            DialogInterface.OnClickListener dialogOkListener = null;

            if (missingPermissions.size() > 0) {
                if (promptMsgs.size() > 0) {
                    promptMsg = "\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u0648\u0634\u0647 \u0622\u0647\u0646\u06af \u0647\u0627 \u0645\u0627 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc  " + promptMsgs.get(0);

                    // Joins any further entries after the first with a separator; with only one
                    // permission checked, this loop does not run.
                    for (int i = 1; i < promptMsgs.size(); i++) {
                        promptMsg += " \u0648 " + promptMsgs.get(i);
                    }

                    promptMsg += "  \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u062f\u0631 \u062f\u06cc\u0627\u0644\u0648\u06af \u0628\u0639\u062f\u06cc  \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631\u0648\u06cc \u06af\u0632\u06cc\u0646\u0647 Allow" +
                            " \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u0631\u0648 \u0642\u0628\u0648\u0644 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u06a9\u0627\u0631 \u06a9\u0646\u062f";
                    dialogOkListener = new PermissionDialogClickListener(EditYadavar.this, missingPermissions);
                } else {
                    promptMsgs.add("\u0646\u0648\u0634\u062a\u0646 \u062f\u0631 \u06a9\u0627\u0631\u062a \u062d\u0627\u0641\u0638\u0647 ");
                    promptMsg = "\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u0648\u0634\u0647 \u0622\u0647\u0646\u06af \u0647\u0627 \u0645\u0627 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc  "
                            + promptMsgs.get(0);
                    promptMsg += "  \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u062f\u0631 \u062f\u06cc\u0627\u0644\u0648\u06af \u0628\u0639\u062f\u06cc  \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631\u0648\u06cc \u06af\u0632\u06cc\u0646\u0647 Allow" +
                            " \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u0631\u0648 \u0642\u0628\u0648\u0644 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u06a9\u0627\u0631 \u06a9\u0646\u062f";
                    dialogOkListener = new PermissionDialogClickListener(EditYadavar.this, missingPermissions);
                }

                AppUtils.showAlertDialog(this, promptMsg, dialogOkListener, null);
                return;
            }
        }

        // Reached only when the permission is already held or when no permission was added to
        // missingPermissions.
        openRingtonePicker();

    }


    /**
     * Starts the list in a new task with the old task cleared and uses a custom slide animation.
     * It then finishes this screen, so back navigation never returns to the edit form.
     */
    public void goToAlarmList() {
        Intent i = new Intent(EditYadavar.this, NamayeshListYadavar.class);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_left, R.anim.fr_push_out_right);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i, options.toBundle());
        finish();
    }

    /**
     * The group label is always hidden; the name label is hidden when alarmNameText is null or
     * empty and otherwise shows a prefix plus the name cut by shortenText.
     */
    public void showAlarmName() {
        groupNameView.setVisibility(View.GONE);
        if (alarmNameText == null || alarmNameText.equals("")) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setText("\u0646\u0627\u0645 \u062f\u0627\u0631\u0648 : " + shortenText(alarmNameText));
        }
    }

    /**
     * Preselects the current ringtoneUri, leaves out the silent option, and lists alarm sounds;
     * the 0x30 request code is matched in onActivityResult.
     */
    public void openRingtonePicker() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "\u0622\u0647\u0646\u06af \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f\u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f : ");
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri);

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);

        intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);

        startActivityForResult(intent, 0x30);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Cancelled or failed results return above, so the stored ringtone is changed only for an
        // OK result carrying request code 0x30.
        if (requestCode == 0x30) {
            Uri resultUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // This fallback text in ringtoneTitle is overwritten by getRingtoneTitle on the next
            // line whenever that call returns.
            ringtoneTitle = resultUri != null ? resultUri.toString() : "Defualt";
            ringtoneView.setText(getRingtoneTitle(resultUri));

            // ringtoneUri is assigned after the title is shown; saveYadavar later stores it as
            // text unless the alarm type is 1.
            ringtoneUri = resultUri;

        }
    }

    /**
     * Back goes to the list screen through goToAlarmList rather than to the previous activity.
     */
    @Override
    public void onBackPressed() {
        goToAlarmList();
    }

    /**
     * Only request code 244 is handled. When the first result is missing or denied and the system
     * no longer offers a rationale for WRITE_EXTERNAL_STORAGE, a timed snackbar is shown; a denial
     * that still allows a rationale shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 244:
                if ((grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(EditYadavar.this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    String info = "\u0628\u0631\u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u06af\u06cc\u0631\u06cc \u0648 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u062f\u0646 \u0622\u0646 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0647\u0633\u062a \u06a9\u0647" +
                            " \u0634\u0645\u0627 \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u06cc\u062f \u0627\u0632 \u0637\u0631\u06cc\u0642 \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0631\u0648\u0628\u0631\u0648 \u0622\u0646\u0631\u0627 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0628\u062e\u0634 " +
                            "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0648 \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u0628\u062e\u0634 \u0645\u062c\u0648\u0632\u0647\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.";
                    AppUtils.showTimedSnackbar(EditYadavar.this, alternateViewGroup, info, "#BE505D");
                }
                break;
        }

    }

    /**
     * Builds an untitled dialog with a transparent window background and a fixed-size title in the
     * form's font. It lists alarmTypeNames through TypefaceArrayAdapter, and
     * YadavarAlarmTypeItemListener gets the list and dialog so it can handle the pick and close
     * the dialog.
     */
    public final void showOptionsDialog() {
        final Dialog dialog = new Dialog(EditYadavar.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogselect);
        dialog.setCancelable(true);
        dialog.show();
        ListView alertListView = (ListView) dialog.findViewById(R.id.llistselect);
        TextView titleEdit = (TextView) dialog.findViewById(R.id.hedearconfexit);
        // The typeface is loaded from assets again on each call, using the same fontFileName
        // applied to the form in onCreate.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName + "");
        titleEdit.setTextSize(21);
        titleEdit.setTypeface(font);
        titleEdit.setText("\u064a\u06a9 \u0645\u0642\u062f\u0627\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f");
        TypefaceArrayAdapter arrayAdapter2 = new
                TypefaceArrayAdapter(this, EditYadavar.this,
                R.layout.slectreqyear, alarmTypeNames, font);
        alertListView.setAdapter(arrayAdapter2);
        alertListView.setOnItemClickListener(new YadavarAlarmTypeItemListener(this, alertListView, dialog));
    }

}
