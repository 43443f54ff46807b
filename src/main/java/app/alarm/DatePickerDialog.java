/*
 * Shows a modal picker for a Persian-calendar date, where the day, month and year can each be
 * stepped by buttons, chosen from a pop-up list, or reset to today. The day and year are kept as
 * text in their TextViews and re-parsed on every step, while the month is kept in monthIndex, an
 * index into monthNames. A long press on a step button sets forwardHeld or backwardHeld and starts
 * RepeatRunnable, which steps every 50 ms until ButtonTouchListener clears both flags on release.
 * setDate and applyDate load a year/MM/dd string, and OK copies the shown parts into the selected
 * fields before closing.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renlemex.utils.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog extends Dialog implements View.OnClickListener, View.OnLongClickListener {
  /**
   * Inclusive bounds for the step methods, which wrap from one end to the other. The month bounds
   * are indices into monthNames, so 0..11 covers all twelve names, and the year bounds match the
   * 150-entry list 1300..1449 built in onClick.
   */
  public int maxDay = 31;
  public int maxMonth = 11;
  public int maxYear = 1449;
  public int minDay = 1;
  public int minMonth = 0;
  public int minYear = 1300;
  /**
   * Scratch values: each step overwrites day and year from the views, and monthIndex is the only
   * place the month is stored; the initial year 1368 seeds yearView in the constructor.
   */
  public int day = 1;
  public int monthIndex = 0;
  public int year = 1368;
  /**
   * Index i holds the name for month number i + 1; setDate and the step methods index it with
   * monthIndex, so it needs twelve entries to match maxMonth 11.
   */
  final public String[] monthNames = { "فروردين", "ارديبهشت", "خرداد", "تير", "مرداد", "شهريور", "مهر", "آبان", "آذر", "دي", "بهمن",
      "اسفند" };
  public String fontName;
  public Context context;
  public Button nextDayButton;
  public Button prevDayButton;
  public Button prevMonthButton;
  public Button nextMonthButton;
  public Button prevYearButton;
  public Button nextYearButton;
  public TextView todayLabel;
  public TextView dayView;
  public Button cancelButton;
  public Button okButton;
  public TextView monthView;
  public TextView yearView;
  /**
   * The no-argument Handler binds to the looper of the thread that builds the dialog, so
   * RepeatRunnable steps run on that thread.
   */
  public Handler handler = new Handler();
  /**
   * Set by onLongClick and cleared by ButtonTouchListener. RepeatRunnable keeps rescheduling
   * itself while either flag is true, and it checks forwardHeld first.
   */
  public boolean forwardHeld = false;
  public boolean backwardHeld = false;
  /**
   * Filled from the views when OK is pressed; the month is padded to two digits, and the day and
   * year are copied as displayed.
   */
  public String selectedDay = "";
  public String selectedMonth = "0";
  public String selectedYear = "0";

  public DatePickerDialog(Context context) {
    super(context);

    this.context = context;
    fontName = "SKAMRNBD.TTF";

    // Must come before setContentView, because Android rejects window features requested after the
    // content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.mydatepicker);
    // A transparent window background lets only the layout's own drawing show around the picker.
    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    Typeface tf2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName + "");
    nextDayButton = (Button) findViewById(R.id.nxtday);
    prevDayButton = (Button) findViewById(R.id.prvday);

    prevMonthButton = (Button) findViewById(R.id.prvMonth);
    nextMonthButton = (Button) findViewById(R.id.nxtMonth);

    prevYearButton = (Button) findViewById(R.id.prvYear);
    nextYearButton = (Button) findViewById(R.id.nxtYear);

    todayLabel = (TextView) findViewById(R.id.hedearEmroz);
    todayLabel.setTextSize(24f);
    todayLabel.setTypeface(tf2);
    todayLabel.setText("امروز");
    TextView header = (TextView) findViewById(R.id.hedeartaghvim);
    header.setTextSize(28f);
    header.setTypeface(tf2);
    header.setText("ثبت تاريخ");
    dayView = (TextView) findViewById(R.id.txtday);
    dayView.setTextSize(27f);
    dayView.setTypeface(tf2);
    cancelButton = (Button) findViewById(R.id.btnDatepickerCancel);
    okButton = (Button) findViewById(R.id.btnDatepickerOk);
    cancelButton.setTextSize(25f);
    okButton.setTextSize(25f);
    okButton.setText("تاييد");
    cancelButton.setText("انصراف");

    monthView = (TextView) findViewById(R.id.txtMonth);
    monthView.setTypeface(tf2);
    monthView.setTextSize(22f);
    // dayView is not written here, so its text stays whatever the layout gives until setDate,
    // resetToToday or a step sets it.
    monthView.setText(monthNames[monthIndex]);

    yearView = (TextView) findViewById(R.id.txtYear);
    yearView.setTypeface(tf2);
    yearView.setTextSize(24f);
    yearView.setText(String.valueOf(year));

    cancelButton.setTypeface(tf2);
    okButton.setTypeface(tf2);

    // One listener (this) serves every view, and onClick tells the views apart by identity.
    todayLabel.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    okButton.setOnClickListener(this);
    nextDayButton.setOnClickListener(this);
    prevDayButton.setOnClickListener(this);
    prevMonthButton.setOnClickListener(this);
    nextMonthButton.setOnClickListener(this);
    prevYearButton.setOnClickListener(this);
    nextYearButton.setOnClickListener(this);
    dayView.setOnClickListener(this);
    monthView.setOnClickListener(this);
    yearView.setOnClickListener(this);

    // A long click starts the auto-repeat and the touch listeners below end it on finger up or
    // cancel, so both sets of listeners are needed.
    nextDayButton.setOnLongClickListener(this);
    prevDayButton.setOnLongClickListener(this);
    prevMonthButton.setOnLongClickListener(this);
    nextMonthButton.setOnLongClickListener(this);
    prevYearButton.setOnLongClickListener(this);
    nextYearButton.setOnLongClickListener(this);

    // ButtonTouchListener keeps no state, so one instance per button behaves the same as a shared
    // one.
    prevDayButton.setOnTouchListener(new ButtonTouchListener());
    nextDayButton.setOnTouchListener(new ButtonTouchListener());
    prevMonthButton.setOnTouchListener(new ButtonTouchListener());
    nextMonthButton.setOnTouchListener(new ButtonTouchListener());
    prevYearButton.setOnTouchListener(new ButtonTouchListener());
    nextYearButton.setOnTouchListener(new ButtonTouchListener());
  }

  // Static accessors for the picker's views and state
  public static Button getNextDayButton(DatePickerDialog picker) {
    return picker.nextDayButton;
  }

  public static void selectMonth(DatePickerDialog picker, String month) {
    picker.findMonthIndex(month);
  }

  /**
   * Both setters return the value passed in, so a caller can set and test a flag in one
   * expression.
   */
  public static boolean setBackwardHeld(DatePickerDialog picker, boolean held) {
    picker.backwardHeld = held;
    return held;
  }

  public static Button getNextMonthButton(DatePickerDialog picker) {
    return picker.nextMonthButton;
  }

  public static boolean setForwardHeld(DatePickerDialog picker, boolean held) {
    picker.forwardHeld = held;
    return held;
  }

  public static TextView getYearView(DatePickerDialog picker) {
    return picker.yearView;
  }

  public static TextView getDayView(DatePickerDialog picker) {
    return picker.dayView;
  }

  public static Handler getHandler(DatePickerDialog picker) {
    return picker.handler;
  }

  public static Button getPrevDayButton(DatePickerDialog picker) {
    return picker.prevDayButton;
  }

  public static Button getPrevMonthButton(DatePickerDialog picker) {
    return picker.prevMonthButton;
  }

  public static Button getPrevYearButton(DatePickerDialog picker) {
    return picker.prevYearButton;
  }

  public static Button getNextYearButton(DatePickerDialog picker) {
    return picker.nextYearButton;
  }

  public static boolean isBackwardHeld(DatePickerDialog picker) {
    return picker.backwardHeld;
  }

  public static boolean isForwardHeld(DatePickerDialog picker) {
    return picker.forwardHeld;
  }

  public static TextView getMonthView(DatePickerDialog picker) {
    return picker.monthView;
  }

  /**
   * Converts today's Gregorian date through PersianDate, adding 1 because Calendar months are
   * zero-based. It formats the result as year/MM/dd, padding month and day to two digits, so month
   * 7 and day 5 become "07" and "05".
   */
  public String getTodayText() {
    PersianDate today = new PersianDate();

    today.fromGregorian(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance()
        .get(Calendar.DAY_OF_MONTH));
    String month1 = String.valueOf(today.month);
    if (month1.length() < 2) {
      month1 = "0" + month1;
    }
    String day1 = String.valueOf(today.day);
    if (day1.length() < 2) {
      day1 = "0" + day1;
    }
    String retStr = today.year + "/" + month1 + "/" + day1;

    return retStr;
  }

  /**
   * Builds the same year/MM/dd text as getTodayText and hands it to setDate, which updates the
   * three views.
   */
  public final void resetToToday() {
    PersianDate pd = new PersianDate();

    pd.fromGregorian(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance()
        .get(Calendar.DAY_OF_MONTH));
    String month1 = String.valueOf(pd.month);
    if (month1.length() < 2) {
      month1 = "0" + month1;
    }
    String day1 = String.valueOf(pd.day);
    if (day1.length() < 2) {
      day1 = "0" + day1;
    }
    this.setDate(pd.year + "/" + month1 + "/" + day1);
  }

  /**
   * date must not be null, since equals is called on it. The method returns true and shows the
   * date only when the text is non-empty and SimpleDateFormat with pattern yyyy/MM/dd in the
   * default locale parses it; otherwise it falls back to today and returns false.
   */
  public boolean applyDate(String date) {

    if (!date.equals("")) {
      java.text.DateFormat gregorianDF = new java.text.SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
      try {
        gregorianDF.parse(date);
        this.setDate(date);
        return true;
      } catch (ParseException e) {
        // unable to parse date, do nothing
      }
    }
    resetToToday();
    return false;

  }

  /**
   * Expects three slash-separated parts, year/month/day. Year and day text are shown unchanged,
   * and the month becomes monthIndex: a middle part "07" gives index 6 and the seventh name. Fewer
   * parts or a non-numeric month throw, and a month outside 1..12 throws
   * ArrayIndexOutOfBoundsException. The day and year fields are not updated here, because the step
   * methods re-read the views.
   */
  public void setDate(String dateText) {
    if (!dateText.equals("")) {
      String[] str_arr = dateText.split("/");
      yearView.setText(str_arr[0]);
      this.monthIndex = Integer.valueOf(str_arr[1]) - 1;
      monthView.setText(monthNames[monthIndex]);
      dayView.setText(String.valueOf(str_arr[2]));
    } else {
      resetToToday();
    }
  }

  public void onClick(View v) {
    if (v == cancelButton) {
      dismiss();
    }
    // Pads the month, so monthIndex 2 gives "03" while 10..12 stay as they are, then closes the
    // dialog; the choice stays in selectedYear, selectedMonth and selectedDay.
    if (v == okButton) {
      selectedDay = dayView.getText().toString();
      selectedMonth = String.valueOf(monthIndex + 1);

      if (Integer.valueOf(selectedMonth) < 10) {
        if (selectedMonth.length() < 2) {
          selectedMonth = "0" + selectedMonth;
        }
      }
      selectedYear = yearView.getText().toString();
      String dateString = this.selectedYear + "/" + this.selectedMonth + "/" + this.selectedDay;

      dismiss();
    }
    if (v == nextDayButton) {
      nextDay();
    }
    if (v == prevDayButton) {
      previousDay();
    }

    if (v == nextMonthButton) {
      nextMonth();
    }
    if (v == prevMonthButton) {
      previousMonth();
    }
    if (v == nextYearButton) {
      nextYear();
    }
    if (v == prevYearButton) {
      previousYear();
    }
    // Opens a second, cancelable dialog in the picker font and hands its list and the dialog to
    // DayItemClickListener.
    if (v == dayView) {
      final Dialog dialog = new Dialog(getContext());
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

      dialog.setContentView(R.layout.slectdialog);
      dialog.setCancelable(true);
      dialog.show();
      ListView listSelect = (ListView) dialog.findViewById(R.id.llistselect);
      TextView hedearConfExit = (TextView) dialog.findViewById(R.id.hedearconfexit);
      Typeface tf2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + this.fontName + "");

      hedearConfExit.setTextSize(30f);
      hedearConfExit.setTypeface(tf2);
      hedearConfExit.setText("يک مقدار را انتخاب کنيد");

      // The day list is fixed at 31 unpadded entries, "1" to "31", for every month, matching
      // maxDay.
      String[] days = new String[31];
      int index = 0;
      int i = 1;
      for (index = 0; index < 31; index++) {
        days[index] = String.valueOf(i++);
      }
      ArrayAdapter<String> List_Num_Adapter = new TypefaceAdapter(this, context, R.layout.slectreqyear, days, tf2);
      listSelect.setAdapter(List_Num_Adapter);
      listSelect.setOnItemClickListener(new DayItemClickListener(this, listSelect, dialog));

    }
    if (v == yearView) {
      final Dialog dialog = new Dialog(getContext());
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

      dialog.setContentView(R.layout.slectdialog);
      dialog.setCancelable(true);
      dialog.show();
      ListView listSelect = (ListView) dialog.findViewById(R.id.llistselect);
      TextView hedearConfExit = (TextView) dialog.findViewById(R.id.hedearconfexit);
      Typeface tf2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + this.fontName + "");

      hedearConfExit.setTextSize(30f);
      hedearConfExit.setTypeface(tf2);
      hedearConfExit.setText("يک مقدار را انتخاب کنيد");

      // Builds 150 entries from 1300 to 1449, the same span as the default minYear..maxYear.
      String[] years = new String[150];
      int index = 0;
      int i = 1300;
      for (index = 0; index < 150; index++) {
        years[index] = String.valueOf(i++);
      }
      ArrayAdapter<String> List_Num_Adapter = new TypefaceAdapter(this, context, R.layout.slectreqyear, years, tf2);
      listSelect.setAdapter(List_Num_Adapter);
      listSelect.setOnItemClickListener(new YearItemClickListener(this, listSelect, dialog));

    }
    if (v == monthView) {
      final Dialog dialog = new Dialog(getContext());
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

      dialog.setContentView(R.layout.slectdialog);
      dialog.setCancelable(true);
      dialog.show();
      ListView listSelect = (ListView) dialog.findViewById(R.id.llistselect);
      TextView hedearConfExit = (TextView) dialog.findViewById(R.id.hedearconfexit);
      Typeface tf2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + this.fontName + "");

      hedearConfExit.setTextSize(30f);
      hedearConfExit.setTypeface(tf2);
      hedearConfExit.setText("يک مقدار را انتخاب کنيد");

      // Lists monthNames itself, so a list position equals a month index.
      ArrayAdapter<String> List_Num_Adapter = new TypefaceAdapter(this, context, R.layout.slectreqyear, monthNames, tf2);
      listSelect.setAdapter(List_Num_Adapter);
      listSelect.setOnItemClickListener(new MonthItemClickListener(this, listSelect, dialog));

    }
    // Tapping the today label moves all three views to today's date.
    if (v == todayLabel) {
      resetToToday();
    }

  }

  @Override
  public boolean onLongClick(View v) {
    // Each branch sets the direction flag and starts the repeat at once; unit 0 steps the day, 1
    // the month and 2 the year.
    if (v == nextDayButton) {
      forwardHeld = true;
      handler.post(new RepeatRunnable(0));
    }
    if (v == prevDayButton) {
      backwardHeld = true;
      handler.post(new RepeatRunnable(0));
    }
    if (v == nextMonthButton) {
      forwardHeld = true;
      handler.post(new RepeatRunnable(1));
    }
    if (v == prevMonthButton) {
      backwardHeld = true;
      handler.post(new RepeatRunnable(1));
    }
    if (v == nextYearButton) {
      forwardHeld = true;
      handler.post(new RepeatRunnable(2));
    }
    if (v == prevYearButton) {
      backwardHeld = true;
      handler.post(new RepeatRunnable(2));
    }
    // Returning true consumes the long press, so Android does not also deliver a click when the
    // finger lifts.
    return true;
  }

  // Repeats a step every 50 ms while a step button is held down
  class RepeatRunnable implements Runnable {
    /**
     * 0 steps days, 1 months and 2 years; any other value matches no case, so the run posts
     * nothing and the repeat ends.
     */
    public int unit;

    public RepeatRunnable(int unit) {
      this.unit = unit;
    }

    /**
     * Each run makes one step and posts a fresh runnable 50 ms later. When both flags are false it
     * posts nothing, which is how the repeat stops. forwardHeld is checked first, so it decides
     * the direction when both flags are set.
     */
    public void run() {
      if (forwardHeld) {
        switch (unit) {
        case 0:
          forwardHeld = true;
          nextDay();
          handler.postDelayed(new RepeatRunnable(0), 50);
          break;
        case 1:
          forwardHeld = true;
          nextMonth();
          handler.postDelayed(new RepeatRunnable(1), 50);
          break;
        case 2:
          forwardHeld = true;
          nextYear();
          handler.postDelayed(new RepeatRunnable(2), 50);
          break;
        }
      } else if (backwardHeld) {
        switch (unit) {
        case 0:
          backwardHeld = true;
          previousDay();
          handler.postDelayed(new RepeatRunnable(0), 50);
          break;
        case 1:
          backwardHeld = true;
          previousMonth();
          handler.postDelayed(new RepeatRunnable(1), 50);
          break;
        case 2:
          backwardHeld = true;
          previousYear();
          handler.postDelayed(new RepeatRunnable(2), 50);
          break;
        }
      }
    }
  }

  /**
   * Returns false, so the button still handles the event and its click and long-click listeners
   * keep firing. On up or cancel it clears both flags, which ends any RepeatRunnable chain at its
   * next run.
   */
  public class ButtonTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if ((v == nextDayButton) || (v == nextMonthButton) || (v == prevDayButton) || (v == prevMonthButton) || (v == prevYearButton)
          || (v == nextYearButton)) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
          if (backwardHeld || forwardHeld) {
            backwardHeld = false;
            forwardHeld = false;
          }
        }
      }
      return false;
    }
  }

  /**
   * Sets monthIndex to the position of selMonth in monthNames. It leaves monthIndex unchanged when
   * nothing matches and does not refresh monthView. Matching uses ==, so selMonth must be the same
   * String object as the array element, not just equal text.
   */
  public final void findMonthIndex(String selMonth) {
    int i = 0;
    for (i = 0; i < monthNames.length; i++) {
      if (monthNames[i] == selMonth) {
        monthIndex = i;
      }

    }
  }

  /**
   * Returns monthIndex + 1 as two digits, so index 0 gives "01" and index 11 gives "12".
   */
  public String monthText() {
    String month1 = String.valueOf(monthIndex + 1);
    if (Integer.valueOf(month1) < 10) {
      if (month1.length() < 2) {
        month1 = "0" + month1;
      }
    }
    return month1;

  }

  /**
   * Reads the day from dayView and throws NumberFormatException if the text is not an integer;
   * padded text such as "09" parses fine. A day in range steps up, and 31 wraps to 1. A value
   * above maxDay wraps straight to minDay, while a value below minDay is left as it is, so 0 shows
   * "00".
   */
  public void nextDay() {

    this.day = Integer.valueOf(this.dayView.getText().toString());

    if (day < minDay || day > maxDay)
      ;
    else {
      day++;
    }

    if (day > maxDay) {
      day = minDay;
    }
    if (day < 10) {
      dayView.setText("0" + String.valueOf(day));
    } else {
      dayView.setText(String.valueOf(day));
    }
  }

  /**
   * Steps the monthIndex field rather than the view text; 11 goes to 12, which is past maxMonth,
   * so it wraps to 0.
   */
  public void nextMonth() {
    if (monthIndex < minMonth || monthIndex > maxMonth)
      ;
    else {
      monthIndex++;
    }

    if (monthIndex > maxMonth) {
      monthIndex = minMonth;
    }
    monthView.setText(monthNames[monthIndex]);
  }

  /**
   * Uses the same read, step and wrap as nextDay without padding: 1449 becomes 1450 and wraps to
   * 1300, and a year below minYear is left unchanged.
   */
  public void nextYear() {
    this.year = Integer.valueOf(this.yearView.getText().toString());
    if (year < minYear || year > maxYear)
      ;
    else {
      year++;
    }

    if (year > maxYear) {
      year = minYear;
    }
    yearView.setText(String.valueOf(year));
  }

  /**
   * Mirrors nextDay: 1 steps to 0, which is below minDay, so it wraps to 31. A value below minDay
   * jumps to maxDay, and a value above maxDay is shown unchanged.
   */
  public void previousDay() {
    day = Integer.valueOf(dayView.getText().toString());
    if (day < minDay || day > maxDay)
      ;
    else {
      day--;
    }

    if (day < minDay) {
      day = maxDay;
    }
    if (day < 10) {
      dayView.setText("0" + String.valueOf(day));
    } else {
      dayView.setText(String.valueOf(day));
    }
  }

  /**
   * Index 0 steps to -1 and wraps to maxMonth 11.
   */
  public void previousMonth() {
    if (monthIndex < minMonth || monthIndex > maxMonth)
      ;
    else {
      monthIndex--;
    }

    if (monthIndex < minMonth) {
      monthIndex = maxMonth;
    }
    monthView.setText(monthNames[monthIndex]);
  }

  /**
   * 1300 steps to 1299 and wraps to 1449, and a year above maxYear is left unchanged.
   */
  public void previousYear() {
    this.year = Integer.valueOf(this.yearView.getText().toString());
    if (year < minYear || year > maxYear)
      ;
    else {
      year--;
    }

    if (year < minYear) {
      year = maxYear;
    }
    yearView.setText(String.valueOf(year));
  }

  /**
   * The empty override means the back key neither cancels nor dismisses the picker; cancel and OK
   * call dismiss.
   */
  public void onBackPressed() {

  }

}
