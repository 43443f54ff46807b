/*
 * Orders DaroEntry objects by name with String.compareTo, so the order is case-sensitive. The
 * constructor's argument is not kept.
 */
package app.cynetia.ui;

import java.util.Comparator;

public class EntryNameComparator implements Comparator {
    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return ((DaroEntry) paramObject1).name.compareTo(((DaroEntry) paramObject2).name);
    }

    public EntryNameComparator(DatabaseHelper paramDatabaseHelper) {}
}
