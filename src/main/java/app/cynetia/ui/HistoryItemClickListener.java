/*
 * Opens the history detail screen for a tapped row. The row's id comes from its txtid text view
 * and is stored in the list screen's selectedId. It is then passed as the "YADAVAR-ID" extra, and
 * the activity starts with a custom slide animation.
 */
package app.cynetia.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvirel.daroyab.NamayeshTarikhche;
import com.fenvirel.daroyab.R;
import com.fenvirel.daroyab.TarikhcheList;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final TarikhcheList owner;

    public HistoryItemClickListener(TarikhcheList paramTarikhcheList) {
        owner = paramTarikhcheList;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The id is read from the row's view rather than from the position, so it must be filled
        // into txtid when the row is bound.
        TextView localTextView = (TextView) paramView.findViewById(R.id.txtid);
        owner.selectedId = (String) localTextView.getText();
        Intent localIntent = new Intent(owner, NamayeshTarikhche.class);
        ActivityOptions localActivityOptions = ActivityOptions.makeCustomAnimation(owner.getApplicationContext(),
                R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
        localIntent.putExtra("YADAVAR-ID", owner.selectedId);
        owner.startActivity(localIntent, localActivityOptions.toBundle());
        // Finishing the list removes it from the back stack, so Back from the detail screen does
        // not return to this list.
        owner.finish();
    }
}
