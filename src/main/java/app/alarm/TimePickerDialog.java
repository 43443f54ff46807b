/*
 * A dialog for choosing an hour and minute, where the two TextViews are the only store of the
 * chosen time: each step method parses their text, changes it and writes it back zero-padded.
 * Tapping an arrow button steps once. A long press starts a RepeatRunnable chain on the handler
 * that steps every 50 ms while the shared increasing or decreasing flag stays set, and
 * ButtonTouchListener clears both flags when the finger lifts. Tapping the hour or minute text
 * opens a list dialog of values. OK copies the shown time into selectedTime and shows it in a
 * StyledToast; OK and Cancel both dismiss.
 */
package app.alarm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlemex.utils.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerDialog extends Dialog implements View.OnClickListener,
		View.OnLongClickListener {

	public TextView minuteText;
	public TextView hourText;
	public Button cancelButton;
	public Button okButton;
	public Button nextMinuteButton;
	public Button nextHourButton;
	public Button prevMinuteButton;
	public Button prevHourButton;
	public TextView nowView;
	/**
	 * These hold only the value computed by the last step; each step reads the displayed text
	 * again rather than these fields.
	 */
	public int hour = 0;
	public int minute = 0;
	/**
	 * Inclusive bounds for stepping; stepping past one end wraps to the other.
	 */
	public int maxHour = 23;
	public int maxMinute = 59;
	public int minHour = 0;
	public int minMinute = 0;
	public Context context;

	public String fontName = "SKAMRNBD.TTF";

	/**
	 * Bound to the Looper of the thread that constructs the dialog, so the repeat runnables run on
	 * that thread.
	 */
	public Handler handler = new Handler();
	/**
	 * Shared by RepeatRunnable and ButtonTouchListener: a runnable reposts itself only while its
	 * direction's flag is true, and both flags are cleared together on release.
	 */
	public boolean increasing = false;
	public boolean decreasing = false;
	/**
	 * Empty until OK or Cancel is pressed; after that it holds the shown time or a fixed message.
	 */
	public String selectedTime = "";

	public static TextView getMinuteText(TimePickerDialog picker) {
		return picker.minuteText;
	}

	public static TextView getHourText(TimePickerDialog picker) {
		return picker.hourText;
	}

	// Repeats the step while a button is held; unit 0 = minute, 1 = hour
	class RepeatRunnable implements Runnable {
		public int unit = 0;     

		public RepeatRunnable(int u) {
			unit = u;
		}

		/**
		 * Each run does one step for its unit and schedules a fresh instance 50 ms later; the
		 * chain ends on the first run that finds both flags false. Increasing is checked first, so
		 * if both flags were set, only increments happen.
		 */
		@Override
		public void run() {
			switch (unit) {
			case 0:
				if (increasing) {
					increasing = true;
					incrementMinute();              
					handler.postDelayed(new RepeatRunnable(0), 50);   
				} else if (decreasing) {
					decreasing = true;
					decrementMinute();               
					handler.postDelayed(new RepeatRunnable(0), 50);      
				}
				break;
			case 1:
				if (increasing) {
					increasing = true;
					incrementHour();         
					handler.postDelayed(new RepeatRunnable(1), 50);              
				} else if (decreasing) {
					decreasing = true;
					decrementHour();         
					handler.postDelayed(new RepeatRunnable(1), 50);               
				}
				break;
			}

		}
	}

	/**
	 * The layout must contain every id looked up here. The time texts start at the current hour
	 * and minute without zero padding, e.g. 7 rather than 07, until the first step rewrites them.
	 */
	public TimePickerDialog(Context context) {
		super(context);
		this.context = context;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mytimepicker);  
		// A fully transparent background, so only the layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/" + fontName + "");
		Calendar calendar = Calendar.getInstance();
		minuteText = (TextView) findViewById(R.id.txtMinu);
		hourText = (TextView) findViewById(R.id.txtHour);
		TextView hed = (TextView) findViewById(R.id.hedearTimepicker);
		hed.setTextSize(26);
		hed.setTypeface(face);
		hed.setText("\u062b\u0628\u062a \u0632\u0646\u06af \u0647\u0634\u062f\u0627\u0631");
		nowView = (TextView) findViewById(R.id.hedeartimealan);
		nowView.setTextSize(24);
		nowView.setTypeface(face);
		nowView.setText("\u0627\u06a9\u0646\u0648\u0646");
		minuteText = (TextView) findViewById(R.id.txtMinu);
		minuteText.setTextSize(25);
		minuteText.setTypeface(face);
		minuteText.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
		hourText = (TextView) findViewById(R.id.txtHour);
		hourText.setTextSize(25);
		hourText.setTypeface(face);
		hourText.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		nextMinuteButton = (Button) findViewById(R.id.nxtMinu);
		prevMinuteButton = (Button) findViewById(R.id.prvMinu);
		prevHourButton = (Button) findViewById(R.id.prvHour);
		nextHourButton = (Button) findViewById(R.id.nxtHour);
		nextMinuteButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btnTimepickerCancel);
		okButton = (Button) findViewById(R.id.btnTimepickerOk);
		cancelButton.setTextSize(25);
		okButton.setTextSize(25);
		okButton.setText("\u062a\u0627\u064a\u064a\u062f");
		cancelButton.setText("\u0627\u0646\u0635\u0631\u0627\u0641");
		okButton.setTypeface(face);
		cancelButton.setTypeface(face);
		nowView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		nextMinuteButton.setOnClickListener(this);
		nextHourButton.setOnClickListener(this);
		prevMinuteButton.setOnClickListener(this);
		prevHourButton.setOnClickListener(this);
		hourText.setOnClickListener(this);
		minuteText.setOnClickListener(this);

		// Each arrow button gets a long-click listener, which starts repetition, and a touch
		// listener, which stops it on release.
		nextMinuteButton.setOnLongClickListener(this);
		nextHourButton.setOnLongClickListener(this);
		prevMinuteButton.setOnLongClickListener(this);
		prevHourButton.setOnLongClickListener(this);
		this.nextMinuteButton.setOnTouchListener(new ButtonTouchListener());
		this.nextHourButton.setOnTouchListener(new ButtonTouchListener());
		this.prevMinuteButton.setOnTouchListener(new ButtonTouchListener());
		this.prevHourButton.setOnTouchListener(new ButtonTouchListener());
	}

	/**
	 * Prefixes one zero to strings shorter than two characters: "5" becomes "05", "12" stays, ""
	 * becomes "0".
	 */
	public String padTwoDigits(String n) {
		return (n.length() < 2) ? "0" + n : n;
	}

	// return true if time was set based on parsing time string, false otherwise
	public boolean parseAndSetTime(String time) {
		boolean success = false;
		// Parsing only validates the string; setTime then writes its parts unchanged, so "7:5"
		// shows "7" and "5". Empty or unparseable input falls back to the current time.
		if (time.equals("") != true) {
			SimpleDateFormat sdf = new SimpleDateFormat("H:m",
					Locale.getDefault());
			try {
				sdf.parse(time);
				success = true;
				setTime(time);
			} catch (ParseException e) {
			}
		}

		if (success == false)
			setCurrentTime();
		return success;
	}
	

	/**
	 * The string needs at least one colon, or data[1] throws ArrayIndexOutOfBoundsException. Both
	 * parts are stored as given and must be integers, because the step methods read them back with
	 * Integer.valueOf.
	 */
	public void setTime(String time) {   
		String[] data = time.split(":"); 
		
			hourText.setText(data[0]);
			minuteText.setText(data[1]);
	}

	/**
	 * Returns the current time as zero-padded hours and minutes, e.g. 9:05 gives "09:05"; the
	 * local hourText and minuteText shadow the TextView fields.
	 */
	public String getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		String hourText = String.valueOf(hour);
		String minuteText = String.valueOf(minute);
		if (hour < 10)
			hourText = "0" + hourText;

		if (minute < 10)
			minuteText = "0" + minuteText;

		return hourText + ":" + minuteText;
	}

	/**
	 * Reads the shown hour and steps it by one with wrap: 23 becomes 24, which exceeds maxHour, so
	 * it is set to 0 and shown as "00". Text that is not an integer makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public void incrementHour() {
		hour = Integer.valueOf(hourText.getText().toString());
		if (hour >= minHour && hour <= maxHour)
			hour += 1;
		if (hour > maxHour)
			hour = minHour;
		if (String.valueOf(hour).length()<2)
		hourText.setText("0" + String.valueOf(hour));
		else
		hourText.setText(String.valueOf(hour));
	}

	/**
	 * Same as incrementHour for minutes: 59 wraps to "00", and 8 becomes "09".
	 */
	public void incrementMinute() {
		minute = Integer.valueOf(minuteText.getText().toString());
		if (minute >= minMinute && minute <= maxMinute)
			minute += 1;
		if (minute > maxMinute)
			minute = minMinute;

		if (String.valueOf(minute).length()<2)
			minuteText.setText("0" + String.valueOf(minute));
			else
				minuteText.setText(String.valueOf(minute));
	}

	/**
	 * Writes the padded current time through setTime. It is used as the fallback in
	 * parseAndSetTime and when the now label is tapped.
	 */
	public final void setCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		String hourText = String.valueOf(hour);
		String minuteText = String.valueOf(minute);
		if (hour < 10)
			hourText = "0" + hourText;

		if (minute < 10)
			minuteText = "0" + minuteText;
		String time = hourText + ":" + minuteText;
		setTime(time);
	}

	/**
	 * Steps down with wrap: 0 becomes -1, which is below minHour, so it is set to maxHour, i.e.
	 * 23.
	 */
	public void decrementHour() {
		hour = Integer.valueOf(hourText.getText().toString());
		if (hour >= minHour && hour <= maxHour)
			hour -= 1;

		if (hour < minHour)
			hour = maxHour;

		if (String.valueOf(hour).length()<2)
		hourText.setText("0" + String.valueOf(hour));
		else
		hourText.setText(String.valueOf(hour)); 
	}

	/**
	 * Same as decrementHour for minutes: 0 wraps to 59, and 10 becomes "09".
	 */
	public void decrementMinute() { 
			minute = Integer.valueOf(minuteText.getText().toString());

			if (minute >= minMinute && minute <= maxMinute)
				minute -= 1;

			if (minute < minMinute)
				minute = maxMinute;
			if (String.valueOf(minute).length()<2)
			minuteText.setText("0" + String.valueOf(minute));
			else
			minuteText.setText(String.valueOf(minute));
		}

	/**
	 * The empty override means the back key does not close the dialog; only OK and Cancel dismiss
	 * it.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * The checks are independent ifs, and each view matches at most one branch.
	 */
	@Override
	public void onClick(View v) {

		if (v == cancelButton) {
			selectedTime = "\u0633\u0627\u0639\u062a \u0647\u0634\u062f\u0627\u0631 \u0641\u0639\u0627\u0644 \u0646\u0634\u062f\u0647";
			dismiss();
		} 

		if (v == okButton) {
			// Joined with " : " including spaces, e.g. "08 : 30", unlike the "HH:mm" form built by
			// getCurrentTime.
			selectedTime = hourText.getText() + " : " + minuteText.getText();
			StyledToast s = new StyledToast(this.getContext(),
					Toast.LENGTH_SHORT);
			s.showMessage(selectedTime);
			dismiss();
		}
				
		if (v == nextMinuteButton) {
			incrementMinute(); 
		}

		if (v == prevMinuteButton) {
			decrementMinute();
		}

		if (v == nextHourButton) {
			incrementHour(); 
		}

		if (v == prevHourButton) {
			decrementHour();
		}
		if (v == minuteText) {
			 // Builds the unpadded values "0" to "59" and shows them through TypefaceAdapter in a
			 // cancelable list dialog; MinutePickListener receives this picker, the list and that
			 // dialog.
			 final String[] items =new String[60]; 
			final Dialog dialog1 = new Dialog(this.getContext());
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));  
			dialog1.setContentView(R.layout.slectdialog);
			dialog1.setCancelable(true);
			dialog1.show();
			ListView l = (ListView) dialog1.findViewById(R.id.llistselect);
			TextView t = (TextView) dialog1.findViewById(R.id.hedearconfexit);
			Typeface f = Typeface.createFromAsset(context.getAssets(), "fonts/"
					+ fontName + "");
			t.setTextSize(30);
			t.setTypeface(f);
			t.setText("\u064a\u06a9 \u0645\u0642\u062f\u0627\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f");
			for(int i=0;i<60;i++)
			{
				items[i]=String.valueOf(i);
			}
			ListAdapter adaptor2 = new TypefaceAdapter(this, context,
						R.layout.slectreqyear, items, f);
				l.setAdapter(adaptor2);
			l.setOnItemClickListener(new MinutePickListener(this, l, dialog1));

		}		
		if (v == hourText) {
			 // Same as the minute branch, but with the 24 values "0" to "23" and a
			 // HourPickListener.
			 final String[] items =new String[24]; 
				final Dialog dialog1 = new Dialog(this.getContext());
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));  
				dialog1.setContentView(R.layout.slectdialog);
				dialog1.setCancelable(true);
				dialog1.show();
				ListView l = (ListView) dialog1.findViewById(R.id.llistselect);
				TextView t = (TextView) dialog1.findViewById(R.id.hedearconfexit);
				Typeface f = Typeface.createFromAsset(context.getAssets(), "fonts/"
						+ fontName + "");
				t.setTextSize(30);
				t.setTypeface(f);
				t.setText("\u064a\u06a9 \u0645\u0642\u062f\u0627\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u064a\u062f");
				for(int i=0;i<24;i++)
				{
					items[i]=String.valueOf(i);
				}
				ListAdapter adaptor2 = new TypefaceAdapter(this, context,
							R.layout.slectreqyear, items, f);
					l.setAdapter(adaptor2);
				l.setOnItemClickListener(new HourPickListener(this, l, dialog1));

		}
		
		if (v == nowView) {
			setCurrentTime();
		} 
	}

	/**
	 * Sets the direction flag and posts the first runnable at once. Returning true consumes the
	 * long click, so the release does not also run onClick's single step.
	 */
	@Override
	public boolean onLongClick(View v) {

		if (v == nextMinuteButton) {
			increasing = true;
			handler.post(new RepeatRunnable(0));
		}

		if (v == prevMinuteButton) {
			decreasing = true;
			handler.post(new RepeatRunnable(0));
		}

		if (v == nextHourButton) {
			increasing = true;
			handler.post(new RepeatRunnable(1));
		}

		if (v == prevHourButton) {
			decreasing = true;
			handler.post(new RepeatRunnable(1));
		}

		return true;
	}

	/**
	 * Returns false, so the button still handles click, long click and its pressed state. On
	 * release or cancel over any arrow button it clears both flags, which ends the RepeatRunnable
	 * chain at its next run.
	 */
	public class ButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (((v == nextMinuteButton) || (v == nextHourButton) || (v == prevMinuteButton) || (v == prevHourButton))
					&& (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
 && (decreasing || increasing)) {
				decreasing = false;
				increasing = false;
			}
			return false;
		}

	}
}
