/*
 * ArrayAdapter of strings that applies one typeface to each row it returns. Rows in the open
 * drop-down get 30 sp text, and the closed view gets 18 sp. The item layout's root view must be a
 * TextView for the casts to hold.
 */
package app.cynetia.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvirel.daroyab.HeaderFooter;

public class TypefaceArrayAdapter extends ArrayAdapter<String> {
    public final Typeface typeface;

    /**
     * The activity argument is not kept. Only the context, layout, items and typeface are used.
     */
    public TypefaceArrayAdapter(HeaderFooter activity, Context paramContext, int paramInt, String[] paramArrayOfString, Typeface paramTypeface) {
        super(paramContext, paramInt, paramArrayOfString);
        this.typeface = paramTypeface;
    }

    @Override
    public View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // The size and typeface are set on every call, so a recycled row is restyled too.
        View localView = super.getDropDownView(paramInt, paramView, paramViewGroup);
        ((TextView) localView).setTextSize(30.0F);
        ((TextView) localView).setTypeface(this.typeface);
        return localView;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View localView = super.getView(paramInt, paramView, paramViewGroup);
        ((TextView) localView).setTextSize(18.0F);
        ((TextView) localView).setTypeface(this.typeface);
        return localView;
    }
}
