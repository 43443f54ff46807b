/*
 * Plain holder for one herb record with no logic, so callers set and read every public field
 * directly.
 */
package app.cynetia.ui;

/** A medicinal herb of tblGiah. */
public class DaroEntry {
    public String name;
    public int id;
    public int favorite;
    public String nameFa;
    public String nameEn;
    public String scientificName;
    public String properties;
    public String harms;
    public String plantInfo;
    public String growthType;
}
