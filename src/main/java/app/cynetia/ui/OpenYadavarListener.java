/*
 * Opens EditYadavar for the tapped row's alarm id, with a custom slide transition. It then
 * finishes the activity behind the adapter's context.
 */
package app.cynetia.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.fenvirel.daroyab.EditYadavar;
import com.fenvirel.daroyab.R;

public class OpenYadavarListener implements View.OnClickListener
{
    public final AlarmAdapter adapter;
    public final AlarmAdapter.AlarmViewHolder holder;

    public OpenYadavarListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        Intent i = new Intent(adapter.activity, EditYadavar.class);
        // holder.item is read at click time, so it is whatever item was last bound into this
        // holder.
        i.putExtra("YADAVAR-ID", holder.item.id);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(adapter.activity, R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.startActivity(i, options.toBundle());
        ((Activity) adapter.context).finish();
    }
}
