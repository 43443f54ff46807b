/*
 * Runs the form for creating a reminder alarm, optionally tied to a drug passed in through intent
 * extras. onCreate builds the form, loads fonts, reads the caller type and drug, checks all
 * weekday boxes and attaches click handlers, and the ringtone flow runs checkStoragePermission,
 * then pickRingtone, then onActivityResult. saveAlarm validates the form and builds an insert for
 * the Alarm table. It rejects past date-times, writes the row, converts the chosen Iranian date to
 * Gregorian and sets an RTC_WAKEUP alarm, then broadcasts to OnAlarmReceiver and returns to the
 * alarm list. This class never assigns day, month, year, hour or minute, so saveAlarm uses
 * whatever was stored in them before it runs; the day flags, alarmType, alarmRepeate and
 * alarmVolume start at the defaults given here.
 */
package com.fenvirel.daroyab;

import android.Manifest.permission;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvirel.wakeup.OnAlarmReceiver;

import app.alarm.DatePickerDialog;
import app.alarm.PersianDate;
import app.alarm.TimePickerDialog;
import app.common.text.util.StringUtils;
import app.cynetia.ui.AnimationPollRunnable;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.TanzimDatePickerOpenListener;
import app.cynetia.ui.TanzimAlarmTypeItemListener;
import app.cynetia.ui.EmptyDialogListener;
import app.cynetia.ui.PermissionRequestListener;
import app.cynetia.ui.TanzimLeaveListener;
import app.cynetia.ui.TanzimRingtoneListener;
import app.cynetia.ui.TanzimAlarmTypeListener;
import app.cynetia.ui.TanzimSaveListener;
import app.cynetia.ui.TanzimTimePickerOpenListener;
import app.cynetia.ui.TypefaceArrayAdapter;
import app.cynetia.ui.VolumeSeekListener;
import app.cynetia.ui.WeekdayCheckListener;
import app.update.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TanzimSaat extends HeaderFooter
{
	public TextView selectTimeText;
	public TextView selectDateText;
	public TextView noAlarmText;
	public TextView ringtoneText;
	public TextView drugNameText;
	public TextView drugGroupText;
	public TextView repeatText;
	public EditText editRepeatTime;
	public EditText editDrugName;
	public EditText editDescription;
	public EditText editReason;
	public RelativeLayout dateLayout;
	public RelativeLayout timeLayout;
	public RelativeLayout noAlarmLayout;
	public RelativeLayout ringtoneLayout;
	public RelativeLayout timeEditLayout;
	/**
	 * Joined by saveAlarm as year/month/day, and isFutureDateTime reads fixed positions 0-4, 5-7
	 * and 8-10 of that text, so year needs four digits and month and day need two (zero-padded).
	 */
	public String day;
	public String month;
	public String year;
	/**
	 * Joined as hour:minute and read at positions 0-2 and 3-5, so both need two digits; "08" and
	 * "05" give "08:05" and the text 0805 in the alarmTimeInt column.
	 */
	public String hour;
	public String minute;
	public CheckBox checkSaturday;
	public CheckBox checkSunday;
	public CheckBox checkMonday;
	public CheckBox checkTuesday;
	public CheckBox checkWednesday;
	public CheckBox checkThursday;
	public CheckBox checkFriday;
	public CheckBox checkRepeat;
	public Typeface appTypeface;
	public ViewGroup alternate_view_group;
	/**
	 * Both names are resolved under the assets fonts folder; the regular face styles the weekday
	 * labels and the select dialog, and the bold face styles most other labels.
	 */
	public String fontFileRegular = "byekan.ttf";
	public String fontFileBold = "BMitraBd.ttf";
	public int drugId;
	public String drugName;
	public String classType;
	public TextView toDrugText;

	public Uri ringtoneUri;
	public String ringtoneTitle = "";

	/* Flags to create alarm Flag = 1 mean Select, Flag = 0 mean not Select*/
	public int saturdayFlag = 1,sundayFlag = 1, mondayFlag = 1,tuesdayFlag = 1, wednesdayFlag = 1, thursdayFlag = 1, fridayFlag = 1;
	/**
	 * Both values are written unchanged into the alarmRepeate and alarmVolume columns by
	 * saveAlarm.
	 */
	public int alarmRepeate = 0, alarmVolume = 1; 

	public Boolean ringtoneHidden = false;

	/**
	 * Needs classType set first, so onCreate calls it only after reading CLASS-TYPE. "ViewDrug"
	 * shows a group line taken from the DRUG-NAME extra plus a name line, "ViewDrugGiahi" hides
	 * the group line, and any other caller hides both lines. Each shown value passes through
	 * shortenText.
	 */
	public void updateHeader(){
		if(classType.equals("ViewDrug")){
			Bundle b = getIntent().getExtras();
			String shortDrugName = b.getString("DRUG-NAME");
			shortDrugName = shortenText(shortDrugName);
			drugGroupText.setText("\u06af\u0631\u0648\u0647 \u062f\u0627\u0631\u0648 : " + shortDrugName);       
			drugNameText.setText("\u0646\u0627\u0645 \u062f\u0627\u0631\u0648 : " + shortenText(drugName));
		}
		else if (classType.equals("ViewDrugGiahi")){ 
			drugGroupText.setVisibility(View.GONE);
			drugNameText.setText("\u0646\u0627\u0645 \u062f\u0627\u0631\u0648 : " + shortenText(drugName));
		}  
		else {			
			drugGroupText.setVisibility(View.GONE);
			drugNameText.setVisibility(View.GONE);
		}	
	}
	/**
	 * Opens the system ringtone picker limited to alarm sounds, with the silent option hidden and
	 * the current ringtoneUri preselected. Request code 48 is the one onActivityResult matches.
	 */
	public void pickRingtone()  
	{
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "\u0622\u0647\u0646\u06af \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f\u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f : ");
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);

		intent.putExtra("android.intent.extra.screenOrientation", Configuration.ORIENTATION_PORTRAIT);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);

		startActivityForResult(intent, 48);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled picker leaves ringtoneUri and the shown label unchanged.
		if (resultCode != RESULT_OK) return; 
		switch(requestCode) 
		{
		case 48:
			Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			if (pickedUri != null){ 
				// A ringtone was picked; save it.
				ringtoneTitle = pickedUri.toString();
			}
			else ringtoneTitle = "Defualt";
			// getRingtoneTitle also stores the tone's full display title in ringtoneTitle,
			// replacing the value assigned just above.
			ringtoneText.setText(getRingtoneTitle(pickedUri));
			// save new uri
			ringtoneUri = pickedUri;	
			break;
			default:
				break;
		}
	}
	/**
	 * Looks up the tone through RingtoneManager and caches its full title in ringtoneTitle. Only
	 * the returned label is shortened: a 25-character title comes back as its first 20 characters
	 * plus "...", 23 in all.
	 */
	public String getRingtoneTitle(Uri ringtoneUriTitle) 
	{
		// load the ringtone data
		final Ringtone tone = RingtoneManager.getRingtone(TanzimSaat.this, ringtoneUriTitle);
		// get a human presentable title
		ringtoneTitle = tone.getTitle(TanzimSaat.this);
		// reduce the shown title to a max of 20 chars
		if (ringtoneTitle.length() > 20)
			return ringtoneTitle.substring(0, 20) + "...";
		return ringtoneTitle;
	}
	/**
	 * Check for app permission
	 * @param permission permission type
	 * @return true if app has found permission and false otherwise
	 */  
	public boolean hasPermission(String permission){
		// checkCallingOrSelfPermission covers both this process and any IPC caller; here it runs
		// on the activity's own thread, so it reflects the app's own grant.
		return (checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 244 is handled. The snackbar appears only when the first result is not
		// granted and the system will no longer show a rationale for storage writing, which after
		// a denial means the user asked not to be prompted again.
		if (requestCode == 244) {

			if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					&& !ActivityCompat.shouldShowRequestPermissionRationale(this,permission.WRITE_EXTERNAL_STORAGE)){
				AppUtils.showTimedSnackbar(
						this,alternate_view_group,
						"\u0628\u0631\u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u06af\u06cc\u0631\u06cc \u0648 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u062f\u0646 \u0622\u0646 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0647\u0633\u062a \u06a9\u0647 \u0634\u0645\u0627 \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u06cc\u062f \u0627\u0632 \u0637\u0631\u06cc\u0642 \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0631\u0648\u0628\u0631\u0648 \u0622\u0646\u0631\u0627 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0628\u062e\u0634 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0648 \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u0628\u062e\u0634 \u0645\u062c\u0648\u0632\u0647\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.", "#BE505D"
						);
			}
		}
	}
	/**
	 * Adds the permission to listDenied only when it is not granted. Returns true when it is
	 * granted or when a rationale should be shown for storage writing, and returns false when it
	 * is denied and no rationale is due.
	 */
	public boolean addDeniedPermission(List<String> listDenied , String permissionToBeRequested ,Activity activity) {
		if(ContextCompat.checkSelfPermission(activity, permissionToBeRequested) != PackageManager.PERMISSION_GRANTED) {
			listDenied.add(permissionToBeRequested);
			if(!ActivityCompat.shouldShowRequestPermissionRationale(this,permission.WRITE_EXTERNAL_STORAGE)){
				return false;
			}
			else return true; 
		}
		else{
			return true;
		}
	}
	/**
	 * Gate in front of pickRingtone: with storage writing granted the picker opens at once.
	 * Otherwise, on API 23 and later, an explanation dialog is shown and the picker is not opened.
	 * Below API 23 the method returns without opening the picker.
	 */
	public void checkStoragePermission(){
		if(!hasPermission(permission.WRITE_EXTERNAL_STORAGE)){
			List<String> errorList = new ArrayList<String>();
			List<String> deniedPermissions = new ArrayList<String>();
			if(Build.VERSION.SDK_INT < 23) return;

			// A true result means the permission is still denied but a rationale applies, so the
			// storage label goes into the message list.
			if(addDeniedPermission(deniedPermissions,permission.WRITE_EXTERNAL_STORAGE,this)){
					errorList.add("\u0646\u0648\u0634\u062a\u0646 \u062f\u0631 \u06a9\u0627\u0631\u062a \u062d\u0627\u0641\u0638\u0647 ");
			}	

			if(deniedPermissions.size()>0){
				// Both branches build the message around the same storage label and pass the
				// denied list to a PermissionRequestListener as the positive action of the alert.
				if(errorList.size()>0){
					DialogInterface.OnClickListener	Okclick = new PermissionRequestListener(this,deniedPermissions);
					String messagePermission = "\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u0648\u0634\u0647 \u0622\u0647\u0646\u06af \u0647\u0627 \u0645\u0627 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc  "+errorList.get(0);
					// Joins any further labels with a separator; with one label, as happens here,
					// the loop body does not run.
					for(int i=1;i<errorList.size() ; i++ ){
						messagePermission += " \u0648 "+errorList.get(i);
					}
					messagePermission += "  \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u062f\u0631 \u062f\u06cc\u0627\u0644\u0648\u06af \u0628\u0639\u062f\u06cc  \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631\u0648\u06cc \u06af\u0632\u06cc\u0646\u0647 Allow \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u0631\u0648 \u0642\u0628\u0648\u0644 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u06a9\u0627\u0631 \u06a9\u0646\u062f";
					AppUtils.showAlertDialog(this, messagePermission, Okclick, null);
				}
				else{
					errorList.add("\u0646\u0648\u0634\u062a\u0646 \u062f\u0631 \u06a9\u0627\u0631\u062a \u062d\u0627\u0641\u0638\u0647 ");
					DialogInterface.OnClickListener cancelClick = new PermissionRequestListener(this,deniedPermissions);
					String messagePermission = "\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u0648\u0634\u0647 \u0622\u0647\u0646\u06af \u0647\u0627 \u0645\u0627 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc  "+errorList.get(0);
					messagePermission += "  \u062f\u0627\u0631\u06cc\u0645. \u0644\u0637\u0641\u0627 \u062f\u0631 \u062f\u06cc\u0627\u0644\u0648\u06af \u0628\u0639\u062f\u06cc  \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631\u0648\u06cc \u06af\u0632\u06cc\u0646\u0647 Allow \u0627\u06cc\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0647\u0627\u0631\u0648 \u0642\u0628\u0648\u0644 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u06a9\u0627\u0631 \u06a9\u0646\u062f";
					AppUtils.showAlertDialog(this, messagePermission, cancelClick, null);
				}
				// Returns so the picker is not opened while the permission is still pending.
				return;
			}
			else{	
				// Reached only when the first check reports no permission but the second finds it
				// granted, leaving the denied list empty.
				pickRingtone();
			}			
		}
		else pickRingtone();
	}
	@Override
	public void onBackPressed() 
	{
		// Back does not close the screen directly. A confirm dialog opens with a leave handler and
		// an empty handler, so unsaved input survives a cancel.
		AppUtils.showAlertDialog(this, "\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0628\u062f\u0648\u0646 \u0630\u062e\u06cc\u0631\u0647 \u06a9\u0631\u062f\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f",
				new TanzimLeaveListener(this),
				new EmptyDialogListener(this)
				);
	}
	@Override
	public void btnbtnClick(View pView){
		switch (pView.getId()){

		case R.id.btnbar:
			goToAlarmList();
			break;
		default:
			break;
		}
	}
	/**
	 * Limits text to 20 characters plus "..." when longer: a 22-character name becomes 23
	 * characters. A null argument throws NullPointerException at length().
	 */
	public String shortenText(String pParam){
		if(pParam.length() > 20)
			pParam = pParam.substring(0, 20) + "...";
		return pParam;
	}
	/**
	 * Finishes this form first, then opens the alarm list with CLASS-TYPE "ShowYadAvar". NEW_TASK
	 * with CLEAR_TASK clears the existing task so the list becomes its root, and the custom
	 * animation slides in from the left.
	 */
	public void goToAlarmList(){
		finish();
		Intent i = new Intent(this, NamayeshListYadavar.class);
		i.putExtra("CLASS-TYPE", "ShowYadAvar");
		ActivityOptions op;

		op = ActivityOptions.makeCustomAnimation(getApplicationContext()  , R.anim.fr_pull_in_left, R.anim.fr_push_out_right);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i, op.toBundle());	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The form layout is inflated into the lldata container, which must already exist after
		// super.onCreate.
		ViewGroup contentView=(ViewGroup) findViewById(R.id.lldata);
		View.inflate(this, R.layout.sabtyadavar, contentView);

		Typeface tr = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileRegular + "");
		appTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileBold + "");

		ScrollView scr = (ScrollView) findViewById(R.id.scrsabt);
		alternate_view_group = ((ViewGroup) findViewById(R.id.alternate_view_group));
		 
		//Set Default Ringtone Uri
		ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		//Get class type
		classType = getIntent().getExtras().getString("CLASS-TYPE");
		// A caller of type "NamayeshListYadavar" has no drug, so the id is 0 and the name is
		// empty. Any other caller must supply DRUG-ID as numeric text, because parseInt throws
		// NumberFormatException otherwise, and the name comes from the "DRUNGNAME" key.
		if(classType.equals("NamayeshListYadavar")){
			drugId = 0;
			drugName = "";
		}
		else{
			drugId =  Integer.parseInt(getIntent().getExtras().getString("DRUG-ID"));
			drugName = getIntent().getExtras().getString("DRUNGNAME");
		}
		checkRepeat = (CheckBox) findViewById(R.id.chkrepete);
		checkSaturday = (CheckBox) findViewById(R.id.chkshanb);
		checkSunday = (CheckBox) findViewById(R.id.chkyekshan);
		checkMonday = (CheckBox) findViewById(R.id.chkdoshanb);
		checkTuesday = (CheckBox) findViewById(R.id.chkseshan);
		checkWednesday = (CheckBox) findViewById(R.id.chkcharshanb);
		checkThursday = (CheckBox) findViewById(R.id.chkpanj);
		checkFriday = (CheckBox) findViewById(R.id.chkjome);

		TextView txtsat = (TextView) findViewById(R.id.txtshanbe);
		TextView txtyeksh = (TextView) findViewById(R.id.txtyekshanb);
		TextView txtdosh = (TextView) findViewById(R.id.txtdoshanbe);
		TextView txtses = (TextView) findViewById(R.id.txtseshanbe);
		TextView txtcharsh = (TextView) findViewById(R.id.txtcharshan);
		TextView txtpanj =(TextView) findViewById(R.id.txtpanjshanb);
		TextView txtjome = (TextView) findViewById(R.id.txtjome);

		TextView lbls = (TextView) findViewById(R.id.txtlbltime);
		TextView lblsabt = (TextView) findViewById(R.id.txtlbldate);
		TextView txtnamedaro = (TextView) findViewById(R.id.txtheadname);
		TextView lblelatemasraf = (TextView) findViewById(R.id.txtelatemasraf);
		TextView txthedtelaat = (TextView) findViewById(R.id.txtheadetelaat);
		TextView txthedtekrar = (TextView) findViewById(R.id.txtheadtekrar);
		TextView txtheadrepete = (TextView) findViewById(R.id.txtheadahahngovibre);
		TextView lblribgton = (TextView) findViewById(R.id.txtlblring);
		TextView lblelat = (TextView) findViewById(R.id.txtelat);
		TextView lblnoalarm = (TextView) findViewById(R.id.txtlblnoaalarm);

		drugNameText = (TextView) findViewById(R.id.txtAslName);
		drugGroupText = (TextView) findViewById(R.id.txtAslGoroh);
		repeatText = (TextView) findViewById(R.id.txtrepeate);
		selectDateText = (TextView) findViewById(R.id.txtselectdate);
		selectTimeText = (TextView) findViewById(R.id.txtslecttime);
		ringtoneText = (TextView) findViewById(R.id.txtribngton);

		editRepeatTime = (EditText) findViewById(R.id.edteachtime);
		editDrugName = (EditText) findViewById(R.id.editnamedaro);
		editDescription = (EditText) findViewById(R.id.edittozedaro);
		toDrugText = (TextView) findViewById(R.id.txttozedaro);
		editReason = (EditText) findViewById(R.id.editelat);
		Button bt = (Button) findViewById(R.id.btnsabt);
		dateLayout = (RelativeLayout) findViewById(R.id.reldateshoro);
		timeLayout = (RelativeLayout) findViewById(R.id.reltimeshoro);
		RelativeLayout repeatLayout = (RelativeLayout) findViewById(R.id.relrozha);
		noAlarmLayout = (RelativeLayout) findViewById(R.id.relnoaalarm);
		ringtoneLayout = (RelativeLayout) findViewById(R.id.relringtone);
		timeEditLayout = (RelativeLayout) findViewById(R.id.releachtime);
		noAlarmText = (TextView) findViewById(R.id.txtnoaalarm);

		lblelat.setTypeface(appTypeface);
		selectTimeText.setTypeface(appTypeface);
		selectDateText.setTypeface(appTypeface);
		noAlarmText.setTypeface(appTypeface);
		lblnoalarm.setTypeface(appTypeface);
		drugNameText.setTypeface(appTypeface);
		drugGroupText.setTypeface(appTypeface);
		txthedtekrar.setTypeface(appTypeface);
		txtheadrepete.setTypeface(appTypeface);
		lblribgton.setTypeface(appTypeface);
		repeatText.setTypeface(appTypeface);
		ringtoneText.setTypeface(appTypeface);
		lbls.setTypeface(appTypeface);
		txthedtelaat.setTypeface(appTypeface);
		lblelatemasraf.setTypeface(appTypeface);
		toDrugText.setTypeface(appTypeface);
		txtnamedaro.setTypeface(appTypeface);
		lblsabt.setTypeface(appTypeface);
		txtsat.setTypeface(tr);
		bt.setTypeface(appTypeface);
		txtyeksh.setTypeface(tr);
		txtdosh.setTypeface(tr);
		txtses.setTypeface(tr);
		txtcharsh.setTypeface(tr);
		txtpanj.setTypeface(tr);
		txtjome.setTypeface(tr);
		// Runs after classType, drugName and the header views are all set, all of which it reads.
		updateHeader();

		// The date and time rows, the alarm-type row, the ringtone row and the save button each
		// get their own click handler built with this activity.
		dateLayout.setOnClickListener(new TanzimDatePickerOpenListener(this));

		timeLayout.setOnClickListener(new TanzimTimePickerOpenListener(this));

		noAlarmLayout.setOnClickListener(new TanzimAlarmTypeListener(this));

		ringtoneLayout.setOnClickListener(new	TanzimRingtoneListener(this));

		bt.setOnClickListener(new TanzimSaveListener(this));

		// The runnable receives the same handler and first runs 600 ms after creation.
		Handler h =new Handler();
		h.postDelayed(new AnimationPollRunnable(this, h), 600);	

		// Checking every box matches the day flags, which all start at 1, so weekDays starts as
		// "1111111" until a box changes.
		checkSaturday.setChecked(true);
		checkSunday.setChecked(true);
		checkMonday.setChecked(true);
		checkTuesday.setChecked(true);
		checkWednesday.setChecked(true);
		checkThursday.setChecked(true);
		checkFriday.setChecked(true);

		// checkClickListener is declared after onCreate but initialized when the instance is
		// constructed, so it is already non-null here.
		checkSaturday.setOnClickListener(checkClickListener);
		checkSunday.setOnClickListener(checkClickListener);
		checkMonday.setOnClickListener(checkClickListener);
		checkTuesday.setOnClickListener(checkClickListener);
		checkWednesday.setOnClickListener(checkClickListener);
		checkThursday.setOnClickListener(checkClickListener);
		checkRepeat.setOnClickListener(checkClickListener);
		checkFriday.setOnClickListener(checkClickListener);

		SharedPreferences spLogin = this.getSharedPreferences("DaroHelp", Activity.MODE_PRIVATE);
		int vHelpTanzim = spLogin.getInt("HelTanzim", 0);

		// Seek bar volume setting
		AudioManager audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

		// setProgress(100) runs while the maximum is still the default 100, so the value stays in
		// range. The new maximum is 100 times the ring stream's top volume: a top volume of 7
		// gives 700, leaving progress at 100.
		final SeekBar sk = (SeekBar) findViewById(R.id.seekalarm);
		sk.setProgress(100);
		sk.incrementProgressBy(1);
		sk.setMax(100 * audiomanage.getStreamMaxVolume(AudioManager.STREAM_RING));
		sk.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		// end seek bar setting
	}

	/**
	 * One shared listener instance handles all seven weekday boxes and the repeat box.
	 */
	public View.OnClickListener checkClickListener = new WeekdayCheckListener(this);

	/**
	 * Compares the selected date and time with today's date text and the current time, field by
	 * field from year down to minute, using fixed text positions. It returns true only when some
	 * field is later. An equal or earlier value shows a snackbar and returns false: with the
	 * current time 10:30 on the same day, 10:30 is rejected and 10:31 passes.
	 */
	public Boolean isFutureDateTime(String selectedDate, String selectedTime){
		int selectDateYear = StringUtils.parseSubstring(selectedDate, 0, 4);
		int selectDateMonth = StringUtils.parseSubstring(selectedDate, 5, 7);
		int selectDateDay = StringUtils.parseSubstring(selectedDate, 8, 10);

		int selectTimeHour = StringUtils.parseSubstring(selectedTime, 0, 2);
		int selectTimeMinute = StringUtils.parseSubstring(selectedTime, 3, 5);

		DatePickerDialog dp=new DatePickerDialog(TanzimSaat.this);
		TimePickerDialog tp = new TimePickerDialog(TanzimSaat.this); 

		String todayDate = dp.getTodayText();   
		String currentTime =tp.getCurrentTime();

		int todayYear = StringUtils.parseSubstring(todayDate, 0, 4);
		int todayMonth = StringUtils.parseSubstring(todayDate, 5, 7);
		int todayDay = StringUtils.parseSubstring(todayDate, 8, 10);

		int currentTimeHour = StringUtils.parseSubstring(currentTime, 0, 2); 
		int currentTimeMinute = StringUtils.parseSubstring(currentTime, 3, 5);

		// Each level returns true as soon as a higher field is strictly later. It falls through to
		// the snackbar only when every field is equal or some field is earlier.
		if(!(selectDateYear > todayYear)){
			if(!(selectDateYear == todayYear && selectDateMonth > todayMonth)){ 
				if(!(selectDateYear == todayYear && selectDateMonth == todayMonth && selectDateDay > todayDay)){
					if(!(selectDateYear == todayYear && selectDateMonth == todayMonth && selectDateDay == todayDay &&
							selectTimeHour > currentTimeHour)){
						if(!(selectDateYear == todayYear && selectDateMonth == todayMonth && selectDateDay == todayDay &&
								selectTimeHour == currentTimeHour && selectTimeMinute > currentTimeMinute)){
							AppUtils.showIndefiniteSnackbar(
									alternate_view_group,
									"\u0644\u0637\u0641\u0627 \u062a\u0627\u0631\u06cc\u062e \u0648 \u0632\u0645\u0627\u0646 \u06af\u0630\u0634\u062a\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u06a9\u0646\u06cc\u062f", "#BE505D"
									);
							return false;
						}
					}
				}
			}  
		}
		return true;
	}
	public final void saveAlarm(){
		Boolean saved = false;
		// Flag order is Saturday through Friday, so unchecking Saturday and Monday gives
		// "0101111". Any pattern other than "1111111" counts as a weekly selection.
		String weekDays = Integer.toString(saturdayFlag) +
				Integer.toString(sundayFlag) +
				Integer.toString(mondayFlag) +
				Integer.toString(tuesdayFlag) +
				Integer.toString(wednesdayFlag) +
				Integer.toString(thursdayFlag) +
				Integer.toString(fridayFlag);

		Boolean previewWeekActivated = false;
		if(!weekDays.equals("1111111"))
			previewWeekActivated = true;	

		// The repeat-interval box is required only when all seven days are selected. The reason,
		// drug name, date and time are always required, and the placeholder texts "null:null" and
		// "null/null/null" are rejected like empty ones.
		if(((editRepeatTime.getText().toString().equals("") &&  
				!previewWeekActivated
				)
				|| editReason.getText().toString().equals("")
				|| editDrugName.getText().toString().equals("") 
				|| selectDateText.getText().toString().equals("")
				|| selectTimeText.getText().toString().equals("")
				|| selectTimeText.getText().toString().equals("null:null")
				||  selectDateText.getText().toString().equals("null/null/null"))){
			AppUtils.showIndefiniteSnackbar(
					alternate_view_group,
					"\u0647\u0645\u0647 \u0645\u0648\u0627\u0631\u062f \u0631\u0627 \u067e\u0631 \u06a9\u0646\u06cc\u062f", "#BE505D"
					);
		}
		else{
			String tmpDate = year+"/"+month+"/"+day;
			String tmpTime = hour+":"+minute;

			// alarmType 1 stores an empty melody; any other type stores the current ringtone URI
			// as text.
			String drugRingtoneUri = "";
			if (alarmType == 1 || ringtoneUri.equals(""))
				drugRingtoneUri = ""; 
			else drugRingtoneUri = ringtoneUri.toString();  

			String tmpEditDrugName = editDrugName.getText().toString();
			String tmpEditDescription = editDescription.getText().toString();
			String tmpEditReason = editReason.getText().toString();

			// The interval is parsed only for the all-days pattern, where validation has
			// guaranteed the box is not empty. Non-numeric text would still throw
			// NumberFormatException.
			int tmpRepeatTime = 0;
			if(weekDays.equals("1111111"))
				tmpRepeatTime = Integer.parseInt(editRepeatTime.getText().toString());

			// Text values are bound as arguments
			String query = "Insert into Alarm(" + 
					"idDrug, startDate, alarmDate, startTime, alarmTime, weekDay, repeateTime, alarmType, melodyUri, " +
					"nameYadavar, tozihYadavar, elatYadavar, done, nameDaro, alarmDateInt , alarmTimeInt, alarmRepeate, alarmVolume" +
					")" +
					"values(" + 
					drugId + ", '"+ tmpDate + "', '" + tmpDate + "'" + "," + "'"+
					tmpTime + "'" + ", '"+tmpTime+"','"+weekDays+"'," + tmpRepeatTime+"," +
					alarmType + "," + "?" +"," +
					"?,?,?,0, ?,"+tmpDate.replace("/", "")+","+tmpTime.replace(":", "")+","+ alarmRepeate+","+alarmVolume+
					")";
			// String.valueOf turns a null drugName into the text "null" rather than binding null.
			Object[] queryArgs = new Object[]{drugRingtoneUri, tmpEditDrugName, tmpEditDescription, tmpEditReason, String.valueOf(drugName)};

			// The future check comes before any database work, so a past date-time writes no row
			// and sets no alarm.
			if(!isFutureDateTime(tmpDate, tmpTime)){ 
				return;
			}

			//insert to db...
			DatabaseHelper helper = new DatabaseHelper(this);
			SQLiteDatabase db = helper.getWritableDatabase();
			// A failed insert is only logged, and the method goes on to close the database and
			// schedule the alarm.
			try {
				db.execSQL(query, queryArgs);
				saved = true;
			} 
			catch (Exception e) {
				Log.d("",e.toString());
			}
			db.close();

			// Set Alarm here...
			// get a Calendar object with current time
			PersianDate persianDate = new PersianDate();
			// The clone keeps the current time zone and fields, and later it receives the target
			// date and time.
			Calendar cal = Calendar.getInstance();

			Calendar c1 = (Calendar) cal.clone();

			int currentHour = cal.get(Calendar.HOUR_OF_DAY);
			int currentMinute = cal.get(Calendar.MINUTE);

			// PersianDate converts the selected Iranian date to the Gregorian date Calendar expects
			persianDate.fromGregorian(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));

			String iranianDate = tmpDate.toString();
			String []splitedIranianDate = iranianDate.split("/");
			int intIranianYear = Integer.valueOf(splitedIranianDate[0]);
			int intIranianMonth = Integer.valueOf(splitedIranianDate[1]);
			int intIranianDay = Integer.valueOf(splitedIranianDate[2]);

			String iranianTime = tmpTime.toString();
			String []splitedIranianTime = iranianTime.split(":");
			int intIranianHour = Integer.valueOf(splitedIranianTime[0]);
			int intIranianMinute = Integer.valueOf(splitedIranianTime[1]);

			// After setIranianDate, the Gregorian getters return the converted date. Calendar
			// months are zero-based, which is why the month is lowered by one in c1.set.
			persianDate.setIranianDate(intIranianYear,intIranianMonth,intIranianDay);
			int gregorianMonth = persianDate.getGregorianMonth();
			int gregorianDay = persianDate.getGregorianDay();
			int gregorianYear = persianDate.getGregorianYear(); 
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);

			// A converted year before the current one is raised to the current year.
			if(gregorianYear < currentYear)
				gregorianYear = currentYear;

			// Seconds are zeroed. When the chosen hour and minute equal the current clock time,
			// the minute is moved one ahead: at 14:20, a choice of 14:20 becomes 14:21. Only the
			// clock time is compared, so a later date at that same time is also moved.
			c1.set(gregorianYear, gregorianMonth-1, gregorianDay , intIranianHour, intIranianHour == currentHour && intIranianMinute == currentMinute ? currentMinute + 1 : intIranianMinute, 0);

			Intent intent = new Intent(getBaseContext(),OnAlarmReceiver.class);
			intent.putExtra("IDname", editDrugName.getText().toString());
			// The data URI carries the trigger time, so intents for different times are not equal
			// under Intent.filterEquals. That gives each time its own PendingIntent even though
			// the request code is always 1.
			intent.setData(Uri.parse("timer:" + c1.getTimeInMillis()));

			PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1,intent , 0);
			// get the AlarmManager instance
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP fires at the wall-clock millis in c1 and wakes the device if it is
			// asleep.
			alarmManager.set(AlarmManager.RTC_WAKEUP,c1.getTimeInMillis(), pendingIntent);

			helper.close();
			// The broadcast is sent after the alarm is set, then this activity finishes and the
			// list opens.
			rescheduleAllAlarm();
			this.goToAlarmList();
		}
	}
	// Notifies the alarm receiver after an alarm was saved
	void rescheduleAllAlarm(){
		// An explicit intent to OnAlarmReceiver with no extras or data, unlike the scheduled one,
		// which carries IDname and a timer URI.
		Intent intent = new Intent(this,OnAlarmReceiver.class);
		sendBroadcast(intent);
	}
	/**
	 * Written to the alarmType column. saveAlarm treats 1 as having no melody, and the default 2
	 * keeps the picked ringtone.
	 */
	public int alarmType = 2;
	/**
	 * The three labels shown as rows in the alarm-type select dialog.
	 */
	public final String[] alarmTypeNames = {"\u0641\u0642\u0637 \u0645\u0644\u0648\u062f\u064a", "\u0641\u0642\u0637 \u0648\u064a\u0628\u0631\u0647","\u0648\u064a\u0628\u0631\u0647 \u0648 \u0645\u0644\u0648\u062f\u064a"};
	/**
	 * The dialog is shown with a transparent background and no title. Its views are found after
	 * setContentView, so the lookups succeed even though show runs first. The list uses the
	 * regular font, and the item listener receives the list and the dialog.
	 */
	public final void showSelectDialog(){  
		final Dialog dialog = new Dialog(TanzimSaat.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));      
		dialog.setContentView(R.layout.dialogselect);
		dialog.setCancelable(true);
		dialog.show(); 
		ListView listS = (ListView)dialog.findViewById(R.id.llistselect);
		TextView header = (TextView) dialog.findViewById(R.id.hedearconfexit);
		Typeface typeface = Typeface.createFromAsset(TanzimSaat.this.getAssets(), "fonts/" + fontFileRegular + "");

		header.setTextSize(21);
		header.setTypeface(typeface);
		header.setText("\u064a\u06a9 \u0645\u0642\u062f\u0627\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f");

		listS.setAdapter(new TypefaceArrayAdapter(TanzimSaat.this, TanzimSaat.this,R.layout.slectreqyear, alarmTypeNames,typeface));

		listS.setOnItemClickListener(new TanzimAlarmTypeItemListener(this,listS,dialog));   
	}  
}
