/*
 * Item click handler for the ListDaroGiahi list. It reads the tapped row's id and name from the
 * row views themselves, stores them on the activity as selectedId and selectedName, and then opens
 * ViewDrugGiahi with both values as extras.
 */
package app.cynetia.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvirel.daroyab.ListDaroGiahi;
import com.fenvirel.daroyab.R;
import com.fenvirel.daroyab.ViewDrugGiahi;

public class GiahiItemClickListener implements AdapterView.OnItemClickListener {
    public final ListDaroGiahi giahi;

    public GiahiItemClickListener(ListDaroGiahi giahi) {
        this.giahi = giahi;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        TextView id = (TextView) view.findViewById(R.id.iddarodarlistaval);
        TextView name = (TextView) view.findViewById(R.id.namdarodarlistaval);

        // The values come from the row's views, not from the adapter, so they match whatever the
        // row currently shows.
        giahi.selectedId = (String) id.getText();
        giahi.selectedName = (String) name.getText();

        Intent intent = new Intent(giahi, ViewDrugGiahi.class);
        intent.putExtra("EXTRA_SESSION_ID", giahi.selectedId);
        intent.putExtra("DRUNGNAME", giahi.selectedName);

        // makeCustomAnimation takes the enter animation first and the exit animation second, and
        // both are applied when the new activity starts.
        ActivityOptions options = ActivityOptions.makeCustomAnimation(
                giahi.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
        giahi.startActivity(intent, options.toBundle());
    }
}
