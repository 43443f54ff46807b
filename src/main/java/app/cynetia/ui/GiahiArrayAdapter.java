/*
 * ArrayAdapter that renders a list of DaroEntry items into rows of the given layout, showing each
 * entry's name and id. A row is inflated only when no view is offered for recycling, and its two
 * TextViews are cached in a ViewHolder stored as the row's tag. The context must be an Activity,
 * because inflation uses its layout inflater.
 */
package app.cynetia.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvirel.daroyab.R;

import java.util.ArrayList;

public class GiahiArrayAdapter extends ArrayAdapter<DaroEntry> {
    public int layoutId;
    public Context context;
    public ArrayList<DaroEntry> items = null;
    public String fontFile = "BMitraBd.ttf";

    static class ViewHolder {
        public TextView id;
        public TextView name;
    }

    public GiahiArrayAdapter(Context context, int layoutResourceId, ArrayList<DaroEntry> gridFrinds) {
        super(context, layoutResourceId, gridFrinds);
        layoutId = layoutResourceId;
        this.context = context;
        items = gridFrinds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder, so the view lookups run once per inflated
        // row.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.namdarodarlistaval);
            holder.id = (TextView) convertView.findViewById(R.id.iddarodarlistaval);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile + "");
        // position indexes the list passed to the constructor, which the adapter holds and does
        // not copy.
        DaroEntry oItem = items.get(position);
        holder.name.setTypeface(myTypeface);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving a 16sp name.
        holder.name.setTextSize(2, 16.0f);
        holder.name.setText(oItem.name);
        holder.id.setText(String.valueOf(oItem.id));
        return convertView;
    }
}
