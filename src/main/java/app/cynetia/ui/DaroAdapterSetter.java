/*
 * Runnable that attaches the owning ListDaro's adapter to its list view, reaching both through the
 * LoadTask it was built with.
 */
package app.cynetia.ui;

import com.fenvirel.daroyab.ListDaro;

public class DaroAdapterSetter implements Runnable {
    public final ListDaro.LoadTask task;

    public DaroAdapterSetter(ListDaro.LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ListDaro owner = task.owner;
        owner.listView.setAdapter(owner.adapter);
    }
}
