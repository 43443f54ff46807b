/*
 * Holds one reminder row as public fields that callers fill and read directly. Only volume, repeat
 * and tozihYadavar have getters, and getAlarmRepeat returns the field spelled alarmRepeate.
 */
package app.cynetia.ui;

/** A reminder: one field per column of the Alarm table. */
public class AlarmItem {
    /**
     * NamayeshTarikhche looks up rows where AlarmID equals this id.
     */
    public int id;
    public String nameDaro;
    public String startDate;
    public String startTime;
    public String weekDay;
    public int repeatTimes;
    public int alarmType;
    public String melodyUri;
    public String nameYadavar;
    public String tozihYadavar;
    public String elatYadavar;
    public int done;
    public int usageCount;
    public String finishDate;
    public String alarmDate;
    public String alarmTime;
    public int alarmRepeate;
    public int alarmVolume;

    public int getAlarmVolume() {
        return alarmVolume;
    }

    public int getAlarmRepeat() {
        return alarmRepeate;
    }

    public String getTozihYadavar() {
        return tozihYadavar;
    }
}
