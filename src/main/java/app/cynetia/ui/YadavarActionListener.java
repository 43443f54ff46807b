package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.EditYadavar;

public class YadavarActionListener implements View.OnClickListener
{
    public final EditYadavar yadavar;

    public YadavarActionListener(EditYadavar yadavar) {
        this.yadavar = yadavar;
    }

    @Override
    public void onClick(View view)
    {
        EditYadavar.saveYadavar(yadavar);
    }
}
