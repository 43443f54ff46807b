/*
 * Runnable that attaches the owning ListDaroGiahi's adapter to its list view, reaching both
 * through the LoadTask it was built with.
 */
package app.cynetia.ui;

import com.fenvirel.daroyab.ListDaroGiahi;

public class GiahiAdapterSetter implements Runnable {
    public final ListDaroGiahi.LoadTask task;

    public GiahiAdapterSetter(ListDaroGiahi.LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ListDaroGiahi owner = task.owner;
        owner.listView.setAdapter(owner.adapter);
    }
}
