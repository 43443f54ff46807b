/*
 * Shows text in a toast whose view is inflated from toast_layout, drawn at size 22 in the asset
 * font named by fontName; each showMessage call rebuilds the view, so a fontName change affects
 * the next call.
 */
package app.alarm;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renlemex.utils.R;

public class StyledToast extends Toast {
	public String fontName = "SKAMRNBD.TTF";
	public Context context;

	public StyledToast(Context context, int duration) {
		super(context);
		this.context = context;
		setDuration(duration);
	}

	public void showMessage(String text) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_layout, null, false);
		TextView tv = (TextView) layout.findViewById(R.id.text);
		// The font is read from the assets fonts folder; if that file is missing, createFromAsset
		// fails here.
		Typeface clock = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName
				+ "");
		tv.setTypeface(clock);
		tv.setTextSize(22);
		this.setView(layout);
		tv.setText(text);

		super.show();
	}

}
