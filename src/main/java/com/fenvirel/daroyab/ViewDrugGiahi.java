/*
 * Shows one row of tblGiah, picked by the numeric id passed in the EXTRA_SESSION_ID extra.
 * onCreate reads the row into drug, hides each label whose field is empty or missing, and fills
 * the rest with a colored heading followed by the field's text passed through formatHighlight. The
 * heart toggle starts from the row's fav value and gets a GiahiToggleListener bound to this
 * activity; setFavorite writes fav back. The add button passes the id and a display name to
 * TanzimSaat. Back and the bar button both return to ListDaroGiahi through openList.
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

import app.cynetia.ui.DaroEntry;
import app.cynetia.ui.DatabaseHelper;
import app.cynetia.ui.GiahiToggleListener;

public class ViewDrugGiahi extends HeaderFooter {

    /**
     * Asset file name under fonts/; onCreate loads it once and applies it to all seven filled
     * labels.
     */
    public String fontName = "BMitraBd.ttf";
    /**
     * Raw id extra; drugIdNumber is its parsed form and is used in the SELECT.
     */
    public String drugId;
    public int drugIdNumber;
    public String drugName;
    /**
     * Set only at the end of the query in onCreate, so setFavorite and the add button depend on
     * onCreate having run first.
     */
    public DaroEntry drug;

    /**
     * Writes value into the fav column of the row whose id is drug.id, opening and closing its own
     * DatabaseHelper for this single statement. Both numbers are joined straight into the SQL
     * text.
     */
    public void setFavorite(int value) {
        String sql = "UPDATE tblGiah SET fav = " + value + " WHERE id = " + drug.id;
        DatabaseHelper db = new DatabaseHelper(this);
        db.executeStatement(sql);
        db.close();
    }

    /**
     * Turns the stored markup into colored spans for Html.fromHtml by plain text replacement. For
     * example, "<b>x</b>" becomes "<b><font Color='#ff0000'>x</font><b>", and "<h3>T</h3>" becomes
     * "<b><font Color='#448ccb'>T</font><b><br>".
     */
    public String formatHighlight(String text) {
        text = text.replace("<b>", "<b><font Color='#ff0000'>");
        text = text.replace("</b>", "</font><b>");

        text = text.replace("<h3>", "<b><font Color='#448ccb'>");
        text = text.replace("</h3>", "</font><b><br>");

        return text;
    }

    public int visibilityOf(String text) {
        // "nnnn" is the marker onCreate stores for a NULL column, so a NULL field and an empty one
        // both hide their view.
        if (!text.equals("nnnn") && !text.equals("")) return View.VISIBLE;
        return View.GONE;
    }

    @Override
    public void btnbtnClick(View v) {
        switch (v.getId()) {
            case R.id.btnadd: {
                Intent main = new Intent(this, TanzimSaat.class);
                main.putExtra("DRUG-ID", drugId);
                main.putExtra("CLASS-TYPE", "ViewDrugGiahi");
                main.putExtra("DRUNGNAME", drugName);
                // Prefers the Farsi name and falls back to nameEn; nameEn is passed on even when
                // it also holds "nnnn".
                if (!drug.nameFa.equals("") && !drug.nameFa.equals("nnnn")) {
                    main.putExtra("DRUG-NAME-TYPE", "FA");
                    main.putExtra("DRUG-NAME", drug.nameFa);
                } else {
                    main.putExtra("DRUG-NAME-TYPE", "EN");
                    main.putExtra("DRUG-NAME", drug.nameEn);
                }

                Bundle activityOption = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.fr_pull_in_right,
                        R.anim.fr_push_out_left).toBundle();
                startActivity(main, activityOption);
                // Finishing here means the next screen replaces this one instead of stacking above
                // it.
                finish();
                break;
            }
            case R.id.btnbar:
                openList();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
        // complexrow is inflated into lldata first, because the labels looked up below live in
        // that layout.
        ViewGroup.inflate(this, R.layout.complexrow, vg);

        // getExtras() has to be non-null and the extra numeric, or these lines throw before
        // anything is shown.
        drugId = getIntent().getExtras().getString("EXTRA_SESSION_ID");
        drugName = getIntent().getExtras().getString("DRUNGNAME");
        drugIdNumber = Integer.valueOf(drugId);

        // The variable names don't match the view ids they are bound to; the ids decide which view
        // shows which field.
        final TextView lblNamFarsi = (TextView) findViewById(R.id.namfarsi);
        final TextView lblNamEng = (TextView) findViewById(R.id.namEnglisi);
        final TextView lblNamElmi = (TextView) findViewById(R.id.mavaredemas);
        final TextView lblTozihatDaro = (TextView) findViewById(R.id.gorohedaro);
        final TextView lblMizaneMasraf = (TextView) findViewById(R.id.goroheShimiyaei);
        final TextView lblTozihFarej = (TextView) findViewById(R.id.mekanizm);

        final TextView lblhoshdar = (TextView) findViewById(R.id.maneMasraf);
        final TextView lblavarez = (TextView) findViewById(R.id.mizaneMasraf);
        final TextView lbltozihat = (TextView) findViewById(R.id.tozihatDaro);
        final ToggleButton toggleheart = (ToggleButton) findViewById(R.id.toggleheart);

        final TextView lblmavaredemtnafeghe = (TextView) findViewById(R.id.avarez);
        final TextView lblmavareqatearzy = (TextView) findViewById(R.id.hoshdar);
        final TextView lblmavaredmasghabel = (TextView) findViewById(R.id.tadakhol);
        final TextView lblmavaredmasdarou = (TextView) findViewById(R.id.ashkal);

        DatabaseHelper db = new DatabaseHelper(this);
        String selectQuery = "SELECT * FROM tblGiah where  id =" + drugIdNumber + "";
        DaroEntry entry = new DaroEntry();

        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // If several rows share the id, the last one wins. If no row matches, none of entry's
        // fields are set here.
        if (cursor.moveToFirst()) {
            do {
                entry.favorite = cursor.getInt(0);
                entry.id = cursor.getInt(1);
                // Columns are read by position: 0 fav, 1 id, 2–4 names, 5 growthType, 6
                // properties, 7 plantInfo, 8 harms. A NULL text column becomes "nnnn".
                entry.nameFa = cursor.getString(2) == null ? "nnnn" : cursor.getString(2);
                entry.nameEn = cursor.getString(3) == null ? "nnnn" : cursor.getString(3);
                entry.scientificName = cursor.getString(4) == null ? "nnnn" : cursor.getString(4);
                entry.properties = cursor.getString(6) == null ? "nnnn" : cursor.getString(6);
                entry.harms = cursor.getString(8) == null ? "nnnn" : cursor.getString(8);
                entry.plantInfo = cursor.getString(7) == null ? "nnnn" : cursor.getString(7);
                entry.growthType = cursor.getString(5) == null ? "nnnn" : cursor.getString(5);
            } while (cursor.moveToNext());
        }
        // All database handles are closed before any view is touched, because the values now live
        // in entry.
        cursor.close();
        database.close();
        drug = entry;
        db.close();
        lblNamFarsi.setVisibility(visibilityOf(drug.nameFa));
        lblNamEng.setVisibility(visibilityOf(drug.nameEn));
        lblNamElmi.setVisibility(visibilityOf(drug.scientificName));
        lblTozihatDaro.setVisibility(visibilityOf(drug.properties));
        lblMizaneMasraf.setVisibility(visibilityOf(drug.harms));
        lblTozihFarej.setVisibility(visibilityOf(drug.plantInfo));
        lblhoshdar.setVisibility(visibilityOf(drug.growthType));
        // visibilityOf("") is GONE, so these six views are always hidden on this screen.
        lblavarez.setVisibility(visibilityOf(""));
        lbltozihat.setVisibility(visibilityOf(""));
        lblmavaredemtnafeghe.setVisibility(visibilityOf(""));
        lblmavareqatearzy.setVisibility(visibilityOf(""));
        lblmavaredmasghabel.setVisibility(visibilityOf(""));
        lblmavaredmasdarou.setVisibility(visibilityOf(""));

        //font
        final Typeface f = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + "");

        // Each visible label gets the custom font at 18sp and a fixed colored heading, then a line
        // break and its highlighted field text.
        lblNamFarsi.setTypeface(f);
        lblNamFarsi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lblNamFarsi.setText(Html.fromHtml("<b><font Color='#f26d50'>\u0646\u0627\u0645  \u0641\u0627\u0631\u0633\u064a : </font><b><br>" + formatHighlight(drug.nameFa) + ""));
        lblNamEng.setTypeface(f);
        lblNamEng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lblNamEng.setText(Html.fromHtml("<b><font Color='#f26d50'>\u0646\u0627\u0645 \u0627\u0646\u06af\u0644\u064a\u0633\u064a : </font><b><br>" + formatHighlight(drug.nameEn) + ""));
        lblNamElmi.setTypeface(f);
        lblNamElmi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lblNamElmi.setText(Html.fromHtml("<b><font Color='#f26d50'>\u0646\u0627\u0645 \u0639\u0644\u0645\u06cc : </font><b><br>" + formatHighlight(drug.scientificName) + ""));
        lblTozihatDaro.setTypeface(f);
        lblTozihatDaro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lblTozihatDaro.setText(Html.fromHtml("<b><font Color='#f26d50'>\u062e\u0648\u0627\u0635 : </font><b><br>" + formatHighlight(drug.properties) + ""));
        lblMizaneMasraf.setTypeface(f);
        lblMizaneMasraf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lblMizaneMasraf.setText(Html.fromHtml("<b><font Color='#f26d50'>\u0645\u0636\u0631\u0627\u062a : </font><b><br>" + formatHighlight(drug.harms) + ""));
        lblTozihFarej.setTypeface(f);
        lblTozihFarej.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lblTozihFarej.setText(Html.fromHtml("<b><font Color='#f26d50'>\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06af\u06cc\u0627\u0647 : </font><b><br>" + formatHighlight(drug.plantInfo) + ""));
        lblhoshdar.setTypeface(f);
        lblhoshdar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lblhoshdar.setText(Html.fromHtml("<b><font Color='#f26d50'>\u0646\u062d\u0648\u0647 \u0631\u0634\u062f : </font><b><br>" + formatHighlight(drug.growthType) + ""));

        // Only a fav value of exactly 1 checks the toggle; any other value leaves it unchecked.
        if (drug.favorite == 1) toggleheart.setChecked(true);
        else toggleheart.setChecked(false);

        toggleheart.setOnClickListener(new GiahiToggleListener(this));

    }


    /**
     * Returns to the list with slide animations that mirror the add button's. REORDER_TO_FRONT
     * brings an existing ListDaroGiahi forward instead of creating a second one, and finish()
     * removes this screen.
     */
    public void openList() {
        Intent main = new Intent(this, ListDaroGiahi.class);

        Bundle activityOption = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                R.anim.fr_pull_in_left,
                R.anim.fr_push_out_right).toBundle();

        main.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(main, activityOption);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through openList so it uses the same animation and reorder behavior
        // instead of the default pop.
        openList();
    }

}
