/*
 * Shows one reminder from the history and lets the user delete it or go back to the list. onCreate
 * inflates the row layout into the lldata container and takes the id from the YADAVAR-ID string
 * extra. It then loads that Alarm row and fills four text views. The button handler asks for
 * confirmation before deleting, and the back button reopens the history list and finishes this
 * screen.
 */
package com.fenvirel.daroyab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.DeleteAlarmListener;
import app.cynetia.ui.NoOpAlarmListener;
import app.update.AppUtils;

/** One finished reminder of the history, which the delete button removes. */
public class NamayeshTarikhche extends HeaderFooter {
    public int alarmId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.tarikhche_row, (ViewGroup) findViewById(R.id.lldata));
        // A missing or non-numeric extra makes parseInt throw, so callers must pass the id as a
        // decimal string.
        alarmId = Integer.parseInt(getIntent().getStringExtra("YADAVAR-ID"));
        DatabaseHelper helper = new DatabaseHelper(this);
        // The id comes from parseInt, so only digits and an optional sign can reach the SQL text.
        AlarmItem alarm = helper.queryAlarm("SELECT * FROM Alarm where AlarmID =" + alarmId);
        helper.close();
        ((TextView) findViewById(R.id.txtnamedaro)).setText(alarm.nameYadavar);
        ((TextView) findViewById(R.id.txtelatemasraf)).setText(alarm.elatYadavar);
        ((TextView) findViewById(R.id.txttarikhetmam)).setText(alarm.finishDate);
        ((TextView) findViewById(R.id.txtid)).setText(String.valueOf(alarm.id));
    }

    @Override
    public void btnbtnClick(View v) {
        switch (v.getId()) {
            case R.id.btndelete:
                // Nothing is deleted here; the two listeners receive this activity and act on the
                // user's answer.
                AppUtils.showAlertDialog(this,
                        "\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u06cc\u0646 \u06cc\u0627\u062f\u0622\u0648\u0631 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f\u061f",
                        new DeleteAlarmListener(this), new NoOpAlarmListener(this));
                break;
            case R.id.btnbar:
                goToList();
                break;
        }
    }

    public void goToList() {
        startActivity(new Intent(this, TarikhcheList.class));
        // Finishing removes this screen from the back stack, so pressing back from the list does
        // not return here.
        finish();
    }
}
