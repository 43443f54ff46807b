/*
 * Sets the owning TarikhcheList's adapter on its list view, reaching the screen through the task's
 * owner field. It touches views, so it has to run on the UI thread.
 */
package app.cynetia.ui;

import com.fenvirel.daroyab.TarikhcheList;

public class HistoryAdapterSetter implements Runnable {
    public final TarikhcheList.LoadAlarmsTask task;

    public HistoryAdapterSetter(TarikhcheList.LoadAlarmsTask paramLoadAlarmsTask) {
        task = paramLoadAlarmsTask;
    }

    @Override
    public void run() {
        TarikhcheList list = task.owner;
        list.listView.setAdapter(list.adapter);
    }
}
