/*
 * Click handler that only forwards to checkStoragePermission on its stored EditYadavar, keeping no
 * other state.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.EditYadavar;

public class YadavarRingtoneListener implements View.OnClickListener
{
    public final EditYadavar yadavar;

    public YadavarRingtoneListener(EditYadavar yadavar) {
        this.yadavar = yadavar;
    }

    @Override
    public void onClick(View view)
    {
        yadavar.checkStoragePermission();
    }
}
