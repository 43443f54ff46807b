package app.cynetia.ui;

/** A drug: its name, its id (ProductDrId), its product id (ProductId) and, in ViewDrug, its fields. */
public class DaroRecord {
    public String name;
    public int id;
    public int mainId;
    public String nameFa;
    public String nameEn;
    public String resource;
    public String group;
    public String effect;
    public String mechanism;
    public String contraindication;
    public String dosage;
    public String description;
    public String sideEffects;
    public String warnings;
    public String interactions;
    public String dosageForm;
}
