/*
 * Handles a tap on a drug list row. It reads the row id, name and product id from three TextViews
 * in the tapped view and stores them on the ListDaro activity. It then starts ViewDrug with those
 * values as extras and a custom transition. The fields on ListDaro are overwritten on every tap,
 * so they always hold the most recently tapped row.
 */
package app.cynetia.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvirel.daroyab.ListDaro;
import com.fenvirel.daroyab.R;
import com.fenvirel.daroyab.ViewDrug;

public class DrugItemClickListener implements AdapterView.OnItemClickListener {
    public final ListDaro listDaro;

    public DrugItemClickListener(ListDaro daro) {
        this.listDaro = daro;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final TextView simpleTextId = view.findViewById(R.id.iddarodarlistaval);
        final TextView nameOfDaro = view.findViewById(R.id.namdarodarlistaval);
        final TextView drugID = view.findViewById(R.id.idaSLDARO);
        // These casts succeed only while each TextView's getText() returns a String instance.
        // Styled or spannable text would throw ClassCastException.
        listDaro.selectedId = (String) simpleTextId.getText();
        listDaro.selectedName = (String) nameOfDaro.getText();
        listDaro.selectedProductId = (String) drugID.getText();

        Intent intent = new Intent(listDaro, ViewDrug.class);
        // ViewDrug receives the row id, product id and name under these three extra keys.
        intent.putExtra("EXTRA_SESSION_ID", listDaro.selectedId);
        intent.putExtra("ID_SELECTED_DRUG", listDaro.selectedProductId);
        intent.putExtra("DRUNGNAME", listDaro.selectedName);

        // The fr_pull_in_right and fr_push_out_left animations are applied to the transition into
        // ViewDrug.
        ActivityOptions options = ActivityOptions.makeCustomAnimation(listDaro.getApplicationContext(), R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
        listDaro.startActivity(intent, options.toBundle());
    }
}
