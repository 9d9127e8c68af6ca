/*
 * Holds the program's fixed interface texts as public string constants, with no state or methods;
 * being abstract, the class is never instantiated, so its values are read statically, as the
 * licence, order and dialog code here does.
 */
package unnamed;

/**
 * The texts the program shows.
 */
public abstract class LicenseBase {

    /**
     * Used as the title of error dialogs in the licence request and order code.
     */
    public static final String eroare = "Eroare";
    public static final String nuPotContinua = "Nu pot continua";
    public static final String atentie = "Atentie!";
    public static final String confirmare = "Confirmare";
    public static final String succes = "Succes";
    public static final String tva = "TVA";
    public static final String preturi = "Preturi";
    public static final String categorii = "Categorii";
    public static final String sectii = "Sectii";
    public static final String modPreparare = "Mod preparare";
    public static final String modPreparareAdaugare = "Adaugare mod preparare";
    public static final String ordineServire = "Ordine servire";
    public static final String tipuriPlata = "Tipuri de plata";
    public static final String unitati = "Unitati";
    public static final String locatie = "Locatie";
    public static final String adauga = "Adauga";
    public static final String actiuni = "Actiuni";
}
