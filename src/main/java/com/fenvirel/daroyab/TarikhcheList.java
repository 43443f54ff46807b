/*
 * Shows the reminders marked done and filters them by name. onCreate builds the list from
 * loadHistory with the empty query, which matches every done reminder, and hooks up row clicks and
 * a watcher on the search box. LoadAlarmsTask reruns loadHistory with searchQuery off the UI
 * thread and hands the result to HistoryAdapterSetter on the UI thread.
 */
package com.fenvirel.daroyab;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.cynetia.ui.AlarmItem;
import app.cynetia.ui.HistoryListAdapter;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.HistoryItemClickListener;
import app.cynetia.ui.HistorySearchWatcher;
import app.cynetia.ui.HistoryAdapterSetter;
import app.update.AppUtils;

import java.util.ArrayList;

/** The history: the reminders marked done, searched by name as the user types. */
public class TarikhcheList extends HeaderFooter {
    public ListView listView;
    public HistoryListAdapter adapter;
    public String searchQuery = "";
    public String selectedId;

    public class LoadAlarmsTask extends AsyncTask<String, Void, String> {
        public TarikhcheList owner = TarikhcheList.this;

        @Override
        public String doInBackground(String... params) {
            // Views may only be touched on the UI thread, so the list is updated through
            // runOnUiThread rather than here.
            adapter = loadHistory(searchQuery);
            runOnUiThread(new HistoryAdapterSetter(this));
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflated = ViewGroup.inflate(this, R.layout.daro_list, (ViewGroup) findViewById(R.id.lldata));
        listView = (ListView) findViewById(R.id.daro_listview);
        adapter = loadHistory(searchQuery);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        EditText searchBox = (EditText) findViewById(R.id.edtsearch);
        searchBox.addTextChangedListener(new HistorySearchWatcher(this, searchBox));
        AppUtils.loadBannerAd(this, inflated);
    }

    public HistoryListAdapter loadHistory(String name) {
        DatabaseHelper helper = new DatabaseHelper(this);
        // Each single quote in the name is doubled so it stays inside the quoted LIKE pattern, and
        // the % on both sides matches the name anywhere, so a query of ab matches Kabab.
        ArrayList<AlarmItem> items = new ArrayList<>(helper.queryHistory(
                "SELECT AlarmID, idDrug, elatYadavar, nameYadavar, finishDate FROM Alarm where done=1 and nameYadavar like '%"
                        + name.replace("'", "''") + "%'"));
        helper.close();
        return new HistoryListAdapter(this, R.layout.tarikhche_row, items);
    }
}
