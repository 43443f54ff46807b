/*
 * Shows the reminders whose done column is 0 in a vertical RecyclerView, under a heading with
 * today's Persian-calendar date. loadAlarms reads the Alarm table into a new list, and each caller
 * then builds a new AlarmAdapter over yadavarItems, because the list object is replaced rather
 * than refilled. onCreate does this at startup and onActivityResult does it again for request code
 * 1100. The add button hands off to TanzimSaat and finishes, while the bar button and Back return
 * to MainDaroYab.
 */
package com.fenvirel.daroyab;

import android.app.ActivityOptions;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.PersianDate;
import app.cynetia.ui.AlarmAdapter;
import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;
import app.update.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class NamayeshListYadavar extends HeaderFooter {
    public RecyclerView aList;
    public List<AlarmItem> yadavarList;
    public String fontName = "BMitraBd.ttf";
    /**
     * Replaced on every loadAlarms call, so an adapter built over the earlier list keeps showing
     * the old rows.
     */
    public ArrayList<AlarmItem> yadavarItems = new ArrayList<>();
    public AlarmAdapter adapter;

    // Loads the alarms that are not done yet
    public final void loadAlarms() {

        DatabaseHelper dbhy = new DatabaseHelper(this);
        yadavarList = new ArrayList<>();
        List<AlarmItem> daroList = new ArrayList<>();
        AlarmItem pytmp;

        SQLiteDatabase db = dbhy.getReadableDatabase();
        // Columns are read by position, so the SELECT order (id, drug id, time, name, done, date)
        // must stay in step with the getInt and getString indexes below.
        Cursor cr = db
                .rawQuery("SELECT AlarmID, idDrug, alarmTime , nameYadavar, done, alarmDate" +
                        " FROM Alarm where done =0", null);

        // An empty result makes moveToFirst false, leaving both lists empty.
        if (cr.moveToFirst()) {
            // A new AlarmItem is made for every row, so the list entries never share one object.
            for (pytmp = new AlarmItem(); ! cr.isAfterLast();
                    pytmp = new AlarmItem()) {
                pytmp.id = cr.getInt(0);  /* alarm id */
                int idDrug = cr.getInt(1);  /* drug id */
                String alarmTime = cr.getString(2);  /* alarm time */
                pytmp.alarmTime = alarmTime;
                String nameDarug = cr.getString(3);  /* reminder name */
                pytmp.nameYadavar = nameDarug;
                int done = cr.getInt(4);  /* done flag */
                pytmp.done = done;
                String alarmDate1 = cr.getString(5);  /* alarm date */
                pytmp.alarmDate = alarmDate1;
                daroList.add(pytmp);
                cr.moveToNext();
            }
        }

        daroList.removeAll(Collections.singleton(null));
        // The cursor and database are closed before the helper is closed.
        cr.close();
        db.close();
        yadavarList = daroList;
        // A copy: later changes to yadavarItems do not alter yadavarList.
        yadavarItems = new ArrayList(yadavarList);

        dbhy.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For any other request code only the superclass handling runs.
        if (requestCode == 1100) {
            loadAlarms();
            adapter = new AlarmAdapter(yadavarItems, this);
            adapter.notifyDataSetChanged();
            aList.setAdapter(adapter);

            aList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data Container
        ViewGroup dataContainer = (ViewGroup) findViewById(R.id.lldata);

        // Inflating with the container as root attaches the layout, so the RecyclerView and date
        // view can be found afterwards.
        View dataLayout = ViewGroup.inflate(this, R.layout.yadavar_list, (ViewGroup) dataContainer);
        aList = (RecyclerView) findViewById(R.id.yadavar_listview);

        TextView returnTxtDate = (TextView) findViewById(R.id.edtsearchyadavar);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "");
        returnTxtDate.setTypeface(face);
        returnTxtDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        returnTxtDate.setText("\u062a\u0627\u0631\u064a\u062e \u0627\u0645\u0631\u0648\u0632: " + showcurrdate());

        loadAlarms();

        aList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AlarmAdapter(yadavarItems, this);
        adapter.notifyDataSetChanged();
        aList.setAdapter(adapter);

        AppUtils.loadBannerAd(this, dataLayout);
    }

    // Today's date in the Persian calendar as year/MM/dd
    private String showcurrdate() {
        PersianDate persianDate = new PersianDate();
        // Calendar.MONTH counts from zero, so adding 1 gives a 1-based month for the conversion.
        persianDate.fromGregorian(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        String month = String.valueOf(persianDate.month);
        // One-digit values get a leading zero, e.g. month 7 becomes "07" while 11 stays "11"; the
        // day is padded the same way.
        String paddedMonth = month.length() < 2 ? "0" + month : month;
        String day = String.valueOf(persianDate.day);
        String paddedDay = day.length() < 2 ? "0" + day : day;
        return persianDate.year + "/" + paddedMonth + "/" + paddedDay;
    }

    @Override
    public void btnbtnClick(View view) {
        switch (view.getId()) {
            case R.id.btnadd:
                Intent intent = new Intent(this, TanzimSaat.class);
                // The extra carries this class's simple name under CLASS-TYPE; finish then drops
                // this list, so it is rebuilt from the database when reopened.
                intent.putExtra("CLASS-TYPE", "NamayeshListYadavar");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent, ActivityOptions
                        .makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left).toBundle());
                finish();
                break;
            case R.id.btnbar:
                openMainScreen();
                break;
        }
    }


    public void clickMe(View v) {
        switch (v.getId()) {
        }
    }

    public void openMainScreen() {
        Intent i = new Intent(this, MainDaroYab.class);
        ActivityOptions launchAnim = ActivityOptions
                .makeCustomAnimation(this.getApplicationContext(), R.anim.fr_pull_in_left, R.anim.fr_push_out_right);
        // REORDER_TO_FRONT brings an existing MainDaroYab in the task forward instead of creating
        // a second one, and this list is finished right after.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i, launchAnim.toBundle());
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not use the default behaviour; it always returns to the main screen and
        // finishes this list.
        openMainScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
