package app.alarm;

import android.app.Dialog;
import android.widget.ListView;

/** Puts the month picked from the list into the date picker and closes the list. */
public class MonthItemClickListener extends DayItemClickListener {
  public MonthItemClickListener(DatePickerDialog datePickerDialog, ListView listSelect, Dialog dialog) {
    super(datePickerDialog, listSelect, dialog);
  }

  @Override
  public void put(String month) {
    DatePickerDialog.selectMonth(picker, month);
    DatePickerDialog.getMonthView(picker).setText(month);
  }
}
