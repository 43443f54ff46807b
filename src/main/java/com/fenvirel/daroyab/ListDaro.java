/*
 * Drug list screen. onCreate fills the shared results array with every drug in table se, wraps it
 * in an item adapter with a click listener, and attaches a search watcher to the search box.
 * LoadTask runs search for searchText on a background thread, builds a new adapter from the
 * refreshed results and posts a DaroAdapterSetter to the UI thread. Because of this, results,
 * adapter and searchText are touched from two threads. The favorites button swaps in a sorted list
 * of favorite rows, and both the back key and the bar button return to MainDaroYab.
 */
package com.fenvirel.daroyab;

import android.app.ActivityOptions;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.cynetia.ui.DaroAdapterSetter;
import app.cynetia.ui.DaroItemArrayAdapter;
import app.cynetia.ui.DaroNameComparator;
import app.cynetia.ui.DaroRecord;
import app.cynetia.ui.DaroSearchWatcher;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.DrugItemClickListener;
import app.update.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListDaro extends HeaderFooter {

	// ------------- ListView Section
	public ListView listView;

	// The custom array adapter
	public DaroItemArrayAdapter adapter;

	public String fontFile = "byekan.ttf";
	public String selectedId;
	public String selectedName;
	public String searchText;

	// The data store
	public DaroRecord[] results;
	ArrayList<DaroRecord> items = new ArrayList<DaroRecord>();

	// Asyntask
	public String selectedProductId;
	/**
	 * LoadTask sets this back to true when it finishes.
	 */
	Boolean ready = true;


	public class LoadTask extends AsyncTask<String, Void, String> {
		/**
		 * Outer activity, kept on the task for code that holds only the task, such as the
		 * DaroAdapterSetter built below.
		 */
		public ListDaro owner = ListDaro.this;

		public void onPreExecute() {
			// call before doInBackground
			super.onPreExecute();
		}

		public String doInBackground(String... params) {

			// Runs off the UI thread: runSearch replaces results, the adapter is built from that
			// new array, and only the step of attaching it is posted to the UI thread.
			runSearch(ListDaro.this, searchText);
			adapter = new DaroItemArrayAdapter(ListDaro.this, R.layout.simplerow, results);
			runOnUiThread(new DaroAdapterSetter(this));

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
				// Favorites view. Each row flagged isFavorite uses its Persian name, or its
				// English name if the Persian one is null. A row with neither is skipped, and
				// continue inside the do-while still moves on through moveToNext.
				DatabaseHelper entryBase = new DatabaseHelper(this);
				ArrayList<DaroRecord> entrys = new ArrayList<DaroRecord>();
				List<DaroRecord> recordList = new ArrayList<DaroRecord>();
				SQLiteDatabase db = entryBase.getReadableDatabase();
				String query = "SELECT ProductPersianName, ProductDrId , ProductId , ProductEnglishName FROM se where isFavorite =1 ";
				Cursor rc = db.rawQuery(query, null);
				if (rc.moveToFirst()) {
					do {
						DaroRecord d = new DaroRecord();
						String str = rc.getString(0);
						String str2 = rc.getString(3);
						if (str != null) {
							d.name = str;
						} else if (str2 != null) {
							d.name = str2;
						} else
							continue;
						// Column 1 is ProductDrId and column 2 is ProductId, matching the order of
						// the select.
						d.id = rc.getInt(1);
						d.mainId = rc.getInt(2);
						recordList.add(d);
					} while (rc.moveToNext());

				}

				// The sort runs while entryBase is still open; the comparator is built with it.
				Collections.sort(recordList, new DaroNameComparator(entryBase));
				rc.close();
				db.close();
				results = recordList.toArray(new DaroRecord[recordList.size()]);
				entryBase.close();
				adapter = new DaroItemArrayAdapter(ListDaro.this, R.layout.simplerow, results);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}





	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so that lldata exists. When a parent is given, inflate returns
		// that parent, which is then passed to the banner ad loader.
		View inflated = ViewGroup.inflate(ListDaro.this, R.layout.daro_list, (ViewGroup) ListDaro.this.findViewById(R.id.lldata));

		Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/" + fontFile + "");

		// -------------- Get List of Drugs to load list view
		listView = (ListView) this.findViewById(R.id.daro_listview);

		DatabaseHelper entryBase = new DatabaseHelper(this);
		String query = "SELECT ProductPersianName, ProductDrId , ProductId FROM se";
		// The initial list reads only the Persian name column, for every row.
		List<DaroRecord> recordList = entryBase.queryEntriesSorted(query);

		results = recordList.toArray(new DaroRecord[recordList.size()]);
		entryBase.close();

		// -------------- Filtering text section

		EditText filtrbox = (EditText) findViewById(R.id.edtsearch);

		adapter = new DaroItemArrayAdapter(this, R.layout.simplerow, results);

		listView.setAdapter(adapter);

		AppUtils.loadBannerAd(this, inflated);


		listView.setOnItemClickListener(new DrugItemClickListener(this));

		filtrbox.setTypeface(tp);

		filtrbox.addTextChangedListener(new DaroSearchWatcher(this, filtrbox));

	}

	public static void runSearch(ListDaro self, String text) {
		self.search(text);
	}

	// Searching
	public final void search(String query) {
		DatabaseHelper entryBase = new DatabaseHelper(this);
		// an empty search lists every drug again, as the screen first does
		String query2 = "SELECT ProductPersianName, ProductDrId , ProductId FROM se";
		// The first character picks the language, because indexOf gives its position in this
		// string or -1. "aspirin" gives 0, so the English column is searched; "1abc" gives -1, so
		// the Persian column is searched, as for any non-Latin start. An empty query yields an
		// empty ch, and indexOf of an empty string is 0, so neither branch changes query2.
		String latinLetters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String ch = query.substring(0, Math.min(1, query.length()));
		int isEnglish = latinLetters.indexOf(ch);
		// quotes are doubled so the text stays inside the SQL literal
		String escaped = query.replace("'", "''");
		// Both searches use a substring LIKE, skip rows whose searched name is null, and return at
		// most 80 rows.
		if (isEnglish == -1) {
			// search persian

			query2 = "SELECT se.ProductPersianName , se.ProductDrId , se.ProductId FROM  se where (se.ProductPersianName like  '%"
					+ escaped
					+ "%') and (se.ProductPersianName IS NOT NULL)  LIMIT 80";

		} else if (!query.isEmpty()) {// search english

			query2 = "SELECT se.ProductEnglishName , se.ProductDrId , se.ProductId FROM  se where (se.ProductEnglishName like  '%"
					+ escaped
					+ "%') and (se.ProductEnglishName IS NOT NULL)  LIMIT 80";

		}
		// search only replaces results; the caller must build and set a new adapter for the list
		// to show them.
		List<DaroRecord> recordList = entryBase.queryEntriesSorted(query2);

		results = recordList.toArray(new DaroRecord[recordList.size()]);
		entryBase.close();

	}



	/**
	 * REORDER_TO_FRONT brings an existing MainDaroYab forward instead of stacking a new one; this
	 * screen then finishes with a slide animation.
	 */
	public void goToMain() {
		Intent i = new Intent(this, MainDaroYab.class);
		ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fr_pull_in_left, R.anim.fr_push_out_right);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i, options.toBundle());
		this.finish();

	}

	/**
	 * Back acts like the bar button, going to the main screen rather than just finishing.
	 */
	public void onBackPressed() {

		goToMain();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_daro_yab, menu);
		return true;
	}


}
