/*
 * Herb list screen that works like ListDaro but over table tblGiah, keeping DaroEntry rows in the
 * items list instead of an array. onCreate loads every herb's Persian name and id, shows them
 * through a GiahiArrayAdapter with a click listener, and attaches a search watcher. LoadTask
 * rebuilds items with search in the background and posts a GiahiAdapterSetter to install the new
 * adapter on the UI thread. The favorites button shows rows with fav=1, and both the back key and
 * the bar button return to MainDaroYab.
 */
package com.fenvirel.daroyab;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.cynetia.ui.GiahiArrayAdapter;
import app.cynetia.ui.DaroEntry;
import app.cynetia.ui.GiahiItemClickListener;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.GiahiAdapterSetter;
import app.cynetia.ui.GiahiSearchWatcher;
import app.update.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ListDaroGiahi extends HeaderFooter {

	// ------------- ListView Section
	public ListView listView;

	// The custom array adapter
	public GiahiArrayAdapter adapter;

	public String fontFile = "byekan.ttf";
	public String selectedId;
	public String selectedName;
	public String searchText;

	// The data store
	public ArrayList<DaroEntry> items = new ArrayList<DaroEntry>();

	// Asyntask
	public Boolean ready = true;



	public class LoadTask extends AsyncTask<String, Void, String> {
		public ListDaroGiahi owner = ListDaroGiahi.this;

		public void onPreExecute() {
			// call before doInBackground
			super.onPreExecute();
		}

		public String doInBackground(String... params) {

			// search replaces items with a new list, so the adapter is built only after it
			// returns.
			runSearch(ListDaroGiahi.this, searchText);
			adapter = new GiahiArrayAdapter(ListDaroGiahi.this, R.layout.simplerow, items);
			runOnUiThread(new GiahiAdapterSetter(this));
			return null;

		}

		public void onPostExecute(String result) {
			// call after background loaded
			ready = true;
		}

	}

	// ------------- End ListView Section
	public void btnbtnClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnbar:

				goToMain();
				break;
			case R.id.btnfave:

				// Favorites read only the Persian name column, the same as the initial list.
				DatabaseHelper entryBaseFave = new DatabaseHelper(this);
				List<DaroEntry> nameListFave;
				String queryfave = "SELECT n_farsi, id FROM tblGiah where fav=1";
				nameListFave = entryBaseFave.queryNameList(queryfave);

				items = new ArrayList<DaroEntry>(nameListFave);
				entryBaseFave.close();
				adapter = new GiahiArrayAdapter(ListDaroGiahi.this, R.layout.simplerow, items);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				break;
			default:
				break;
		}
	}




	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed after super.onCreate, which sets the layout that holds lldata; the returned
		// parent goes to the banner ad loader.
		View inflated = ViewGroup.inflate(ListDaroGiahi.this, R.layout.daro_list, (ViewGroup) ListDaroGiahi.this.findViewById(R.id.lldata));

		Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/" + fontFile + "");

		// -------------- Get List of Drugs to load list view
		listView = (ListView) this.findViewById(R.id.daro_listview);


		DatabaseHelper entryBase = new DatabaseHelper(this);
		List<DaroEntry> nameList;
		String query = "SELECT n_farsi, id FROM tblGiah";
		nameList = entryBase.queryNameList(query);

		items = new ArrayList<DaroEntry>(nameList);
		entryBase.close();
		// -------------- Filtering text section

		EditText filtrbox = (EditText) findViewById(R.id.edtsearch);

		adapter = new GiahiArrayAdapter(this, R.layout.simplerow, items);

		listView.setAdapter(adapter);

		AppUtils.loadBannerAd(this, inflated);


		listView.setOnItemClickListener(new GiahiItemClickListener(this));

		filtrbox.setTypeface(tp);

		filtrbox.addTextChangedListener(new GiahiSearchWatcher(this, filtrbox));

	}

	public static void runSearch(ListDaroGiahi self, String text) {
		self.search(text);
	}

	// Searching
	public final void search(String query) {
		DatabaseHelper entryBase = new DatabaseHelper(this);
		List<DaroEntry> nameList = new ArrayList<DaroEntry>();
		// an empty search lists every herb again, as the screen first does
		String query2 = "SELECT n_farsi, id FROM tblGiah";
		String latinLetters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// Language detection matches ListDaro.search: a Latin first letter selects the n_english
		// column and anything else selects n_farsi. An empty query keeps the full listing, because
		// indexOf of an empty string is 0.
		String ch = query.substring(0, Math.min(1, query.length()));
		int isEnglish = latinLetters.indexOf(ch);
		// quotes are doubled so the text stays inside the SQL literal
		String escaped = query.replace("'", "''");
		// Unlike the drug search, neither branch filters out null names; both return at most 80
		// rows.
		if (isEnglish == -1) {
			// search persian

			query2 = "SELECT n_farsi , id FROM  tblGiah where (n_farsi like  '%"
					+ escaped
					+ "%')  LIMIT 80";

		} else if (!query.isEmpty()) {// search english

			query2 = "SELECT n_english , id FROM  tblGiah where (n_english like  '%"
					+ escaped
					+ "%')  LIMIT 80";

		}
		nameList = entryBase.queryNameList(query2);

		// items is copied into a new list each time, so the adapter built afterwards in LoadTask
		// receives that fresh list.
		items = new ArrayList<DaroEntry>(nameList);
		entryBase.close();

	}

	/**
	 * Brings an existing main screen forward with a slide animation and finishes this one;
	 * onBackPressed uses it too.
	 */
	public void goToMain() {
		Intent i = new Intent(this, MainDaroYab.class);
		ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fr_pull_in_left, R.anim.fr_push_out_right);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i, options.toBundle());
		this.finish();
	}

	public void onBackPressed() {

		goToMain();

	}

	/**
	 * Returning true lets the inflated menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_daro_yab, menu);
		return true;
	}


}
