/*
 * ArrayAdapter that renders AlarmItem rows showing a finish date, a name, an id and a reason. The
 * date and the reason are shortened by truncate, while the name is shown in full. Rows are
 * inflated only when none is offered for recycling, and their views are cached in a ViewHolder
 * stored as the row's tag. The context must be an Activity, because inflation uses its layout
 * inflater.
 */
package app.cynetia.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvirel.daroyab.R;

import java.util.ArrayList;

public class HistoryListAdapter extends ArrayAdapter<AlarmItem> {
    public int layoutId;
    public Context context;
    public ArrayList<AlarmItem> items = new ArrayList<>();
    public View rowView;
    public String fontFile = "BMitraBd.ttf";
    public ViewHolder holder = null;

    static class ViewHolder {
        public TextView date;
        public TextView id;
        public TextView name;
        public TextView reason;
    }

    /**
     * Keeps strings of up to 15 characters as they are; longer ones become their first 15
     * characters plus "...". For example, "abcdefghijklmnopqrst" (20 characters) becomes
     * "abcdefghijklmno...", 18 characters long.
     */
    public String truncate(String s) {
        String s2;
        if (s.length() > 15) {
            StringBuilder sb = new StringBuilder();
            sb.append(s.substring(0, 15));
            sb.append("...");
            s2 = sb.toString();
        } else {
            s2 = s;
        }
        return s2;
    }

    public HistoryListAdapter(Context context, int layoutResourceId, ArrayList<AlarmItem> gridFrinds) {
        super(context, layoutResourceId, gridFrinds);
        layoutId = layoutResourceId;
        this.context = context;
        items = gridFrinds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rowView and holder are fields, so after each call they hold the row and the holder of
        // the most recent position bound.
        rowView = convertView;
        if (rowView == null) {
            rowView = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.date = (TextView) rowView.findViewById(R.id.txttarikhetmam);
            holder.id = (TextView) rowView.findViewById(R.id.txtid);
            holder.name = (TextView) rowView.findViewById(R.id.txtnamedaro);
            holder.reason = (TextView) rowView.findViewById(R.id.txtelatemasraf);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile + "");
        AlarmItem oItem = items.get(position);
        holder.date.setTypeface(myTypeface);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP: the date is drawn at 18sp, while the name and
        // reason are drawn at 22sp.
        holder.date.setTextSize(2, 18.0f);
        holder.date.setText(truncate(oItem.finishDate));
        holder.name.setTypeface(myTypeface);
        holder.name.setTextSize(2, 22.0f);
        holder.name.setText(oItem.nameYadavar);
        // The id is the only field shown without the custom typeface or a size change.
        holder.id.setText(String.valueOf(oItem.id));
        holder.reason.setTypeface(myTypeface);
        holder.reason.setTextSize(2, 22.0f);
        holder.reason.setText(truncate(oItem.elatYadavar));
        return rowView;
    }
}
