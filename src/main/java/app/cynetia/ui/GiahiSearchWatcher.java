/*
 * Text watcher that starts a ListDaroGiahi search when the text changes. It copies the text into
 * the activity's searchText and runs a new LoadTask, but only while the activity's ready flag is
 * set.
 */
package app.cynetia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvirel.daroyab.ListDaroGiahi;

public class GiahiSearchWatcher implements TextWatcher {
    public final ListDaroGiahi giahi;
    public final EditText searchText;

    public GiahiSearchWatcher(ListDaroGiahi giahi, EditText searchText) {
        this.giahi = giahi;
        this.searchText = searchText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // ready is cleared once a task starts, so later edits are dropped, not queued, until ready
        // becomes true again.
        if (giahi.ready) {
            giahi.searchText = s.toString();
            giahi.new LoadTask().execute();
            giahi.ready = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
