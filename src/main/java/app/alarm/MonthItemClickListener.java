package app.alarm;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MonthItemClickListener implements AdapterView.OnItemClickListener {
  public final DatePickerDialog picker;
  public final ListView listView;
  public final Dialog dialog;
  public MonthItemClickListener(DatePickerDialog datePickerDialog, ListView listSelect, Dialog dialog) {
    this.picker=datePickerDialog;
    this.listView=listSelect;
    this.dialog=dialog;
  }

  public void onItemClick(AdapterView<?> arg0, View arg1,
      int index, long arg3) {
    String str = (String) this.listView.getItemAtPosition(index);
    DatePickerDialog.selectMonth(picker, str);
    DatePickerDialog.getMonthView(picker).setText(str);
    dialog.dismiss();
  }
}
