package app.cynetia.ui;

import com.fenvirel.daroyab.TarikhcheList;

public class SetAdapterRunnable implements Runnable {
    public final TarikhcheList.LoadAlarmsTask task;

    public SetAdapterRunnable(TarikhcheList.LoadAlarmsTask paramLoadAlarmsTask) {
        task = paramLoadAlarmsTask;
    }

    @Override
    public void run() {
        TarikhcheList list = task.owner;
        list.listView.setAdapter(list.adapter);
    }
}
