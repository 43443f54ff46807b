/*
 * Click handler that passes its stored EditYadavar to the static EditYadavar.saveYadavar, so the
 * save work is done there, not in this listener.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.EditYadavar;

public class YadavarSaveListener implements View.OnClickListener
{
    public final EditYadavar yadavar;

    public YadavarSaveListener(EditYadavar yadavar) {
        this.yadavar = yadavar;
    }

    @Override
    public void onClick(View view)
    {
        EditYadavar.saveYadavar(yadavar);
    }
}
