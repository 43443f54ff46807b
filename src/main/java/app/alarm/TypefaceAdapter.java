/*
 * An ArrayAdapter of strings that restyles every row view it returns, for both the list and the
 * drop-down, to 30sp text in the given typeface. Recycled convertViews are restyled too, so reused
 * rows keep the same look.
 */
package app.alarm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class TypefaceAdapter extends ArrayAdapter<String> {
  public final Typeface typeface;

  /**
   * The Dialog argument is not stored. The row layout's root must be a TextView, because both
   * getters cast to it.
   */
  public TypefaceAdapter(Dialog picker, Context context, int textViewResourceId, String[] objects, Typeface tf) {
    super(context, textViewResourceId, objects);
    this.typeface = tf;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {

    View v = super.getDropDownView(position, convertView, parent);
    ((TextView) v).setTextSize(30f);
    ((TextView) v).setTypeface(this.typeface);

    return v;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = super.getView(position, convertView, parent);
    ((TextView) v).setTextSize(30f);
    ((TextView) v).setTypeface(this.typeface);

    return v;
  }

}
