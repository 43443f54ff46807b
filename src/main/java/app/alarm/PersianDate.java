/*
 * Converts between Persian and Gregorian dates by turning a date into a day count and splitting
 * that count into calendar cycles. fromGregorian fills the Persian fields from a Gregorian date.
 * setIranianDate stores a Persian date and fills the Gregorian fields, which are read through the
 * getters. Both methods overwrite all six fields, so the object holds whichever pair was set last.
 */
package app.alarm;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A day in the Persian (Jalali) calendar and the same day in the Gregorian calendar; months run
 * 1-12 in both. The conversion counts days with the 33-year arithmetic leap cycle.
 */
public class PersianDate {
  public int year;
  public int month;
  public int day;
  private int gregorianYear;
  private int gregorianMonth;
  private int gregorianDay;

  private static final int[] GREGORIAN_DAYS_BEFORE = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

  public void fromGregorian(int gy, int gm, int gd) {
    // lenient, as some callers pass Calendar's 0-based month: month 0 is the December before
    Calendar date = new GregorianCalendar(gy, gm - 1, gd);
    // The lenient calendar normalises out-of-range input, so month 13 rolls into January of the
    // next year and the stored Gregorian fields are real dates.
    gy = date.get(Calendar.YEAR);
    gm = date.get(Calendar.MONTH) + 1;
    gd = date.get(Calendar.DAY_OF_MONTH);
    gregorianYear = gy;
    gregorianMonth = gm;
    gregorianDay = gd;
    // From March on, gy2 is the next year, so the leap-year terms include this year's February 29.
    int gy2 = gm > 2 ? gy + 1 : gy;
    long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd
        + GREGORIAN_DAYS_BEFORE[gm - 1];
    // 12053 days make one 33-year cycle and 1461 days make one 4-year group. Each division adds
    // whole cycles to the year, and the remainder carries on.
    int jy = -1595 + 33 * (int) (days / 12053);
    days %= 12053;
    jy += 4 * (int) (days / 1461);
    days %= 1461;
    // The first year of each 4-year group holds 366 days (0 to 365). Anything past that splits
    // into 365-day years.
    if (days > 365) {
      jy += (int) ((days - 1) / 365);
      days = (days - 1) % 365;
    }
    year = jy;
    // The first six months have 31 days each (186 in all) and the rest have 30, so a remainder of
    // 186 gives month 7, day 1.
    if (days < 186) {
      month = 1 + (int) (days / 31);
      day = 1 + (int) (days % 31);
    } else {
      month = 7 + (int) ((days - 186) / 30);
      day = 1 + (int) ((days - 186) % 30);
    }
  }

  public void setIranianDate(int jy, int jm, int jd) {
    year = jy;
    month = jm;
    day = jd;
    int y = jy + 1595;
    long days = -355668 + 365L * y + (y / 33) * 8 + ((y % 33) + 3) / 4 + jd
        + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
    // 146097 days make 400 Gregorian years. The century step below shifts by one day each way to
    // skip the leap day that century years drop.
    int gy = 400 * (int) (days / 146097);
    days %= 146097;
    if (days > 36524) {
      days--;
      gy += 100 * (int) (days / 36524);
      days %= 36524;
      if (days >= 365) days++;
    }
    gy += 4 * (int) (days / 1461);
    days %= 1461;
    if (days > 365) {
      gy += (int) ((days - 1) / 365);
      days = (days - 1) % 365;
    }
    boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
    int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    int gd = (int) days + 1;
    int gm = 0;
    // Month lengths are subtracted until the day fits. A gd of 60 gives February 29 in a leap year
    // and March 1 otherwise.
    while (gm < 12 && gd > monthDays[gm]) {
      gd -= monthDays[gm];
      gm++;
    }
    gregorianYear = gy;
    gregorianMonth = gm + 1;
    gregorianDay = gd;
  }

  public int getGregorianYear() {
    return gregorianYear;
  }

  public int getGregorianMonth() {
    return gregorianMonth;
  }

  public int getGregorianDay() {
    return gregorianDay;
  }
}
