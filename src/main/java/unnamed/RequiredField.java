package unnamed;

/**
 * The settings a licence request needs, each asked once with its prompt.
 */
public enum RequiredField {
    cui("Introduceti codul fiscal (CUI) al firmei:");

    public final String message;

    RequiredField(String message) {
        this.message = message;
    }
}
