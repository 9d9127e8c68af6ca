package unnamed;

/**
 * Turns one of a list's rows into its table cells.
 */
public interface ListRenderer {

    Object[] getCells(Object item);
}
