/*
 * Handles taps on a row's toggle and acts only when the tap leaves it unchecked. It reads the
 * alarm id from the tag into adapter.selectedId. It then shows a confirmation dialog whose confirm
 * and cancel listeners both receive this listener and the toggle view.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.ToggleButton;

import app.update.AppUtils;

public class AlarmToggleListener implements View.OnClickListener
{
    public final AlarmAdapter adapter;
    public final int position;

    public AlarmToggleListener(AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        ToggleButton toggle = (ToggleButton) view;
        boolean isOn = toggle.isChecked();
        if(!isOn)
        {
            toggle.setChecked(false);
            // tag holds two ids separated by ':'; the second is the alarm id
            String[] IDs = view.getTag().toString().split(":");

            // Integer.valueOf throws NumberFormatException if the part after ':' is not numeric.
            // The tag written in onBindViewHolder always puts the item id there.
            adapter.selectedId = Integer.valueOf(IDs[1]);

            AppUtils.showAlertDialog(view.getContext(), "آیا می خواهید این یادآور را برای همیشه غیر فعال کنید؟",
                    new AlarmDoneConfirmListener(this, view),
                    new CancelDialogListener(this, view));

        }
    }
}
