/*
 * Handles a tap in the hour list by passing the tapped string through the picker's padTwoDigits,
 * writing it to the picker's hour TextView and closing the list dialog.
 */
package app.alarm;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class HourPickListener implements AdapterView.OnItemClickListener {
  public final TimePickerDialog picker;
  public final ListView listView;
  public final Dialog dialog;
  public HourPickListener(TimePickerDialog timePickerDialog, ListView listSelect, Dialog dialog) {
    this.picker=timePickerDialog;
    this.listView=listSelect;
    this.dialog=dialog;
  }

  public void onItemClick(AdapterView<?> arg0, View arg1,
      int index, long arg3) {
    // The list items must be Strings, or this cast throws.
    String str = (String) this.listView.getItemAtPosition(index);
    TimePickerDialog.getHourText(picker).setText(picker.padTwoDigits(str));
    dialog.dismiss();


  }
}
