/*
 * Shows a yes/no dialog as soon as it is created and sets no content view of its own.
 * StopServiceListener and FinishListener each receive this activity and handle the two answers.
 */
package com.fenvirel.daroyab;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.cynetia.ui.FinishListener;
import app.cynetia.ui.StopServiceListener;
import app.update.AppUtils;

/** Asks whether to stop the reminder service, and stops it on yes. */
public class NotifyStopReceived extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.showAlertDialog(this,
                "\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0633\u0631\u0648\u06cc\u0633 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u0631\u0627 \u0628\u0628\u0646\u062f\u06cc\u062f\u061f",
                new StopServiceListener(this), new FinishListener(this));
    }
}
