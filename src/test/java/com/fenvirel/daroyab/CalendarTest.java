/*
 * Checks the Persian calendar conversion both ways against fixed date pairs, and that a Gregorian
 * month of 0 is read as December of the year before.
 */
package com.fenvirel.daroyab;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.alarm.PersianDate;

public class CalendarTest {

    static final int[][] PAIRS = {
        // Gregorian y, m, d, Persian y, m, d: Nowruz and the last day before it, leap years 1399 and 1403
        {2021, 3, 20, 1399, 12, 30}, {2021, 3, 21, 1400, 1, 1},
        {2024, 3, 19, 1402, 12, 29}, {2024, 3, 20, 1403, 1, 1},
        {2025, 3, 20, 1403, 12, 30}, {2025, 3, 21, 1404, 1, 1},
        {2026, 3, 20, 1404, 12, 29}, {2026, 3, 21, 1405, 1, 1},
        {1979, 2, 11, 1357, 11, 22}, {2016, 2, 29, 1394, 12, 10}, {2026, 9, 23, 1405, 7, 1}, {2026, 12, 10, 1405, 9, 19},
    };

    @Test
    public void convertsKnownDatesBothWays() {
        for (int[] p : PAIRS) {
            PersianDate date = new PersianDate();
            date.fromGregorian(p[0], p[1], p[2]);
            assertEquals(p[3] + "/" + p[4] + "/" + p[5], date.year + "/" + date.month + "/" + date.day);
            date = new PersianDate();
            // A fresh PersianDate is used for the reverse direction so nothing from the first
            // conversion carries over.
            date.setIranianDate(p[3], p[4], p[5]);
            assertEquals(p[0] + "/" + p[1] + "/" + p[2],
                    date.getGregorianYear() + "/" + date.getGregorianMonth() + "/" + date.getGregorianDay());
        }
    }

    @Test
    public void monthZeroIsTheDecemberBefore() {
        PersianDate date = new PersianDate();
        // Month 0 of 2027 stands for December 2026, so day 10 gives the same 1405/9/19 as the last
        // pair in PAIRS.
        date.fromGregorian(2027, 0, 10);
        assertEquals("1405/9/19", date.year + "/" + date.month + "/" + date.day);
    }
}
