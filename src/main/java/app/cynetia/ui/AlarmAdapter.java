/*
 * Shows each AlarmItem as a row with its name, date, time and id, plus a toggle that starts
 * checked. Each toggle gets an AlarmToggleListener holding the row's position, and each row gets
 * an OpenYadavarListener holding its holder. The adapter is state shared with those listeners: the
 * toggle listener writes selectedId, and the confirm listener later reads it, uses context,
 * removes from items and calls currentDate. context is set only in onCreateViewHolder, so
 * listeners that use it depend on at least one holder having been created.
 */
package app.cynetia.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.PersianDate;
import app.update.AppUtils;

import com.fenvirel.daroyab.R;
import com.fenvirel.daroyab.VerticalTextView;

import app.common.text.util.StringUtils;

import java.util.Calendar;
import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {

    /**
     * Null until onCreateViewHolder runs. After that it is the RecyclerView parent's context,
     * which the listeners use for the database helper and finish().
     */
    public Context context;
    public final List<AlarmItem> items;
    public Activity activity;
    /**
     * Alarm id of the row whose toggle was last unchecked. AlarmToggleListener writes it before
     * showing the dialog, and AlarmDoneConfirmListener reads it into the UPDATE's WHERE clause.
     */
    public int selectedId;


    public AlarmAdapter(List<AlarmItem> items, Activity act){
        this.items = items;
        this.activity = act;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept because listeners created during binding need a context long after this call
        // returns.
        context = parent.getContext();
        return new AlarmViewHolder(LayoutInflater.from(context).inflate(R.layout.yadavar_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        holder.item = items.get(position);
        holder.nameText.setText(holder.item.nameYadavar);
        holder.verticalText.setText(holder.item.alarmDate);
        holder.timeText.setText(holder.item.alarmTime);
        holder.idText.setText(String.valueOf(holder.item.id));
        // Each bound row is reset to checked, because unchecking the toggle is the action that
        // opens the "mark done" dialog.
        holder.doneToggle.setChecked(true);
        // The tag has the form "position:id", for example "3:42" for position 3 and id 42.
        // AlarmToggleListener splits it on ':' and parses the second part as the alarm id.
        holder.doneToggle.setTag(position + ":" + holder.item.id);
        // The position is captured at bind time. After a removal, rows must be rebound so their
        // listeners get new positions.
        holder.doneToggle.setOnClickListener(new AlarmToggleListener(this, position));
        holder.itemView.setOnClickListener(new OpenYadavarListener(this, holder));
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView idText;
        public VerticalTextView verticalText;
        public ToggleButton doneToggle;
        public AlarmItem item;
        public AlarmViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtnamedaro);
            idText = itemView.findViewById(R.id.txtid);
            timeText = itemView.findViewById(R.id.txtelatemasraf);
            doneToggle = itemView.findViewById(R.id.txttarikhetmam);
            verticalText = itemView.findViewById(R.id.txtvertical);
            RelativeLayout mainLayout = itemView.findViewById(R.id.rellistyadavarsho);
            AppUtils.applyTypeface(itemView, "fonts/BMitraBd.ttf");
        }
    }

    public final String currentDate()
    {
        //current date extraction
        PersianDate todayDaro = new PersianDate();
        // Calendar.MONTH is zero-based, so 1 is added before the Gregorian-to-Persian conversion.
        todayDaro.fromGregorian(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DATE));
        //zero-pads month and day to two digits
        String datesetMonth = String.valueOf(todayDaro.month);
        if (datesetMonth.length() < 2)
            datesetMonth = StringUtils.padLeft("0", datesetMonth);
        String datesetDay = String.valueOf(todayDaro.day);
        if (datesetDay.length() < 2)
            datesetDay = StringUtils.padLeft("0", datesetDay);
        // For example, Persian month 7 and day 15 produce "<year>/07/15". This value is stored as
        // finishDate.
        return todayDaro.year + "/" + datesetMonth + "/" + datesetDay;
    }
}
