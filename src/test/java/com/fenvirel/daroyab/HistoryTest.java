/*
 * Tests the history screen: only reminders saved with the done flag set appear and can be searched
 * by name, and an opened reminder is deleted only after a yes answer, after which the list screen
 * comes back.
 */
package com.fenvirel.daroyab;

import static com.fenvirel.daroyab.DrugListTest.*;
import static com.fenvirel.daroyab.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void historyListsDoneRemindersAndSearchesByName() {
        runTasksNow();
        // The last argument is the done flag; the third reminder, saved with 0, must stay out of
        // the history, matching the done=1 filter of the query.
        addReminder("استامینوفن", "1405/08/01", "08:00", "1111111", 6, 1);
        addReminder("بابونه", "1405/08/02", "09:00", "1111111", 6, 1);
        addReminder("هنوز باز", "1405/10/01", "09:00", "1111111", 6, 0);
        TarikhcheList history = open(TarikhcheList.class, new Intent());
        assertEquals(List.of("استامینوفن\nعلت استامینوفن\n1405/09/01", "بابونه\nعلت بابونه\n1405/09/01"), names(history.listView));
        type(history.listView, "بابو");
        assertEquals(List.of("بابونه\nعلت بابونه\n1405/09/01"), names(history.listView));
        type(history.listView, "zzz");
        assertEquals(List.of(), names(history.listView));
        type(history.listView, "");
        assertEquals(2, names(history.listView).size());
    }

    @Test
    public void openedReminderIsDeletedOnlyOnYes() {
        int id = addReminder("نعناع", "1405/08/01", "08:00", "1111111", 6, 1);
        TarikhcheList history = open(TarikhcheList.class, new Intent());
        NamayeshTarikhche shown = openRow(history, history.listView, 0, NamayeshTarikhche.class);
        assertEquals("نعناع\nعلت نعناع\n1405/09/01\n", texts(shown.findViewById(R.id.lldata)));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btndelete).getVisibility());

        click(shown, R.id.btndelete);
        // A no answer keeps the reminder in the database; only the yes answer removes it and
        // returns to TarikhcheList.
        answer(false);
        assertNotNull(reminder(id));
        click(shown, R.id.btndelete);
        answer(true);
        assertNull(reminder(id));
        next(shown, TarikhcheList.class);
    }
}
