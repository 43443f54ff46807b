/*
 * Handles a tap on a row of a picker list by reading that row's string, passing it to put, and
 * then dismissing the list's dialog. Subclasses override put to write a different picker field.
 */
package app.alarm;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** Puts the day picked from the list into the date picker and closes the list. */
public class DayItemClickListener implements AdapterView.OnItemClickListener {
  public final DatePickerDialog picker;
  public final ListView listView;
  public final Dialog dialog;
  public DayItemClickListener(DatePickerDialog datePickerDialog, ListView listSelect, Dialog dialog) {
    this.picker=datePickerDialog;
    this.listView=listSelect;
    this.dialog=dialog;
  }

  public void onItemClick(AdapterView<?> arg0, View arg1,
      int index, long arg3) {
    put((String) this.listView.getItemAtPosition(index));
    dialog.dismiss();
  }

  public void put(String day) {
    // A one-character day is padded to two characters, so "7" becomes "07" while "12" stays as it
    // is.
    DatePickerDialog.getDayView(picker).setText(day.length() < 2 ? "0" + day : day);
  }
}
