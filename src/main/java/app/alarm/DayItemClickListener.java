package app.alarm;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
    String str = (String) this.listView.getItemAtPosition(index);
    DatePickerDialog.getDayView(picker).setText(str.length() < 2 ? "0" + str : str);
    dialog.dismiss();
  }
}
