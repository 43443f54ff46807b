/*
 * Drives a live search on the history list. Each text change stores the full current text as the
 * screen's search query and starts a new LoadAlarmsTask to reload the list.
 */
package app.cynetia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvirel.daroyab.TarikhcheList;

public class HistorySearchWatcher implements TextWatcher {
    public final TarikhcheList owner;
    public final EditText searchText;

    public HistorySearchWatcher(TarikhcheList paramTarikhcheList, EditText paramEditText) {
        owner = paramTarikhcheList;
        searchText = paramEditText;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {}

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // The query is stored before the task starts so the task reads the new text. This runs on
        // every keystroke, including one that empties the field.
        owner.searchQuery = paramCharSequence.toString();
        owner.new LoadAlarmsTask().execute(new String[0]);
    }
}
