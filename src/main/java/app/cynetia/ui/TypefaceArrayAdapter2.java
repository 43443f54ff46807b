package app.cynetia.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvirel.daroyab.EditYadavar;

public class TypefaceArrayAdapter2 extends ArrayAdapter<String>
{
    public final Typeface typeface;

    public TypefaceArrayAdapter2(EditYadavar yadavar, Context context, int simpleListItem1, String[] items, Typeface typeface) {
        super(context, simpleListItem1, items);

        this.typeface = typeface;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTextSize(30);
        tv.setTypeface(typeface);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTextSize(18);
        tv.setTypeface(typeface);
        return view;
    }
}
