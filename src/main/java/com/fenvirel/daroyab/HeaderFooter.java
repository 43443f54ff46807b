/*
 * Base activity for the app's screens. It sets the shared header and footer layout and tints the
 * status bar on API 21 and later. It then shows or hides the bar buttons according to the simple
 * class name of the running subclass. The subclasses shown here call this onCreate first and then
 * inflate their own content into its lldata container.
 */
package com.fenvirel.daroyab;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import e.a.a.a.f;

public class HeaderFooter extends AppCompatActivity {

	/**
	 * Called when the activity is first created.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		f.a(this, new d.d.a.a_2());


		setContentView(R.layout.headerfooter);

		ImageView btnbar = (ImageView) findViewById(R.id.btnbar);
		ImageView btnadd = (ImageView) findViewById(R.id.btnadd);
		ImageView btnset = (ImageView) findViewById(R.id.btnset);
		ImageView btnkhoroj = (ImageView) findViewById(R.id.btnkhoroj);
		ImageView btnfave = (ImageView) findViewById(R.id.btnfave);
		ImageView btndelete = (ImageView) findViewById(R.id.btndelete);
		// Delete starts hidden; only the NamayeshTarikhche case below shows it again.
		btndelete.setVisibility(View.GONE);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#0095B2"));
		}

		int pid = android.os.Process.myPid();
		// Button visibility depends on this name, so renaming a subclass changes its buttons. The
		// checks run in order and, apart from the delete button, only hide. For example, ListDaro
		// keeps the bar and favorites buttons, and AboutUs keeps only the bar button.
		String str = this.getClass().getSimpleName();


		if (str.equals("MainDaroYab")) {
			btnbar.setVisibility(View.GONE);

		} else {

			btnkhoroj.setVisibility(View.GONE);
		}
		if (str.equals("TarikhcheList") || str.equals("OtherProgramms") || str.equals("EditYadavar") || str.equals("TanzimSaat") || str.equals("AboutUs") || str.equals("TermOfUs") || str.equals("Kharid")) {
			btnset.setVisibility(View.GONE);
			btnfave.setVisibility(View.GONE);

		}
		if (str.equals("NamayeshListTarikhche") || str.equals("ViewDrugGiahi") || str.equals("ViewDrug") || str.equals("NamayeshListYadavar")) {
			btnset.setVisibility(View.GONE);
		} else {
			btnadd.setVisibility(View.GONE);

		}
		if (str.equals("ListDaro") || str.equals("ListDaroGiahi")) {

			btnset.setVisibility(View.GONE);
		} else {

			btnfave.setVisibility(View.GONE);

		}
		if (str.equals("NamayeshTarikhche")) {
			btnset.setVisibility(View.GONE);
			btndelete.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Both the back bar button and the exit button just finish the activity; a subclass that
	 * overrides this handler replaces it entirely.
	 */
	public void btnbtnClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnbar:
				this.finish();
				break;
			case R.id.btnkhoroj:
				this.finish();

				break;

		}


	}


}
