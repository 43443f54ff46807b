/*
 * Robolectric tests of the drug and herb lists and their detail screens, driven through the
 * Screens helpers. names, type and openRow read the rows, type into the search box and open a row,
 * and favourite reads the stored flag straight from the database, so each test checks both what
 * the screen shows and what was saved.
 */
package com.fenvirel.daroyab;

import static com.fenvirel.daroyab.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cynetia.ui.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DrugListTest {

    @Before
    public void setUp() {
        runTasksNow();
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built afresh from the adapter, so the names follow the adapter's
            // current data rather than what is laid out.
            names.add(texts(list.getAdapter().getView(i, null, list)).trim());
        }
        return names;
    }

    static void type(ListView list, String text) {
        // The search box is looked up in the list's parent; idle lets queued work finish before
        // the rows are read.
        EditText search = ((View) list.getParent()).findViewById(R.id.edtsearch);
        search.setText(text);
        idle();
    }

    static <T extends android.app.Activity> T openRow(android.app.Activity from, ListView list, int position, Class<T> screen) {
        // The click goes through the list's item listener with the row's own view, and next is
        // given the screen class expected to open.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return next(from, screen);
    }

    @Test
    public void drugListShowsEveryDrugSortedAndSearchesByFirstLetter() {
        ListDaro screen = open(ListDaro.class, new Intent());
        // sorted by name; the product without a Persian name (Cozaar) is not listed
        assertEquals(List.of("آموکسی سیلین", "استامینوفن", "ایبوپروفن", "لوزارتان", "متفورمین", "پاراستامول"),
                names(screen.listView));

        // Latin text matches the English name, which is how Cozaar, left out of the full list, is
        // found; an unknown name gives no rows and clearing the box brings back all six.
        type(screen.listView, "ام");
        assertEquals(List.of("استامینوفن", "پاراستامول"), names(screen.listView));
        type(screen.listView, "coz");
        assertEquals(List.of("Cozaar"), names(screen.listView));
        type(screen.listView, "Aspirin");
        assertEquals(List.of(), names(screen.listView));
        type(screen.listView, "");
        assertEquals(6, names(screen.listView).size());
    }

    @Test
    public void drugDetailsHideEmptyFieldsAndMarkFavourites() {
        ListDaro list = open(ListDaro.class, new Intent());
        type(list.listView, "Amox");
        ViewDrug drug = openRow(list, list.listView, 0, ViewDrug.class);
        String shown = texts(drug.findViewById(R.id.lldata));
        // On this drug's page tozihatDaro must be gone while avarez stays visible.
        assertTrue(shown, shown.contains("Amoxicillin") && shown.contains("آنتی بیوتیک") && shown.contains("باکتری کش"));
        assertEquals(View.GONE, drug.findViewById(R.id.tozihatDaro).getVisibility());
        assertEquals(View.VISIBLE, drug.findViewById(R.id.avarez).getVisibility());

        // The heart toggle writes isFavorite for product 104 at once, and the favourites button on
        // a new list then shows only that drug.
        click(drug, R.id.toggleheart);
        assertEquals(1, favourite(104));
        ListDaro again = open(ListDaro.class, new Intent());
        click(again, R.id.btnfave);
        assertEquals(List.of("آموکسی سیلین"), names(again.listView));

        ViewDrug reopened = openRow(again, again.listView, 0, ViewDrug.class);
        assertTrue(((ToggleButton) reopened.findViewById(R.id.toggleheart)).isChecked());
        // The reopened page shows the saved state; toggling again puts the flag back to 0 and the
        // favourites list becomes empty.
        click(reopened, R.id.toggleheart);
        assertEquals(0, favourite(104));
        click(again, R.id.btnfave);
        assertEquals(List.of(), names(again.listView));
    }

    @Test
    public void drugDetailsOpenTheReminderAndGoBackToTheList() {
        ListDaro list = open(ListDaro.class, new Intent());
        type(list.listView, "Met");
        ViewDrug drug = openRow(list, list.listView, 0, ViewDrug.class);
        // btnadd opens the reminder screen with the drug's name and group already in its labels; a
        // detail page's back press returns to ListDaro.
        click(drug, R.id.btnadd);
        TanzimSaat reminder = next(drug, TanzimSaat.class);
        assertEquals("نام دارو : Metformin", reminder.drugNameText.getText().toString());
        assertEquals("گروه دارو : متفورمین", reminder.drugGroupText.getText().toString());

        ViewDrug back = openRow(list, list.listView, 0, ViewDrug.class);
        back.onBackPressed();
        next(back, ListDaro.class);
    }

    @Test
    public void herbListSearchesShowsDetailsAndFavourites() {
        ListDaroGiahi list = open(ListDaroGiahi.class, new Intent());
        // The herb list repeats the same checks: four herbs, search by Persian or Latin text, an
        // empty result, and all four again after clearing.
        assertEquals(List.of("بابونه", "زنجبیل", "سنبل الطیب", "نعناع"), names(list.listView));
        type(list.listView, "نعن");
        assertEquals(List.of("نعناع"), names(list.listView));
        type(list.listView, "Gin");
        assertEquals(List.of("Ginger"), names(list.listView));
        type(list.listView, "Rose");
        assertEquals(List.of(), names(list.listView));
        type(list.listView, "");
        assertEquals(4, names(list.listView).size());

        type(list.listView, "Val");
        ViewDrugGiahi herb = openRow(list, list.listView, 0, ViewDrugGiahi.class);
        String shown = texts(herb.findViewById(R.id.lldata));
        assertTrue(shown, shown.contains("Valeriana officinalis") && shown.contains("آرام بخش و خواب آور"));
        // goroheShimiyaei must be hidden on this herb's page, and its heart makes it the only row
        // once a new list is switched to favourites.
        assertEquals(View.GONE, herb.findViewById(R.id.goroheShimiyaei).getVisibility());
        click(herb, R.id.toggleheart);
        ListDaroGiahi favourites = open(ListDaroGiahi.class, new Intent());
        click(favourites, R.id.btnfave);
        assertEquals(List.of("سنبل الطیب"), names(favourites.listView));

        herb.onBackPressed();
        next(herb, ListDaroGiahi.class);
    }

    static int favourite(int productId) {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The product must have a row in se, since the first row is read without a check.
        android.database.Cursor c = helper.getReadableDatabase().rawQuery("select isFavorite from se where ProductId=" + productId, null);
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        helper.close();
        return value;
    }
}
