/*
 * Shows a fixed About screen inside the shared header and footer frame. After the base activity
 * builds the frame, it inflates the about layout into the frame's content container. It then fills
 * two text views with styled Persian HTML text in a bundled font.
 */
package com.fenvirel.daroyab;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutUs extends HeaderFooter {

	/**
	 * File name under the assets fonts folder; onCreate loads it once into a Typeface used by both
	 * text views.
	 */
	public String fontFile = "BMitraBd.ttf";

	/**
	 * Overrides the base click handler without calling it, so only the back bar button does
	 * anything here, and it finishes this activity.
	 */
	public void btnbtnClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnbar:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, because the lldata container exists only after the base
		// activity has set its own content view.
		ViewGroup.inflate(this, R.layout.aboutus, (ViewGroup) this.findViewById(R.id.lldata));

		TextView header = (TextView) this.findViewById(R.id.txtnameallah);
		TextView content = (TextView) this.findViewById(R.id.txtTozihat);
		Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/" + fontFile + "");

		header.setTypeface(tp);
		content.setTypeface(tp);
		header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

		// Html.fromHtml turns the font color tags into colored text; the header is set to 22 sp
		// and the body to 18 sp.
		header.setText(Html.fromHtml("<b>"
				+ "<font Color='#f26d50'>با یاد خدا</font>" +

				"<b><br>"));
		content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		content.setText(Html.fromHtml("<b>"
				+ "<font Color='#f26d50'>در باره تیم نمونه</font>" +
				"<b><br>" +
				"<font Color='#000'>تیم نمونه از سال 88  تا کنون در زمینه  موبایل فعالیت داشته است که گروهی از برنامه نویسان و دانشجویان علاقه مند در این گروه در دوره های متفاوت مشغول به فعالیت بوده اند. <br>" +
				"همواره از اهداف گروه ارائه نرم افزار های با کیفیت برای رشد و تعالی کاربران در زمینه ی استفاده از نرم افزار فارسی بوده است که امیدواریم در این زمینه توانسته باشیم به این مهم دست یابیم که همانا بازخورد نظرات کاربران عزیز نسبت به نرم افزار ها می باشد. <br>" +
				"گروه در برنامه جاری خود در سال 94 قصد دارد تولیدات خود را مبنی بر انتشار نرم افزار رایگان بیشتری برای کاربران گسترش دهد که با کمک خدا انشالله این امر انجام پذیرد. <br>" +
				"بزودی با خبرها وبرنامه های بسیار متنوع و خوبی با شما همراه خواهیم بود. <br>" +
				" <br>" +
				"با احترام و سپاس سینا کاوه مدیریت تیم نمونه" +
				"</font>" +
				"<b><br>"));

	}

}
