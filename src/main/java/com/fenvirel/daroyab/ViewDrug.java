/*
 * Shows one drug's full record and its favorite flag, and links to the time-setting and list
 * screens. onCreate reads ids from the intent and loads the drug through a three-table join into a
 * DaroRecord, replacing null columns with the nnnn placeholder. It then hides views whose value is
 * that placeholder or empty and fills the rest with headed HTML. The favorite toggle is set from
 * readFavorite, and setFavorite writes the flag back. The bar button and back key go to the list
 * screen, the add button goes to TanzimSaat, and each path finishes this activity.
 */
package com.fenvirel.daroyab;

import android.app.ActivityOptions;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.cynetia.ui.DaroRecord;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.DrugToggleListener;

public class ViewDrug extends HeaderFooter {
	/**
	 * Drug key from EXTRA_SESSION_ID, matched against se.ProductDrId when loading details.
	 */
	public String drugId;
	public String drugName;
	/**
	 * Row key from ID_SELECTED_DRUG, matched against se.ProductId by both favorite methods.
	 */
	public String selectedDrugId;
	public int drugIdNumber;
	/**
	 * Filled in onCreate. The add button later reads its names, so it must be loaded before any
	 * click.
	 */
	public DaroRecord drugInfo;
	public String fontFile;

	
	@Override
	public void btnbtnClick(View v)
	{
		switch(v.getId())
		{
		case R.id.btnbar:
			openListScreen();
			break;
		case R.id.btnadd:
			Intent timIntent = new Intent(this,TanzimSaat.class);
			timIntent.putExtra("DRUG-ID", drugId);
			timIntent.putExtra("CLASS-TYPE", "ViewDrug");
			timIntent.putExtra("DRUNGNAME",drugName);
			// Falls back to the English name when the Persian one is empty or is the placeholder
			// for a null column.
			if(drugInfo.nameFa.equals("")||drugInfo.nameFa.equals("nnnn"))
				{
				timIntent.putExtra("DRUG-NAME-TYPE","EN");
				timIntent.putExtra("DRUG-NAME", drugInfo.nameEn);
				}
			else
				{
				timIntent.putExtra("DRUG-NAME-TYPE","FA");
				timIntent.putExtra("DRUG-NAME", drugInfo.nameFa);
				}
			
			// No reorder flag is set here, so a new TanzimSaat instance is started each time.
			final ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.fr_pull_in_right, R.anim.fr_push_out_left);
			startActivity(timIntent, activityOptions.toBundle());
			this.finish();
			break;

		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup l=(ViewGroup)findViewById(R.id.lldata);
		ViewGroup.inflate(this,R.layout.complexrow, l);
		// getExtras and the three keys are read without checks. EXTRA_SESSION_ID must hold a
		// decimal integer, or Integer.valueOf throws NumberFormatException.
		drugId =getIntent().getExtras().getString("EXTRA_SESSION_ID");
		drugName =getIntent().getExtras().getString("DRUNGNAME");
		selectedDrugId=getIntent().getExtras().getString("ID_SELECTED_DRUG");
		drugIdNumber = Integer.valueOf(drugId);
		TextView txtdrugName =(TextView)findViewById(R.id.namfarsi);
		TextView txtdrugNameEn = (TextView)findViewById(R.id.namEnglisi);
		TextView txtResource=(TextView)findViewById(R.id.mavaredemas);
		TextView txtgorohedaro=(TextView)findViewById(R.id.gorohedaro);
		TextView txtgoroheShimiyaei=(TextView)findViewById(R.id.goroheShimiyaei);
		TextView txtMekanizm=(TextView)findViewById(R.id.mekanizm);
		TextView txtManeMasraf=(TextView)findViewById(R.id.maneMasraf);
		TextView txtMizaneMasraf=(TextView)findViewById(R.id.mizaneMasraf);
		TextView txtTozihatDaro=(TextView)findViewById(R.id.tozihatDaro);
		ToggleButton toggleheart=(ToggleButton)findViewById(R.id.toggleheart);
		final TextView txtAvarez=(TextView)findViewById(R.id.avarez);
		TextView txthoshdar=(TextView)findViewById(R.id.hoshdar);
		TextView txttadakhol=(TextView)findViewById(R.id.tadakhol);
		TextView txtashkal=(TextView)findViewById(R.id.ashkal);
		DatabaseHelper dataBase=new DatabaseHelper(this);
		// Joins each se row to its drug by ProductDrId and the drug to its category. tblDrugs.*
		// comes first, followed by the English name, Persian name and category name.
		String query="SELECT tblDrugs.*, se.ProductEnglishName , se.ProductPersianName ,tblCate.CatPersianName FROM tblDrugs, se, tblCate where ((se.ProductDrId = tblDrugs.DrugId) and (tblCate.CatId = tblDrugs.DrugCatId) and se.ProductDrId=" + drugIdNumber + ")";
		 drugInfo=new DaroRecord();

		SQLiteDatabase db=dataBase.getReadableDatabase();
		Cursor cur=db.rawQuery(query, null);
		
		if(cur.moveToFirst()){
			// Columns are read by position, so the indexes follow tblDrugs' column order and shift
			// if that table's columns change. Each matching row overwrites the same record, so the
			// last one wins.
			do{ drugInfo.id=cur.getInt(0);  
				// A null column becomes nnnn so that later equals and replace calls always get a
				// string, and visibilityOf can hide it.
				drugInfo.nameFa=cur.getString(15)==null?"nnnn":cur.getString(15);
				drugInfo.nameEn=cur.getString(2)==null?"nnnn":cur.getString(2);
				drugInfo.resource=cur.getString(3)==null?"nnnn":cur.getString(3);
				drugInfo.group=cur.getString(16)==null?"nnnn":cur.getString(16);
				drugInfo.effect=cur.getString(5)==null?"nnnn":cur.getString(5);
				drugInfo.mechanism=cur.getString(4)==null?"nnnn":cur.getString(4);
				drugInfo.contraindication=cur.getString(6)==null?"nnnn":cur.getString(6);
				drugInfo.dosage=cur.getString(11)==null?"nnnn":cur.getString(11);
				drugInfo.description=cur.getString(10)==null?"nnnn":cur.getString(10);
				drugInfo.sideEffects=cur.getString(8)==null?"nnnn":cur.getString(8);
				drugInfo.warnings=cur.getString(7)==null?"nnnn":cur.getString(7);
				drugInfo.interactions=cur.getString(9)==null?"nnnn":cur.getString(9);
				drugInfo.dosageForm=cur.getString(12)==null?"nnnn":cur.getString(12);

			}while(cur.moveToNext());
			
		}
		// Closed here because every needed value is already copied into drugInfo.
		cur.close();
		db.close();
		dataBase.close();
		
		// hide empty entries
		txtdrugName.setVisibility(visibilityOf(drugInfo.nameFa));
		txtdrugNameEn.setVisibility(visibilityOf(drugInfo.nameEn));
		txtResource.setVisibility(visibilityOf(drugInfo.resource));
		txtgorohedaro.setVisibility(visibilityOf(drugInfo.group));
		txtgoroheShimiyaei.setVisibility(visibilityOf(drugInfo.effect));
		txtMekanizm.setVisibility(visibilityOf(drugInfo.mechanism));
		txtManeMasraf.setVisibility(visibilityOf(drugInfo.contraindication));
		txtMizaneMasraf.setVisibility(visibilityOf(drugInfo.dosage));
		txtTozihatDaro.setVisibility(visibilityOf(drugInfo.description));
		txtAvarez.setVisibility(visibilityOf(drugInfo.sideEffects));
		txthoshdar.setVisibility(visibilityOf(drugInfo.warnings));
		txttadakhol.setVisibility(visibilityOf(drugInfo.interactions));
		txtashkal.setVisibility(visibilityOf(drugInfo.dosageForm));
		// Set Fonts
		 {
			 // All thirteen views share one Typeface, loaded once from the asset font.
			 Typeface t=Typeface.createFromAsset(getAssets(), "fonts/" + fontFile + "");
			 txtdrugName.setTypeface(t);
			 txtdrugName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 // Each view gets a colored heading, a line break, then the stored text after
			 // highlightWarnings recolors its tags.
			 txtdrugName.setText(Html.fromHtml("<b><font Color='#f26d50'>نام  فارسي : </font><b><br>" + highlightWarnings(drugInfo.nameFa)));

			 txtdrugNameEn.setTypeface(t);
			 txtdrugNameEn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtdrugNameEn.setText(Html.fromHtml("<b><font Color='#f26d50'>نام انگليسي : </font><b><br>" + highlightWarnings(drugInfo.nameEn)));

			 txtResource.setTypeface(t);
			 txtResource.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtResource.setText(Html.fromHtml("<b><font Color='#f26d50'>موارد مصرف : </font><b><br>" + highlightWarnings(drugInfo.resource)));

			 txtgorohedaro.setTypeface(t);
			 txtgorohedaro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtgorohedaro.setText(Html.fromHtml("<b><font Color='#f26d50'>گروه دارو : </font><b><br>" + highlightWarnings(drugInfo.group)));

			 txtgoroheShimiyaei.setTypeface(t);
			 txtgoroheShimiyaei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtgoroheShimiyaei.setText(Html.fromHtml("<b><font Color='#f26d50'>عملکرد : </font><b><br>" + highlightWarnings(drugInfo.effect)));

			 txtMekanizm.setTypeface(t);
			 txtMekanizm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtMekanizm.setText(Html.fromHtml("<b><font Color='#f26d50'>مکانيزم اثر : </font><b><br>" + highlightWarnings(drugInfo.mechanism)));

			 txtManeMasraf.setTypeface(t);
			 txtManeMasraf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtManeMasraf.setText(Html.fromHtml("<b><font Color='#f26d50'>منع مصرف : </font><b><br>" + highlightWarnings(drugInfo.contraindication)));

			 txtMizaneMasraf.setTypeface(t);
			 txtMizaneMasraf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtMizaneMasraf.setText(Html.fromHtml("<b><font Color='#f26d50'>ميزان مصرف : </font><b><br>" + highlightWarnings(drugInfo.dosage)));

			 txtTozihatDaro.setTypeface(t);
			 txtTozihatDaro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtTozihatDaro.setText(Html.fromHtml("<b><font Color='#f26d50'>توضيحات : </font><b><br>" + highlightWarnings(drugInfo.description)));

			 txtAvarez.setTypeface(t);
			 txtAvarez.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtAvarez.setText(Html.fromHtml("<b><font Color='#f26d50'>عوارض : </font><b><br>" + highlightWarnings(drugInfo.sideEffects)));

			 txthoshdar.setTypeface(t);
			 txthoshdar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txthoshdar.setText(Html.fromHtml("<b><font Color='#f26d50'>هشدارها : </font><b><br>" + highlightWarnings(drugInfo.warnings)));

			 txttadakhol.setTypeface(t);
			 txttadakhol.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txttadakhol.setText(Html.fromHtml("<b><font Color='#f26d50'>تداخل دارويي : </font><b><br>" + highlightWarnings(drugInfo.interactions)));

			 txtashkal.setTypeface(t);
			 txtashkal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			 txtashkal.setText(Html.fromHtml("<b><font Color='#f26d50'>اشکال دارويي : </font><b><br>" + highlightWarnings(drugInfo.dosageForm)));
		}
		 //this section is for checking Favorite
		int makeChecked = readFavorite(Integer.valueOf(selectedDrugId));
		// Only the value 1 checks the toggle. A 0, a missing row or any other value leaves it
		// unchecked.
		if(makeChecked==1)
		 {
			 toggleheart.setChecked(true);
		 }
		 else
		 {
			 toggleheart.setChecked(false);
		 }
		 
		 // DrugToggleListener receives this activity, so clicks are handled by that class after
		 // the initial state is set here.
		 toggleheart.setOnClickListener(new DrugToggleListener(this));


	}
	// reads whether the selected drug is marked as favorite
	public int readFavorite(int id)
	{
		
		// Keyed by the selectedDrugId field, parsed again to an int.
		String queryString = "Select isFavorite from se WHERE ProductId = "+Integer.valueOf(selectedDrugId)+"";
		DatabaseHelper dataBaseHelper=new DatabaseHelper(this);
		SQLiteDatabase db=dataBaseHelper.getWritableDatabase();
		int favoriteOrNot=0;
		Cursor cursor=db.rawQuery(queryString, null);
		// If several rows match, the last row's value is returned. If none match, the result stays
		// 0.
		while ( cursor.moveToNext())
		{
			favoriteOrNot = cursor.getInt(0);

		}
		// closing connection
		cursor.close();
		dataBaseHelper.close();
		return favoriteOrNot;
	}
	/**
	 * Sets the asset font name before onCreate loads it.
	 */
	public ViewDrug() {
	    fontFile="BMitraBd.ttf";
	}
	/** Colors the bold and heading tags of the stored HTML text. */
	public String highlightWarnings(String text){
		// Example: <b>Caution</b> becomes <b><font Color='#ff0000'>Caution</font><b>, and
		// <h3>Dose</h3> becomes <b><font Color='#448ccb'>Dose</font><b><br>. It expects a non-null
		// string, which the loading loop provides by substituting nnnn.
		return text.replace("<b>", "<b><font Color='#ff0000'>")
				.replace("</b>","</font><b>")
				.replace("<h3>", "<b><font Color='#448ccb'>")
				.replace("</h3>", "</font><b><br>")
			;
	}
	public int visibilityOf(String content){
		// Returns GONE for the nnnn placeholder or an empty string and VISIBLE otherwise. A null
		// argument would throw, so it relies on the substitution done while loading.
		if((content.equals("nnnn"))||(content.equals(""))) return View.GONE;
		return View.VISIBLE;
	}
	public void setFavorite(int setIt)
	{
		// Stores setIt unchanged as isFavorite on the se row that selectedDrugId names.
		// readFavorite treats only 1 as a favorite.
		String query = "UPDATE se SET isFavorite = "+setIt+" "+"WHERE ProductId = "+Integer.valueOf(selectedDrugId);
		DatabaseHelper helper=new DatabaseHelper(this);
		helper.executeStatement(query);
		helper.close();
	}


	public void openListScreen()
	{

		Intent setupIntent = new Intent(this, ListDaro.class);
		// start your next activity

		final ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.fr_pull_in_left, R.anim.fr_push_out_right);
		// Brings an existing list screen to the front and then finishes this one, so the detail
		// screen is not left in the back stack.
		setupIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(setupIntent, activityOptions.toBundle());

		this.finish();
	}
	@Override
	public void onBackPressed() {
		// Back behaves like the bar button, using the same animation and finish.
		openListScreen();
	}
}
