package app.alarm;

import android.app.Dialog;
import android.widget.ListView;

/** Puts the year picked from the list into the date picker and closes the list. */
public class YearItemClickListener extends DayItemClickListener {
  public YearItemClickListener(DatePickerDialog datePickerDialog, ListView listSelect, Dialog dialog) {
    super(datePickerDialog, listSelect, dialog);
  }

  @Override
  public void put(String year) {
    DatePickerDialog.getYearView(picker).setText(year);
  }
}
