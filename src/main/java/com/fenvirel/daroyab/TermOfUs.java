/*
 * Shows a terms-of-use screen inside the shared header/footer frame. onCreate inflates the
 * about-us layout into the lldata container, applies an asset font, and fills two text views from
 * HTML with clickable links. Both the bar button and the back key go through openMainScreen, which
 * brings the main screen forward with a slide animation and finishes this one.
 */
package com.fenvirel.daroyab;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TermOfUs extends HeaderFooter {
	/**
	 * Asset file name under fonts/. The constructor sets it before onCreate reads it.
	 */
	public String fontFile;
	public TermOfUs() {
		fontFile="BMitraBd.ttf";
	}
	@Override
	public void btnbtnClick(View v){
		switch(v.getId())
		{
		case R.id.btnbar:
			openMainScreen();
			break;

		}
	}
	public void openMainScreen()
	{

		Intent setupIntent = new Intent(this, MainDaroYab.class);
		// start your next activity

		final ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.fr_pull_in_left, R.anim.fr_push_out_right);
		// Brings an existing main-screen instance in the task to the front instead of stacking a
		// new one.
		setupIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(setupIntent, activityOptions.toBundle());

		// Finishing removes this screen, so pressing back on the main screen does not return here.
		this.finish();
	}
	@Override
	public void onBackPressed() {
		openMainScreen();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This lookup runs after super.onCreate, so it relies on the layout set there containing
		// lldata. The about-us views are attached under it.
		ViewGroup l=(ViewGroup)findViewById(R.id.lldata);
		ViewGroup.inflate(this,R.layout.aboutus, l);
		TextView txtnameallah=(TextView)findViewById(R.id.txtnameallah);
		TextView txtTozihat=(TextView)findViewById(R.id.txtTozihat);
		Typeface t=Typeface.createFromAsset(getAssets(), "fonts/" + fontFile + "");
		txtnameallah.setTypeface(t);
		txtTozihat.setTypeface(t);
		txtnameallah.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		txtnameallah.setText(Html.fromHtml("<b><font Color='#f26d50'>شرایط و قوانین استفاده </font><b><br>" + "<a href=\"https://app-site.example\">سایت ما</a><br>" + "<a href=\"https://t.me/sample_support\">ارتباط از طریق تلگرام</a>"));

		txtTozihat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		String termsHtml =new StringBuilder()
				.append(
						"<b><font Color='#f26d50'>شرایط استفاده</font><b><br><font Color='#000'>")
				.append("1.هرگونه استفاده درست و نادرست از این برنامه بر عهده خود شخص "
						+ " استفاده کننده می باشد.این برنامه صرفا جهت اطلاع رسانی وکمک به مصرف به موقع دارو است و هرگونه مصرف دارو حتما و حتما باید زیر نظر  پزشک انجام شود.  ")
				.append("<br>")
				.append("2. لطفا قبل از استفاده خود سرانه دارو حتما به پزشک اطلاع دهید و بدون هماهنگی دارویی را مصرف نکنید. ")
				.append("<br>")
				.append("3. منابع : ویکی پدیا <br> چندین سایت پزشکی روز دنیا "
						+ " <br> و جمع آوری برخی اطلاعات دارویی از منابع پزشکی")
				.append("<br>4. شما با نصب و استفاده از این نرم افزار تمامی شرایط بالا را تایید و قبول می کنید. ")
				.toString();
		txtTozihat.setText(Html.fromHtml(termsHtml));
		// Without a link movement method, the anchor tags render but do not respond to taps.
		txtTozihat.setMovementMethod(LinkMovementMethod.getInstance());
		txtnameallah.setMovementMethod(LinkMovementMethod.getInstance());
		

	}

}
