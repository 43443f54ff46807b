/*
 * Text watcher that reruns the ListDaro search on every edit. The changed text is stored on the
 * owner as its searchText, and a fresh LoadTask is created and executed for each change, with no
 * check for a task already running.
 */
package app.cynetia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvirel.daroyab.ListDaro;

public class DaroSearchWatcher implements TextWatcher {
    public final ListDaro daro;
    public final EditText searchText;

    public DaroSearchWatcher(ListDaro daro, EditText searchText) {
        this.daro = daro;
        this.searchText = searchText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        daro.searchText = s.toString();
        daro.new LoadTask().execute();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
