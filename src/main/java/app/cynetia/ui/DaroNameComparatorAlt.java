package app.cynetia.ui;

import java.util.Comparator;

public class DaroNameComparatorAlt implements Comparator {
    public DaroNameComparatorAlt(DatabaseHelper helper) {}

    @Override
    public int compare(Object o1, Object o2) {
        DaroRecord p1 = (DaroRecord) o1;
        DaroRecord p2 = (DaroRecord) o2;
        return p1.name.compareTo(p2.name);
    }
}
